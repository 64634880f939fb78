/*
 * Reacts to an image download for a typed friend share by calling the helper's by-type launcher,
 * with the downloaded path on success or null on failure, plus the share type and the list of
 * other apps. A repeated error callback on the same instance launches only one fallback share. A
 * successful finish clears the flag, so a later error can launch again. No wait dialog is closed
 * in this class.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;

import java.util.List;

public class FriendShareImageCallback implements OnImageDownloadResultListener {
    // Ensures the fallback share after a failed download runs only once
    boolean isRetry;
    final Context context;
    /**
     * Raw list kept by reference and handed to the helper unchanged on every launch.
     */
    final List otherAppsInfo;
    final int shareType;
    final String shareUrl;
    final ShareHelper shareHelper;
    final String title;
    final String text;
    final String extraTitle;
    final String extraText;

    public FriendShareImageCallback(ShareHelper shareHelper, Context context, String title, String text, String shareUrl, String extraTitle, String extraText, int shareType, List otherAppsInfo) {
        this.shareHelper = shareHelper;
        this.context = context;
        this.title = title;
        this.text = text;
        this.shareUrl = shareUrl;
        this.extraTitle = extraTitle;
        this.extraText = extraText;
        this.shareType = shareType;
        this.otherAppsInfo = otherAppsInfo;
        this.isRetry = false;
    }

    @Override
    public void onFinish(String url, String path) {
        this.isRetry = false;
        // The downloaded path fills the slot that onError leaves null; the next argument is null
        // in both methods.
        this.shareHelper.launchFrinedShareByType(this.context, this.title, this.text, this.shareUrl, this.extraTitle, path, null, this.extraText, this.shareType, this.otherAppsInfo);
    }

    @Override
    public void onError(String url, int errorCode) {
        if (!this.isRetry) {
            // The flag is set before the launch, so a second error during or after this call sees
            // true and returns at once.
            this.isRetry = true;
            this.shareHelper.launchFrinedShareByType(this.context, this.title, this.text, this.shareUrl, this.extraTitle, null, null, this.extraText, this.shareType, this.otherAppsInfo);
        }
    }
}
