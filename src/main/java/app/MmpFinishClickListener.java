/*
 * Finishes the activity on a click of the attached view. The clicked view itself is not used.
 */
package app;

import android.view.View;

import com.iflytek.viafly.mmp.MmpBaseActivity;

public class MmpFinishClickListener implements View.OnClickListener{

	final MmpBaseActivity activity;

	public MmpFinishClickListener(MmpBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
