/*
 * Handles the end of an image download for a friend share. In either outcome it closes the wait
 * dialog and launches the friend share with the title, text, links and extra strings captured at
 * construction. On success the downloaded file's local path goes in as the image; on failure null
 * goes in its place, so the share still runs without that image.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

public class FriendShareDownloadCallback implements OnImageDownloadResultListener {
    final Context context;
    final String realImage;
    final ShareHelper shareHelper;
    final String shareInBuildUrl;
    final String text;
    final String title;
    final String extraTitle;
    final String extraText;

    public FriendShareDownloadCallback(ShareHelper shareHelper, Context context, String title, String text, String shareInBuildUrl, String realImage, String extraTitle, String extraText) {
        this.shareHelper = shareHelper;
        this.context = context;
        this.title = title;
        this.text = text;
        this.shareInBuildUrl = shareInBuildUrl;
        this.realImage = realImage;
        this.extraTitle = extraTitle;
        this.extraText = extraText;
    }

    @Override
    public void onFinish(String url, String path) {
        // The dialog is closed before the launch, so it does not stay on screen over the share
        // screen.
        this.shareHelper.dismissWaitDialog();
        // The last argument is fixed at false for every call from this class.
        ShareUtils.launchFriendShare(this.context, this.title, this.text, this.shareInBuildUrl, this.realImage, path, this.extraTitle, this.extraText, false);
    }

    @Override
    public void onError(String url, int errorCode) {
        this.shareHelper.dismissWaitDialog();
        ShareUtils.launchFriendShare(this.context, this.title, this.text, this.shareInBuildUrl, this.realImage, null, this.extraTitle, this.extraText, false);
    }
}
