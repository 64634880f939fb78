/*
 * Holds the arguments of a friend share that carries an ImageUrl, so the launch can be posted and
 * run later. run passes the eight captured values to the helper in constructor order. There is no
 * share type or app list, unlike the app-info runnable.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.share.ShareHelper;

public class FriendShareUiRunnable implements Runnable {
    final Context context;
    final String realImage;
    final ShareHelper shareHelper;
    final String shareInBuildUrl;
    final String text;
    final ImageUrl imageUrl;
    final String title;
    final String extraTitle;
    final String extraText;

    public FriendShareUiRunnable(ShareHelper shareHelper, Context context, String title, String text, String shareInBuildUrl, String realImage, ImageUrl imageUrl, String extraTitle, String extraText) {
        this.shareHelper = shareHelper;
        this.context = context;
        this.title = title;
        this.text = text;
        this.shareInBuildUrl = shareInBuildUrl;
        this.realImage = realImage;
        this.imageUrl = imageUrl;
        this.extraTitle = extraTitle;
        this.extraText = extraText;
    }

    @Override
    public void run() {
        // Values are fixed at construction; whether and where this runs is decided by whoever
        // posts the runnable.
        this.shareHelper.launchFriendShareOnUiThread(this.context, this.title, this.text, this.shareInBuildUrl, this.realImage, this.imageUrl, this.extraTitle, this.extraText);
    }
}
