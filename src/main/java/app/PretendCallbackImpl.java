/*
 * Pretend-plugin callback that answers every generic call with null and forwards activity launch
 * requests, with their title, URL, keyboard flag and request code, to CommonSettingUtils
 * unchanged.
 */
package app;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.plugin.interfaces.pretend.IPluginPretendCallback;

public class PretendCallbackImpl implements IPluginPretendCallback {


	@Override
	public Bundle call(String method, Bundle bundle) {
		return null;
	}

	@Override
	public void launchMmpActivityWithCloseButton(Context context,
			String title, String url, boolean isToKeyboard, int requestCode) {
		CommonSettingUtils.launchMmpActivityWithCloseButton(context, title,url, isToKeyboard, requestCode);
	}


}
