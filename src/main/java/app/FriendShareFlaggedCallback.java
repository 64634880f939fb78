/*
 * Handles the end of an image download for a friend share whose launch also needs a boolean flag
 * and a share type. It closes the wait dialog and launches the share with the downloaded path on
 * success, or with null on failure. In both outcomes the flag and type given to the constructor
 * are passed through unchanged.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

public class FriendShareFlaggedCallback implements OnImageDownloadResultListener {
    /**
     * Passed as given, where the plain download callback always passes false; the constructor
     * takes it as its second-to-last argument.
     */
    final boolean checkFlag;
    final Context context;
    final String realImage;
    final ShareHelper shareHelper;
    final String shareInBuildUrl;
    final int shareType;
    final String text;
    final String title;
    final String extraTitle;
    final String extraText;

    public FriendShareFlaggedCallback(ShareHelper shareHelper, Context context, String title, String text, String shareInBuildUrl, String realImage, String extraTitle, String extraText, boolean checkFlag, int shareType) {
        this.shareHelper = shareHelper;
        this.context = context;
        this.title = title;
        this.text = text;
        this.shareInBuildUrl = shareInBuildUrl;
        this.realImage = realImage;
        this.extraTitle = extraTitle;
        this.extraText = extraText;
        this.checkFlag = checkFlag;
        this.shareType = shareType;
    }

    @Override
    public void onFinish(String url, String path) {
        this.shareHelper.dismissWaitDialog();
        ShareUtils.launchFriendShare(this.context, this.title, this.text, this.shareInBuildUrl, this.realImage, path, this.extraTitle, this.extraText, this.checkFlag, this.shareType);
    }

    @Override
    public void onError(String url, int errorCode) {
        this.shareHelper.dismissWaitDialog();
        // A failed download still leads to a share, with null in the path slot; the share type is
        // the same one used on success.
        ShareUtils.launchFriendShare(this.context, this.title, this.text, this.shareInBuildUrl, this.realImage, null, this.extraTitle, this.extraText, this.checkFlag, this.shareType);
    }
}
