package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File places of themes: bundled themes under the assets, downloaded and user themes in the app's
 * folder on the sdcard.
 */
public class ThemeFileUtils {

    /**
     * Names of the files ending with suffix in relDir under the app's sdcard folder; null when the
     * folder is missing. type only tells which kind of theme is listed.
     */
    public static String[] listThemeFiles(Context context, String relDir, final String suffix, int type) {
        // relDir is appended as it stands, with no separator put in between.
        File dir = new File(Environment.getSdcardFlyImePath() + relDir);
        if (!dir.isDirectory()) {
            return null;
        }
        // File.list also gives null when the folder cannot be read; the names are bare file names,
        // not paths.
        return dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File parent, String name) {
                // A null or empty suffix keeps every file.
                return TextUtils.isEmpty(suffix) || name.endsWith(suffix);
            }
        });
    }

    /**
     * dir and name joined by the file separator; null without a name.
     */
    public static String buildFilePath(String dir, String name) {
        // An empty name gives null rather than a path ending in the separator.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return dir + File.separator + name;
    }

    /**
     * Asset path of a file of a bundled theme, for example "theme/blue/preview.png"; null without a
     * name.
     */
    public static String buildAssetFilePath(String assetDir, String packagePath, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Joined with "/" rather than File.separator, because asset paths always use "/".
        return assetDir + "/" + packagePath + "/" + name;
    }

    /**
     * Takes the theme off the installed themes.
     */
    public static void removeTheme(IMainProcess mainProcess, String themeId) {
        // Does nothing without the main process or a theme id.
        if (mainProcess != null && !TextUtils.isEmpty(themeId)) {
            mainProcess.unistallTheme(themeId);
        }
    }
}
