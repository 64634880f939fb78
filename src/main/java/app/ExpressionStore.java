package app;

import com.iflytek.inputmethod.common.util.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The QQ favourite pictures waiting for import: the jpg, png and gif files of the QQ folder under
 * the sdcard import folder, each an ExpPictureItem named (and identified) by its file name
 * without extension. The last scan is kept for getAll.
 */
public final class ExpressionStore {

    private static final String QQ_DIR = "QQ_Favorite";

    /**
     * Result of the last scan, null until the first one; only touched inside the static
     * synchronized methods.
     */
    private static ArrayList<ExpPictureItem> pictures;

    private ExpressionStore() {
    }

    public static String getQqDir() {
        return Environment.getSdcardFlyImePath() + "expression_import" + File.separator + QQ_DIR;
    }

    public static synchronized ArrayList<ExpPictureItem> loadQqPictures() {
        ArrayList<ExpPictureItem> list = new ArrayList<ExpPictureItem>();
        File[] files = new File(getQqDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                String fileName = file.getName();
                int dot = fileName.lastIndexOf('.');
                // dot > 0 drops names with no extension and names like ".png", which get format 0
                // and are skipped below.
                int format = dot > 0 ? getFormat(fileName.substring(dot + 1)) : 0;
                if (file.isFile() && format != 0) {
                    // Id and name are the file name without extension: "cat.GIF" gives "cat" with
                    // format 3; "a.jpg" and "a.png" give two items with the same id.
                    String name = fileName.substring(0, dot);
                    list.add(new ExpPictureItem(name, name, file.getAbsolutePath(), format));
                }
            }
        }
        pictures = list;
        // Callers get a copy, so changing the returned list leaves the cached scan alone; the
        // items themselves are shared.
        return new ArrayList<ExpPictureItem>(list);
    }

    /** The pictures of the last scan; scans when none was made yet. */
    public static synchronized ArrayList<ExpPictureItem> getAll() {
        if (pictures == null) {
            return loadQqPictures();
        }
        return new ArrayList<ExpPictureItem>(pictures);
    }

    private static int getFormat(String extension) {
        // Locale.ROOT keeps the lower-casing of "GIF" or "JPEG" the same on every device locale.
        String ext = extension.toLowerCase(Locale.ROOT);
        if ("jpg".equals(ext) || "jpeg".equals(ext)) {
            return 1;
        } else if ("png".equals(ext)) {
            return 2;
        } else if ("gif".equals(ext)) {
            return 3;
        }
        return 0;
    }
}
