package app;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.util.FileCopyUtils;
import com.iflytek.inputmethod.share.ShareUtils;

import java.io.File;

/**
 * Copies the image to a public download folder, then shares that copy through the named app.
 */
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

    public ShareImageSaveTask(String str, Context context, String str2, String str3, String str4, String str5, String str6, String str7, boolean z) {
        this.sourcePath = str;
        this.context = context;
        this.title = str2;
        this.text = str3;
        this.targetUrl = str4;
        this.appName = str5;
        this.packageName = str6;
        this.activityName = str7;
        this.sendFlag = z;
    }

    @Override
    public void run() {
        String rootDir = null;
        try {
            // Any failure here only leaves the path null, which the fallback below handles.
            rootDir = Environment.getExternalStoragePublicDirectory("Download").getAbsolutePath() + File.separator;
        } catch (Throwable th) {
        }
        // An empty result is treated the same as a failure.
        if (TextUtils.isEmpty(rootDir)) {
            rootDir = "/sdcard/Download/";
        }
        // The name is made from the current time in milliseconds, so two saves in the same
        // millisecond write to the same file.
        String path = rootDir + System.currentTimeMillis() + ".jpg";
        FileCopyUtils.copyFile(this.sourcePath, path, true);
        // The share goes ahead whatever the copy result, since that result is never checked.
        ShareUtils.shareByNamedAppInner(this.context, this.title, this.text, this.targetUrl, this.appName, this.packageName, this.activityName, path, this.sendFlag);
    }
}
