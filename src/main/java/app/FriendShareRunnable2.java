package app;

import android.content.Context;

import com.iflytek.inputmethod.share.ShareHelper;

/**
 * Reposts ShareHelper.launchFriendShare (QR code / default-pc variant) on the main thread with the
 * same arguments.
 */
public class FriendShareRunnable2 implements Runnable {
    /**
     * Captured once at construction and passed unchanged when run, so the context stays referenced
     * until the posted runnable has run.
     */
    final ShareHelper shareHelper;
    final Context context;
    final String shareTitle;
    final String shareTipsContent;
    final String shareContent;
    final String shareBaseUrl;
    final String imageFilePath;
    final String qrCodeContent;
    final String flag;
    final boolean isDefault;
    final int shareType;

    public FriendShareRunnable2(ShareHelper shareHelper, Context context, String shareTitle, String shareTipsContent,
            String shareContent, String shareBaseUrl, String imageFilePath, String qrCodeContent, String flag,
            boolean isDefault, int shareType) {
        this.shareHelper = shareHelper;
        this.context = context;
        this.shareTitle = shareTitle;
        this.shareTipsContent = shareTipsContent;
        this.shareContent = shareContent;
        this.shareBaseUrl = shareBaseUrl;
        this.imageFilePath = imageFilePath;
        this.qrCodeContent = qrCodeContent;
        this.flag = flag;
        this.isDefault = isDefault;
        this.shareType = shareType;
    }

    @Override
    public void run() {
        // Arguments go to the on-UI-thread overload in the order captured, isDefault and shareType
        // last; swapping two adjacent String fields would still compile but share the wrong
        // values.
        shareHelper.launchFriendShareOnUiThread(context, shareTitle, shareTipsContent, shareContent, shareBaseUrl,
                imageFilePath, qrCodeContent, flag, isDefault, shareType);
    }
}
