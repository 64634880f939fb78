/*
 * Title-less activity that shows a UserDefSkinSettingView built from the picture id in the intent
 * extra. It can be told through setFinishOnResume to close with RESULT_OK the next time it
 * resumes.
 */
package com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview;

import android.os.Bundle;

import app.UserDefSkinSettingView;
import app.UserDefSkinTryCallback;

import com.iflytek.figi.services.FlytekActivity;

public class UserDefSkinActivity extends FlytekActivity {
	
	private UserDefSkinSettingView presenter;
	
	private boolean finishOnResume;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so this comes first.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        finishOnResume = false;
        String userdefined_theme_pic_id = getIntent().getStringExtra("userdefined_theme_pic_id");
        presenter = new UserDefSkinSettingView(this, userdefined_theme_pic_id, new UserDefSkinTryCallback(this), getBundleContext());
        setContentView(presenter.getView());
    }
	
	@Override
	public void onResume() {
		super.onResume();
		if (finishOnResume) {
			setResult(RESULT_OK);
			finish();
		}
	}
	
	/**
	 * Static setter that takes the instance explicitly and returns the value just stored.
	 */
	public static boolean setFinishOnResume(UserDefSkinActivity instance, boolean value) {
		instance.finishOnResume = value;
		return instance.finishOnResume;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the default back handling.
		presenter.setActive(true);
	}
	
	@Override
    public void onDestroy() {
		presenter.release();
        super.onDestroy();
    }
}
