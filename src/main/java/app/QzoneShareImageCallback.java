/*
 * Handles the end of an image download for a share to Qzone through QQ. It closes the wait dialog
 * and calls the helper's Qzone share with the captured activity, title, text and link. On success
 * the downloaded path goes in; on failure null goes in its place, so the share still runs without
 * the image.
 */
package app;

import android.app.Activity;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;

public class QzoneShareImageCallback implements OnImageDownloadResultListener {
    final Activity activity;
    final boolean callService;
    final ShareHelper shareHelper;
    final String shareInBuildUrl;
    final String text;
    final String title;

    public QzoneShareImageCallback(ShareHelper shareHelper, Activity activity, String title, String text, String shareInBuildUrl, boolean callService) {
        this.shareHelper = shareHelper;
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.shareInBuildUrl = shareInBuildUrl;
        this.callService = callService;
    }

    @Override
    public void onFinish(String url, String path) {
        this.shareHelper.dismissWaitDialog();
        this.shareHelper.shareByQzoneInQQ(this.activity, this.title, this.text, this.shareInBuildUrl, path, this.callService);
    }

    @Override
    public void onError(String url, int errorCode) {
        this.shareHelper.dismissWaitDialog();
        // The error code is not looked at; every failure leads to the same image-less share.
        this.shareHelper.shareByQzoneInQQ(this.activity, this.title, this.text, this.shareInBuildUrl, null, this.callService);
    }
}
