/*
 * Callback used when trying out a generated picture skin: onPrepare closes the activity, onFinish
 * does nothing, and onSkinLoaded opens the try-out screen with the loaded skin.
 */
package app;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview.UserDefSkinActivity;

/**
 * 体验图片皮肤时的回调。
 *
 */
public class UserDefSkinTryCallback implements LocalSkinCallback {
	
	final UserDefSkinActivity activity;
	
	public UserDefSkinTryCallback(UserDefSkinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPrepare() {
		activity.finish();
	}
	
	@Override
	public void onFinish() {
	}
	
	@Override
	public void onSkinLoaded(LocalSkinData loadedThemeData) {
	    Bundle skinBundle = new Bundle();
	    skinBundle.putString("try_skin_type", "try_skin_type_theme");
	    // The nested bundle carries this class's loader so that the parcelable theme data can be
	    // read back when it is unparcelled.
	    Bundle itBundle = new Bundle(getClass().getClassLoader());
	    itBundle.putParcelable("theme_try_intent_curent_theme_info", loadedThemeData);
	    skinBundle.putBundle("theme_try_intent_curent_theme_info_bundle", itBundle);
		
		Intent ourIntent = SettingLauncher.getIntent(activity, skinBundle, 8960);
		// If no intent is returned, nothing is launched; otherwise the activity is flagged to
		// finish the next time it resumes.
		if (ourIntent != null) {
			ourIntent.putExtra("launch_view_type", 8960);
			activity.startActivity(ourIntent);
			UserDefSkinActivity.setFinishOnResume(activity, true);
		}
	}
}
