/*
 * Handles main-thread messages for a splash activity without keeping the activity alive. Message 1
 * allows the settings switch and triggers a settings check, message 3 finishes the activity, and
 * any other message is ignored.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.wizard.AbsSplashActivity;

import java.lang.ref.WeakReference;

public class SplashHandler2  extends Handler {

    private WeakReference<AbsSplashActivity> activityRef;

    public SplashHandler2(AbsSplashActivity activity) {
        super(Looper.getMainLooper());
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        AbsSplashActivity activity = activityRef.get();
        // Messages that arrive after the activity is collected or destroyed are dropped.
        if (activity != null && !activity.isActivityDestroyed()) {
            switch (msg.what) {
                case 1:
                    AbsSplashActivity.setSettingsSwitchAllowed(activity, true);
                    AbsSplashActivity.triggerSettingsCheck(activity);
                    break;

                case 3:
                    activity.finish();
                    break;

                default:
                    break;
            }
        }
    }
}
