package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

/**
 * Finishes a friend share after a download, using the downloaded path or no image at all.
 */
public class FriendShareDownloadCallback implements OnImageDownloadResultListener {
    final Context context;
    final String realImage;
    final ShareHelper shareHelper;
    final String shareInBuildUrl;
    final String text;
    final String title;
    final String extraTitle;
    final String extraText;

    public FriendShareDownloadCallback(ShareHelper shareHelper, Context context, String str, String str2, String str3, String str4, String str5, String str6) {
        this.shareHelper = shareHelper;
        this.context = context;
        this.title = str;
        this.text = str2;
        this.shareInBuildUrl = str3;
        this.realImage = str4;
        this.extraTitle = str5;
        this.extraText = str6;
    }

    @Override
    public void onFinish(String url, String path) {
        // The dialog is closed before launching on both outcomes.
        this.shareHelper.dismissWaitDialog();
        // The trailing false is fixed here; the flagged variant below passes its own flag and type
        // instead.
        ShareUtils.launchFriendShare(this.context, this.title, this.text, this.shareInBuildUrl, this.realImage, path, this.extraTitle, this.extraText, false);
    }

    @Override
    public void onError(String url, int errorCode) {
        this.shareHelper.dismissWaitDialog();
        // Unlike the default-image callback, a failed download shares with a null image.
        ShareUtils.launchFriendShare(this.context, this.title, this.text, this.shareInBuildUrl, this.realImage, null, this.extraTitle, this.extraText, false);
    }
}
