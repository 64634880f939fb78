/*
 * Records stat event "1239" with a count of 1 before handing the click to the activity, so the
 * stat is logged before any activity handling runs.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.viafly.mmp.MmpBaseActivity;

public class MmpStatClickListener implements View.OnClickListener {

	final MmpBaseActivity activity;

	public MmpStatClickListener(MmpBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LogAgent.collectStatLog("1239", 1);
		MmpBaseActivity.onStatClicked(activity);
	}

}
