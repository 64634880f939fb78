/*
 * Click handler that closes the crop screen by finishing the CropActivity it was built with, so
 * nothing is saved.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop.CropActivity;

public class CropCancelClickListener implements View.OnClickListener {

	final CropActivity activity;
	
	public CropCancelClickListener(CropActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.finish();
	}

	
}
