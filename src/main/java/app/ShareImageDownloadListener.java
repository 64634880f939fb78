package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

/**
 * Launches the friend share once the image download ends, either way.
 */
public class ShareImageDownloadListener implements OnImageDownloadResultListener {
    final ShareHelper helper;
    final Context context;
    final String title;
    final String content;
    final String imageUrl;
    final String shareUrl;
    final String appName;
    final String packageName;
    final String fallbackUrl;

    public ShareImageDownloadListener(ShareHelper helper, Context context, String title, String content, String imageUrl, String shareUrl, String appName, String packageName, String fallbackUrl) {
        this.helper = helper;
        this.context = context;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
        this.appName = appName;
        this.packageName = packageName;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void onFinish(String url, String localPath) {
        // Both paths dismiss the wait dialog first so it never stays up after the share starts.
        helper.dismissWaitDialog();
        ShareUtils.launchFriendShare(context, title, content, imageUrl, shareUrl, localPath, appName, packageName, false);
    }

    @Override
    public void onError(String url, int errorCode) {
        helper.dismissWaitDialog();
        // On failure fallbackUrl is passed where the downloaded local path would go, so the share
        // still goes ahead without the image file.
        ShareUtils.launchFriendShare(context, title, content, imageUrl, shareUrl, fallbackUrl, appName, packageName, false);
    }
}
