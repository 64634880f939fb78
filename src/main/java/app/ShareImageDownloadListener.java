/*
 * Image download callback that finishes a share once a picture is ready or has failed. With the
 * public constructor it completes a friend share. With the package constructor it completes a
 * theme share for an app picked through ShareClickListener4. A non-null clickListener selects the
 * theme path. Both outcomes dismiss the helper's wait dialog before sharing.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

public class ShareImageDownloadListener implements OnImageDownloadResultListener {
    final ShareHelper helper;
    final Context context;
    final String title;
    final String content;
    final String imageUrl;
    final String shareUrl;
    final String appName;
    final String packageName;
    /**
     * Image used in place of the downloaded file when the download fails on the friend-share path.
     */
    final String fallbackUrl;
    /** Set for a theme share: the picked app's activity and mime type, shared with the thumbnail. */
    final ShareClickListener4 clickListener;
    final String activityName;
    final String mimeType;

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
        // A null clickListener marks friend-share mode for both callbacks.
        this.clickListener = null;
        this.activityName = null;
        this.mimeType = null;
    }

    /**
     * clickListener must be non-null, with its shareHelper and owner.context set, because they are
     * read here at construction.
     */
    ShareImageDownloadListener(ShareClickListener4 clickListener, String packageName, String activityName, String mimeType, String title) {
        this.helper = clickListener.shareHelper;
        this.context = clickListener.owner.context;
        this.title = title;
        this.content = null;
        this.imageUrl = null;
        this.shareUrl = null;
        this.appName = null;
        this.packageName = packageName;
        this.fallbackUrl = null;
        this.clickListener = clickListener;
        this.activityName = activityName;
        this.mimeType = mimeType;
    }

    private void shareTheme(String thumbnailPath) {
        // themeId and themeName are read from the click listener when the callback fires, not when
        // the listener is built.
        ShareUtils.shareByNamedApp(context, packageName, activityName, mimeType, clickListener.themeId, title,
                clickListener.themeName, thumbnailPath, true);
    }

    @Override
    public void onFinish(String url, String localPath) {
        // The dialog is dismissed first, so it closes even if the share call that follows throws.
        helper.dismissWaitDialog();
        if (clickListener != null) {
            // The theme share receives the downloaded local path as its thumbnail.
            shareTheme(localPath);
            return;
        }
        // The friend share receives the downloaded local path as its image; the last argument is
        // false.
        ShareUtils.launchFriendShare(context, title, content, imageUrl, shareUrl, localPath, appName, packageName, false);
    }

    @Override
    public void onError(String url, int errorCode) {
        helper.dismissWaitDialog();
        if (clickListener != null) {
            // On failure the theme is still shared, only without a thumbnail.
            shareTheme(null);
            return;
        }
        // On failure the friend share goes ahead with fallbackUrl in place of the local path.
        ShareUtils.launchFriendShare(context, title, content, imageUrl, shareUrl, fallbackUrl, appName, packageName, false);
    }
}
