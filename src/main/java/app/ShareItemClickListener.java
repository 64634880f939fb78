/*
 * Handles taps in the share popup's app list, reading and updating the package-visible state of
 * SharePopup. The more button switches the list to all apps. The current-window entry only reports
 * a stats event. Any other entry shares the popup's text through ShareUtils and then reports the
 * app's package.
 */
package app;

import android.net.Uri;

import com.iflytek.inputmethod.share.AppInfo;
import com.iflytek.inputmethod.share.FriendShareAdapter;
import com.iflytek.inputmethod.share.ShareUtils;

class ShareItemClickListener
    implements FriendShareAdapter.OnShareItemClickListener
{

    @Override
    public void onItemClick(int position, AppInfo appInfo, int from)
    {
        // Taps that come after onDismiss has nulled popupWindow are ignored.
        if(owner.popupWindow == null || !owner.popupWindow.isShowing())
            return;
        if(appInfo.getName().equals(owner.context.getString(StringRes3.share_more_button_text)))
        {
            owner.shareView.setAppInfo(owner.allShareApps);
        } else
        {
            if(appInfo.getName().equals(owner.context.getString(StringRes3.share_current_window)))
            {
                // Stats objects come from KeyTouchData.obtain and are recycled right after the
                // stats sender has read them.
                KeyTouchData keyTouchData = KeyTouchData.obtain(11, 7, 0, owner.shareCaseText);
                owner.statsSender.isKeyHandled(keyTouchData);
                keyTouchData.recycle();
                return;
            }
            // For the package named by this string resource, currentTitle is shared with no image;
            // show sets currentTitle to baseText, so the only difference from the other branch is
            // the missing image path.
            if(appInfo.getPackageName().equalsIgnoreCase(owner.context.getString(StringRes3.setting_tencent_mm_package)))
                ShareUtils.shareByNamedApp(owner.context, appInfo.getPackageName(), appInfo.getClassName(), appInfo.getIntentType(), owner.title, owner.currentTitle, owner.suffix, null);
            else
            {
                // The theme data's image Uri path is attached when there is one; a null Uri shares
                // text only.
                Uri uri = owner.shareDataProvider.getThemeData().getImageUri();
                String s = null;
                if(uri != null)
                    s = uri.getPath();
                ShareUtils.shareByNamedApp(owner.context, appInfo.getPackageName(), appInfo.getClassName(), appInfo.getIntentType(), owner.title, owner.baseText, owner.suffix, s);
            }
            KeyTouchData keytouchdata1 = KeyTouchData.obtain(12, 8, 0, appInfo.getPackageName());
            owner.statsSender.isKeyHandled(keytouchdata1);
            keytouchdata1.recycle();
        }
    }

    final SharePopup owner;

    ShareItemClickListener(SharePopup sharePopup)
    {
        super();
        owner = sharePopup;
    }
}
