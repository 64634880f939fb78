package com.iflytek.inputmethod.depend.input.skin;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;

import java.io.File;

/**
 * Folders in the app's private data where the skin in use is unpacked: the skin folder, and its
 * theme and layout subfolders.
 */
public class SkinDirUtils {

    public static String getSkinDirPath(Context context) {
        // The path is rebuilt on each call with no trailing separator, and nothing here creates
        // the folder.
        return context.getFilesDir().getAbsolutePath() + File.separator + ThemeConstants.DEFAULT_THEME_PARENT_DIR;
    }

    public static String getThemeDirPath(Context context) {
        // The theme and layout folders sit directly under the skin folder.
        return getSkinDirPath(context) + File.separator + ThemeConstants.THEME_DIR;
    }

    public static String getLayoutDirPath(Context context) {
        return getSkinDirPath(context) + File.separator + ThemeConstants.LAYOUT_DIR;
    }
}
