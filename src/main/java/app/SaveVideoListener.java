/*
 * Completes a video download by copying the file into the camera folder and asking the media
 * scanner to index it, so the gallery lists it. Success feedback and clearing the downloading flag
 * are handed to SaveSuccessToastTask, which is posted only while the video view is shown.
 */
package app;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessResultActivity;

import java.io.File;

/**
 * 描述: 保存视频成功，刷新媒体库
 */
public class SaveVideoListener implements OnImageDownloadResultListener {
    final GreetingsVariblessResultActivity activity;

    public SaveVideoListener(final GreetingsVariblessResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String url, String downloadPath) {
        // An empty download path leaves everything unchanged, including the downloading flag.
        if (!TextUtils.isEmpty(downloadPath)) {
            StringBuilder sb = new StringBuilder();
            // The target name is the current time in milliseconds, for example <external
            // storage>/DCIM/Camera/123456.mp4, so each save gets a new file.
            sb.append(Environment.getExternalStorageDirectory())
                    .append(File.separator).append(Environment.DIRECTORY_DCIM)
                    .append(File.separator).append("Camera")
                    .append(File.separator).append(System.currentTimeMillis())
                    .append(".mp4");
            String outPath = sb.toString();
            FileUtils.copyFile(downloadPath, outPath, true);
            // 刷新相册媒体库
            Uri uri = Uri.fromFile(new File(outPath));
            GreetingsVariblessResultActivity.getContext(activity).sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if(GreetingsVariblessResultActivity.getVideoView(activity).isShown()){
                GreetingsVariblessResultActivity.getVideoView(activity).post(new SaveSuccessToastTask(this));
            }
        }
    }

    /**
     * A failed download resets the downloading flag, so the user can save again.
     */
    @Override
    public void onError(String arg0, int reason) {
        GreetingsVariblessResultActivity.setDownloading(activity, false);
    }

}
