/*
 * Holds every argument of a friend share driven by app info, so the launch can be queued as a
 * Runnable and run later on whatever thread executes it. run passes the ten captured values to the
 * helper in constructor order. The fields are final, but the list is kept by reference, so changes
 * made to it before run executes are seen by the launch.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.share.ShareHelper;

import java.util.List;

public class FriendShareRunnable implements Runnable {
    final ShareHelper shareHelper;
    final Context context;
    final String title;
    final String text;
    final String shareInBuildUrl;
    final String realImage;
    final ImageUrl imageUrl;
    final String extraTitle;
    final String extraText;
    final int shareType;
    final List otherAppInfoList;

    public FriendShareRunnable(ShareHelper shareHelper, Context context, String title, String text, String shareInBuildUrl, String realImage, ImageUrl imageUrl, String extraTitle, String extraText, int shareType, List otherAppInfoList) {
        this.shareHelper = shareHelper;
        this.context = context;
        this.title = title;
        this.text = text;
        this.shareInBuildUrl = shareInBuildUrl;
        this.realImage = realImage;
        this.imageUrl = imageUrl;
        this.extraTitle = extraTitle;
        this.extraText = extraText;
        this.shareType = shareType;
        this.otherAppInfoList = otherAppInfoList;
    }

    @Override
    public void run() {
        // Nothing is checked here: null strings, a null image URL or a null list reach the helper
        // as they are.
        this.shareHelper.launchFriendShareOnUiThreadByAppInfo(this.context, this.title, this.text, this.shareInBuildUrl, this.realImage, this.imageUrl, this.extraTitle, this.extraText, this.shareType, this.otherAppInfoList);
    }
}
