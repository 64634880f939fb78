/*
 * Handles the end of an image download for a friend share that has a backup image. It closes the
 * wait dialog and launches the friend share with the downloaded path on success. On failure it
 * uses the default image given at construction, so the share keeps an image when a default exists.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

public class ShareImageFinishCallback implements OnImageDownloadResultListener {
    final ShareHelper shareHelper;
    final Context context;
    final String title;
    final String text;
    final String shareInBuildUrl;
    final String realImage;
    final String extraTitle;
    final String extraText;
    /**
     * Used only on error, in the same argument slot where onFinish puts the downloaded path; if it
     * is null, the failed case behaves like a share without an image.
     */
    final String defaultImage;

    public ShareImageFinishCallback(ShareHelper shareHelper, Context context, String title, String text, String shareInBuildUrl, String realImage, String extraTitle, String extraText, String defaultImage) {
        this.shareHelper = shareHelper;
        this.context = context;
        this.title = title;
        this.text = text;
        this.shareInBuildUrl = shareInBuildUrl;
        this.realImage = realImage;
        this.extraTitle = extraTitle;
        this.extraText = extraText;
        this.defaultImage = defaultImage;
    }

    @Override
    public void onFinish(String url, String path) {
        this.shareHelper.dismissWaitDialog();
        // The last argument is fixed at false in both outcomes.
        ShareUtils.launchFriendShare(this.context, this.title, this.text, this.shareInBuildUrl, this.realImage, path, this.extraTitle, this.extraText, false);
    }

    @Override
    public void onError(String url, int errorCode) {
        this.shareHelper.dismissWaitDialog();
        // Fall back to the default image when the download fails
        ShareUtils.launchFriendShare(this.context, this.title, this.text, this.shareInBuildUrl, this.realImage, this.defaultImage, this.extraTitle, this.extraText, false);
    }
}
