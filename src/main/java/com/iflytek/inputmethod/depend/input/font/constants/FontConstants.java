package com.iflytek.inputmethod.depend.input.font.constants;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where fonts live: downloaded font packages on the sdcard, the enabled font unpacked in the app's
 * data folder.
 */
public class FontConstants {

    private static final String SDCARD_FONT_DIR = "iFlyIme" + File.separator + "font" + File.separator;
    private static final String ENABLED_FONT_DIR = "font";

    /**
     * Ends with a separator, so a file name can be appended directly.
     */
    public static String getSdcardFontDirPath() {
        // The path is rebuilt on each call, so it follows the current external storage root.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + SDCARD_FONT_DIR;
    }

    public static String getEnabledFontDirPath(Context context) {
        // This path has no trailing separator, unlike getSdcardFontDirPath, so add one before
        // appending a file name.
        return context.getFilesDir().getAbsolutePath() + File.separator + ENABLED_FONT_DIR;
    }
}
