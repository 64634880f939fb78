/*
 * Receives the result of installing the settings bundle for a splash activity. It records how long
 * the install took and picks the next step, but only while the activity is still alive.
 */
package app;

import android.os.SystemClock;

import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.InstallCode;
import com.iflytek.figi.InstallResult;
import com.iflytek.inputmethod.wizard.AbsSplashActivity;

public class SplashInstallCallback implements BundleInstallCallback {
    final AbsSplashActivity activity;

    public SplashInstallCallback(AbsSplashActivity activity) {
        this.activity = activity;
    }

    public void onFinish(InstallResult result) {
        if (!this.activity.isActivityDestroyed()) {
            // Install time is measured on the uptime clock from the activity's recorded start; a
            // start at 1000 ms and a finish at 1350 ms records 350.
            AbsSplashActivity.setInstallTime(this.activity, SystemClock.uptimeMillis() - AbsSplashActivity.getStartTime(this.activity));
            this.activity.installResult = result;
            // Success goes on to the settings check, and low storage switches to the low-space
            // page. Any other failure throws with the install code's message and the result's
            // message.
            if (result.isSuccess()) {
                AbsSplashActivity.triggerSettingsCheck(this.activity);
            } else if (this.activity.installResult.isLowSpace()) {
                AbsSplashActivity.invokeSwitchToSpaceLow(this.activity);
            } else {
                throw new RuntimeException("settings launch activity install self bundle fail:" + InstallCode.getMessage(result.code()) + "," + result.message());
            }
        }
    }
}
