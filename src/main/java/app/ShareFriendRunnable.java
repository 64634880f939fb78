/*
 * Holds every argument of a friend share so that run() can make a single call to
 * ShareHelper.launchFriendShareOnUiThreadByAppInfo later, for example when posted to a thread or
 * handler.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.share.ShareHelper;

import java.util.List;

public class ShareFriendRunnable implements Runnable {
    final ShareHelper helper;
    final Context context;
    final String title;
    final String content;
    final String appName;
    final String shareUrl;
    final ImageUrl imageUrl;
    final String packageName;
    final String description;
    final int shareType;
    /**
     * Raw List stored by reference, so changes made to it before run() are what get shared.
     */
    final List imageUrls;

    public ShareFriendRunnable(ShareHelper helper, Context context, String title, String content, String appName, String shareUrl, ImageUrl imageUrl, String packageName, String description, int shareType, List imageUrls) {
        this.helper = helper;
        this.context = context;
        this.title = title;
        this.content = content;
        this.appName = appName;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.packageName = packageName;
        this.description = description;
        this.shareType = shareType;
        // No validation is done here; null values are passed through to the helper as they are.
        this.imageUrls = imageUrls;
    }

    @Override
    public void run() {
        helper.launchFriendShareOnUiThreadByAppInfo(context, title, content, appName, shareUrl, imageUrl, packageName, description, shareType, imageUrls);
    }
}
