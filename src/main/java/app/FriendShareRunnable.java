package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.share.ShareHelper;

import java.util.List;

/**
 * Defers a friend share that carries an app-info list until the helper runs it, presumably on the
 * UI thread.
 */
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

    /**
     * Argument order matters: three strings, real image, image URL, two extra strings, type, list;
     * mixing up the strings still compiles.
     */
    public FriendShareRunnable(ShareHelper shareHelper, Context context, String str, String str2, String str3, String str4, ImageUrl imageUrl, String str5, String str6, int i, List list) {
        this.shareHelper = shareHelper;
        this.context = context;
        this.title = str;
        this.text = str2;
        this.shareInBuildUrl = str3;
        this.realImage = str4;
        this.imageUrl = imageUrl;
        this.extraTitle = str5;
        this.extraText = str6;
        this.shareType = i;
        this.otherAppInfoList = list;
    }

    @Override
    public void run() {
        // All captured values are passed unchanged; the list is shared by reference, not copied.
        this.shareHelper.launchFriendShareOnUiThreadByAppInfo(this.context, this.title, this.text, this.shareInBuildUrl, this.realImage, this.imageUrl, this.extraTitle, this.extraText, this.shareType, this.otherAppInfoList);
    }
}
