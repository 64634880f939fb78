/*
 * Starts saving the crop on click while debouncing taps: a click counts only if more than 1000 ms
 * have passed since the last recorded click.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop.CropActivity;

public class CropSaveClickListener implements View.OnClickListener {
	final CropActivity activity;
	
	public CropSaveClickListener(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - CropActivity.getLockTime(activity);
        // ignore repeated clicks within one second
        if (intervalTime > 1000) {
            CropActivity.setLockTime(activity, currentTime);
            LogAgent.collectStatLog("1251", 1);
            CropActivity.startSave(activity);
        } else {
            // Ignored clicks still move the lock time, so taps every 800 ms keep the save blocked
            // after the first one.
            CropActivity.setLockTime(activity, currentTime);
        }
	}
}
