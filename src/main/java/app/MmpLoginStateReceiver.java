/*
 * Reacts to a login broadcast that carries user info. It sets a flag in the activity's state,
 * copies every user-info entry into the activity, reports an empty or zero user id, and then opens
 * speech settings, or finishes the activity, or opens account settings and finishes. Broadcasts
 * with another login_state value, no extras or no extra_mmp map are ignored. Only a processed
 * broadcast clears the pending-login flag.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.viafly.mmp.MmpBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class MmpLoginStateReceiver extends BroadcastReceiver {

    final MmpBaseActivity activity;

    public MmpLoginStateReceiver(MmpBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("login_state_userinfo".equals(intent.getStringExtra("login_state"))) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The extra is cast to HashMap, so a Serializable of another type throws
                // ClassCastException.
                HashMap<String, String> infoMap = (HashMap<String, String>)bundle
                        .getSerializable("extra_mmp");
                if (infoMap != null) {
                    if (MmpBaseActivity.getMmpState(activity) != null){
                        // The boolean under key 8210 is set only when the state object exists. The
                        // user info is copied either way.
                        MmpBaseActivity.getMmpState(activity).setBoolean(8210, true);
					}
			        for (Map.Entry<String, String> entry : infoMap.entrySet()) {
			            MmpBaseActivity.putUserInfo(activity, entry.getKey(), entry.getValue());
			        }

			        /* 检查uid是否为空 */
			        String uid = infoMap.get("userid");
					// An empty or "0" user id is only reported. Processing continues: the info is
					// already stored and the navigation below still runs.
					if (TextUtils.isEmpty(uid)) {
						MmpBaseActivity.reportLoginError(activity, "user id is null");
					} else if ("0".equals(uid)) {
						MmpBaseActivity.reportLoginError(activity, "user id is zero");
					}

              	 /* 检查是否需要打开个性化语音设置 */
                    if (MmpBaseActivity.needsSpeechSetting(activity)) {
                        if (Logging.isDebugLogging()) {
                            Logging.i("MmpBaseActivity", "launch setting personalization speech view");
                        }
						Bundle speechSettingInfo = new Bundle();
						// The same value 16640 is used as the back_view extra and as the launch
						// target.
						speechSettingInfo.putInt("back_view", 16640);
						SettingLauncher.launch(activity.getApplicationContext(), speechSettingInfo, 16640);
                    } else if (MmpBaseActivity.isAccountPending(activity) || MmpBaseActivity.isFontDetailShown(activity)) {
                        if (Logging.isDebugLogging()) {
                            Logging.i("MmpBaseActivity", "back to font detail view");
                        }
						activity.finish();
                    } else {
						if (Logging.isDebugLogging()) {
							Logging.i("MmpBaseActivity", "launch setting account view");
						}
						SettingLauncher.launch(activity.getApplicationContext(), null, 16896);
						activity.finish();
					}

					MmpBaseActivity.setLoginPending(activity, false);
				}
			}
		}
	}

}
