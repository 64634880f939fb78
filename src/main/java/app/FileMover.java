package app;

import com.iflytek.inputmethod.common.datamoving.DataMovingManager;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves one folder of the user backup (privateDir/user_bak/relativePath) over the app's own folder
 * of that name (next to privateDir), replacing files of the same name.
 */
public class FileMover {

    private final File source;
    private final File target;
    private final FileFilter filter;

    /**
     * @param privateDir   the app's private files folder, ending with a separator
     * @param relativePath the folder to move, e.g. "databases"
     * @param filter       which files to move; null for all
     */
    public FileMover(String privateDir, String relativePath, FileFilter filter) {
        File base = new File(privateDir);
        this.source = new File(new File(base, DataMovingManager.USER_BAK), relativePath);
        this.target = new File(base.getParentFile(), relativePath);
        this.filter = filter;
    }

    /**
     * True when everything was moved (or there was nothing to move).
     */
    public static boolean move(FileMover mover) {
        if (!mover.source.exists()) {
            return true;
        }
        return mover.moveTree(mover.source, mover.target);
    }

    private boolean moveTree(File from, File to) {
        if (from.isDirectory()) {
            if (!to.exists() && !to.mkdirs()) {
                return false;
            }
            File[] children = from.listFiles(filter);
            if (children == null) {
                return false;
            }
            boolean success = true;
            for (File child : children) {
                success &= moveTree(child, new File(to, child.getName()));
            }
            return success;
        }
        if (to.exists() && !to.delete()) {
            return false;
        }
        if (from.renameTo(to)) {
            return true;
        }
        return copy(from, to) && from.delete();
    }

    private static boolean copy(File from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
                // ignore
            }
        }
    }
}
