/*
 * Reloads the activity on a click of the attached view, whichever view it is.
 */
package app;

import android.view.View;

import com.iflytek.viafly.mmp.MmpBaseActivity;

public class MmpRefreshClickListener implements View.OnClickListener {

	final MmpBaseActivity activity;

	public MmpRefreshClickListener(MmpBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reload();
	}

}
