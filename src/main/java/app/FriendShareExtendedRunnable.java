package app;

import android.content.Context;

import com.iflytek.inputmethod.share.ShareHelper;

/**
 * Reposts ShareHelper.launchFriendShare (embedded image variant) on the main thread with the same
 * arguments.
 */
public class FriendShareExtendedRunnable implements Runnable {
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
    final String embededFilePath;
    final String qrCodeContent;
    final String flag;

    public FriendShareExtendedRunnable(ShareHelper shareHelper, Context context, String shareTitle,
            String shareTipsContent, String shareContent, String shareBaseUrl, String imageFilePath,
            String embededFilePath, String qrCodeContent, String flag) {
        this.shareHelper = shareHelper;
        this.context = context;
        this.shareTitle = shareTitle;
        this.shareTipsContent = shareTipsContent;
        this.shareContent = shareContent;
        this.shareBaseUrl = shareBaseUrl;
        this.imageFilePath = imageFilePath;
        this.embededFilePath = embededFilePath;
        this.qrCodeContent = qrCodeContent;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Arguments go to the on-UI-thread overload in the order they were captured; mixing up two
        // adjacent String fields would still compile but share the wrong values.
        shareHelper.launchFriendShareOnUiThread(context, shareTitle, shareTipsContent, shareContent, shareBaseUrl,
                imageFilePath, embededFilePath, qrCodeContent, flag);
    }
}
