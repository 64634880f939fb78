/*
 * Runs on the async executor after a download finishes and turns the downloaded archive into
 * loaded float-window content. It first checks that every archive entry resolves inside the float
 * window directory; a failed check leaves the zip and the current content untouched. It then saves
 * the message config, deletes the old directory, unzips the archive there and reloads content. The
 * zip is deleted and loadContent called only when unZip returns a non-empty target directory.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class FloatWindowUnzipTask implements Runnable {

    final FloatWindowDownloadCallback callback;
    final DownloadObserverInfo info;

    FloatWindowUnzipTask(FloatWindowDownloadCallback callback, DownloadObserverInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        String filePath = this.info.getFilePath();
        File file = new File(filePath);
        if (file.exists() && entriesStayInside(filePath, FloatWindowManager.floatWindowDir)) {
            // Runs before extracting, so the message window and id are saved even if the unzip
            // later fails.
            callback.manager.saveMessageConfig();
            File floatDir = new File(FloatWindowManager.floatWindowDir);
            if (floatDir != null && floatDir.exists()) {
                // File.delete removes a directory only when it is empty.
                floatDir.delete();
            }

            String targerDir = ZipUtils.unZip(filePath, FloatWindowManager.floatWindowDir);
            if (!TextUtils.isEmpty(targerDir)) {
                file.delete();
                callback.manager.loadContent();
            }
        }
    }

    /**
     * Returns true only if every entry name, resolved against the base and made canonical, is the
     * base itself or lies under it. For example, with base /s/floatWindow, the entry ../x resolves
     * to /s/x and fails.
     */
    private static boolean entriesStayInside(String zipPath, String baseDir) {
        File base = new File(baseDir);
        ZipFile zip = null;
        try {
            String basePath = base.getCanonicalPath();
            // Adding the separator to the prefix keeps a sibling such as /s/floatWindowX from
            // passing as if it were inside /s/floatWindow.
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            zip = new ZipFile(zipPath);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String target = new File(base, entries.nextElement().getName()).getCanonicalPath();
                if (!target.equals(basePath) && !target.startsWith(basePrefix)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            // An unreadable archive or a failed path resolution counts as unsafe, so nothing is
            // extracted.
            return false;
        } finally {
            // Closes the archive on every path, including the early false return inside the loop.
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
