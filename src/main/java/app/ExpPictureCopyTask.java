/*
 * Copies the shown picture into the camera folder of external storage off the UI thread. It then
 * asks the media scanner to index the file and shows a toast.
 */
package app;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.io.File;

class ExpPictureCopyTask implements Runnable {
    final ExpPictureDownloadClickListener clickListener;

    ExpPictureCopyTask(ExpPictureDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        LogAgent.collectOpLog("FT53020");
        String s1 = clickListener.detailView.localPath;
        // The downloaded local file is preferred; without it, the picture's link URL is the copy
        // source.
        if (TextUtils.isEmpty(s1) && clickListener.detailView.pictureData != null) {
            s1 = clickListener.detailView.pictureData.mLinkUrl;
        }
        if (!TextUtils.isEmpty(s1)) {
            StringBuilder builder = new StringBuilder();
            // The name is the current time in milliseconds, as in DCIM/Camera/<millis>.jpg under
            // external storage, so saves made at different times get different names.
            builder.append(Environment.getExternalStorageDirectory()).append(File.separator).append(Environment.DIRECTORY_DCIM).append(File.separator).append("Camera").append(File.separator).append(System.currentTimeMillis()).append(".jpg");
            FileUtils.copyFile(s1, builder.toString(), true);
            Uri uri = Uri.fromFile(new File(builder.toString()));
            clickListener.detailView.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            if (clickListener.detailView.downloadButton.isShown()) {
                // The toast is posted through the button so it runs on the UI thread, and only
                // while the button is on screen.
                clickListener.detailView.downloadButton.post(new ExpPictureToastTask(this));
            }
        }
    }
}
