/*
 * Copies the image at sourcePath into the public Download folder under a name built from the
 * current time, then shares that copy through the named app, package and activity. Running it as a
 * Runnable lets the file copy happen off the caller's thread.
 */
package app;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.util.FileCopyUtils;
import com.iflytek.inputmethod.share.ShareUtils;

import java.io.File;

public final class ShareImageSaveTask implements Runnable {
    final Context context;
    final boolean sendFlag;
    final String sourcePath;
    final String text;
    final String title;
    final String appName;
    final String packageName;
    final String activityName;
    final String targetUrl;

    public ShareImageSaveTask(String sourcePath, Context context, String title, String text, String targetUrl, String appName, String packageName, String activityName, boolean sendFlag) {
        this.sourcePath = sourcePath;
        this.context = context;
        this.title = title;
        this.text = text;
        this.targetUrl = targetUrl;
        this.appName = appName;
        this.packageName = packageName;
        this.activityName = activityName;
        this.sendFlag = sendFlag;
    }

    @Override
    public void run() {
        String rootDir = null;
        try {
            // Any failure while looking up the public directory is swallowed, so rootDir stays
            // null and the fallback below takes over.
            rootDir = Environment.getExternalStoragePublicDirectory("Download").getAbsolutePath() + File.separator;
        } catch (Throwable th) {
        }
        // The fallback also covers an empty path, not only a failed lookup.
        if (TextUtils.isEmpty(rootDir)) {
            rootDir = "/sdcard/Download/";
        }
        // For example, a root of /sdcard/Download/ and a time of 1700000000000 give
        // /sdcard/Download/1700000000000.jpg; the name always ends in .jpg, whatever the source
        // format.
        String path = rootDir + System.currentTimeMillis() + ".jpg";
        FileCopyUtils.copyFile(this.sourcePath, path, true);
        // The copied path is shared, not the source, whether or not the copy succeeded, since
        // copyFile's result is not checked.
        ShareUtils.shareByNamedAppInner(this.context, this.title, this.text, this.targetUrl, this.appName, this.packageName, this.activityName, path, this.sendFlag);
    }
}
