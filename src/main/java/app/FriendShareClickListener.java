/*
 * Forwards a click on one share item to the adapter's item listener, with the item's position, its
 * app info and the adapter's source value.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.share.AppInfo;
import com.iflytek.inputmethod.share.FriendShareAdapter;

public class FriendShareClickListener implements View.OnClickListener {
    final FriendShareAdapter adapter;
    final int position;
    final AppInfo appInfo;

    public FriendShareClickListener(FriendShareAdapter friendShareAdapter, int i, AppInfo appInfo) {
        this.adapter = friendShareAdapter;
        this.position = i;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the click happens, not when this object is built, so a
        // listener set later still gets clicks; with none set, the click does nothing.
        if (this.adapter.mListener != null) {
            this.adapter.mListener.onItemClick(this.position, this.appInfo, this.adapter.mFrom);
        }
    }
}
