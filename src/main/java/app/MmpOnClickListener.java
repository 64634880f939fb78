/*
 * Sends a click on the attached view to the activity's option-click handling, ignoring which view
 * was clicked.
 */
package app;

import android.view.View;

import com.iflytek.viafly.mmp.MmpBaseActivity;

public class MmpOnClickListener implements View.OnClickListener {

	final MmpBaseActivity activity;

	public MmpOnClickListener(MmpBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MmpBaseActivity.onOptionClick(activity);
	}

}
