/*
 * Copies a shared theme file into the sdcard theme directory on a background thread. The task
 * reads the theme info from the source, names the destination after the theme ID with an "it"
 * suffix, and refuses any destination that resolves outside that directory. After a successful
 * copy it records the theme on the owner while still on the worker thread, then posts a refresh to
 * the UI thread.
 */
package app;

import android.app.Activity;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

import java.io.File;
import java.io.IOException;

class ThemeFileCopyTask implements Runnable {
    final LocalThemeSubView owner;
    final String srcPath;

    ThemeFileCopyTask(LocalThemeSubView local, String path) {
        owner = local;
        srcPath = path;
    }

    @Override
    public void run() {
        ThemeInfo themeInfo = ThemeInfoUtils.getSdcardThemeInfo(srcPath);
        if (themeInfo != null && !StringUtils.isEmpty(themeInfo.getThemeID())) {
            String destDir = ThemeConstants.getSdcardSkinDir() + "theme";
            FileUtils.mkDirs(destDir);
            // For a theme ID of "abc" this gives the skin directory plus "theme/abc.it".
            String destPath = destDir + File.separator + themeInfo.getThemeID() + "." + "it";
            // The theme ID is read from the file itself, so an ID such as "../x" would resolve
            // outside the directory; the copy stops in that case.
            if (!isInsideDir(destDir, destPath)) {
                return;
            }
            if (FileUtils.copyFile(srcPath, destPath, true)) {
                if (Logging.isDebugLogging()){
                    Logging.d("ThemeLocalSubView", "copyThemeFile : desPath = " + destPath);
                }
                owner.initShareThemeData(destPath);
                ((Activity)owner.context).runOnUiThread(new CopyDoneRefreshTask(this));
            }
        }
    }

    private static boolean isInsideDir(String dirPath, String filePath) {
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            // Canonical paths resolve ".." segments, and the trailing separator keeps a sibling
            // such as "theme2" from matching "theme".
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
