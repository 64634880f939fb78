/*
 * Passes a long click on to the share bridge's image-click handling. Without a bridge it returns
 * false, so the long click counts as unhandled.
 */
package app;

import android.view.View;

import com.iflytek.viafly.mmp.MmpBaseActivity;

public class MmpLongClickListener implements View.OnLongClickListener {

	final MmpBaseActivity activity;

	public MmpLongClickListener(MmpBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		return MmpBaseActivity.getShareBridge(activity) == null ? false
				: MmpBaseActivity.getShareBridge(activity).handleImageClick();
	}

}
