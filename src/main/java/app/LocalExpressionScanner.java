package app;

import android.content.Context;

import com.iflytek.inputmethod.common.util.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds the expression packs waiting for import: every folder under the sdcard import folder
 * that holds a pack's info.xml.
 */
public final class LocalExpressionScanner {

    private static final String IMPORT_DIR = "expression_import";
    private static final String PACK_INFO = "info.xml";

    private LocalExpressionScanner() {
    }

    public static String getImportDir() {
        // No separator is added here, so the path from getSdcardFlyImePath must end with one.
        return Environment.getSdcardFlyImePath() + IMPORT_DIR;
    }

    public static ArrayList<ExpressionSource> scan(Context context) {
        ArrayList<ExpressionSource> sources = new ArrayList<ExpressionSource>();
        File dir = new File(getImportDir());
        File[] packs = dir.listFiles();
        // listFiles gives null when the folder is missing or can't be read; that yields an empty
        // list, not an error.
        if (packs == null) {
            return sources;
        }
        for (File pack : packs) {
            // Plain files, and folders without an info.xml file, are left out.
            if (pack.isDirectory() && new File(pack, PACK_INFO).isFile()) {
                sources.add(new LocalExpressionSource(dir.getAbsolutePath(), pack.getName()));
            }
        }
        return sources;
    }
}
