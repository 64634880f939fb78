/*
 * Receives the main process service binding for a splash activity. On connect, and only while the
 * activity is not destroyed, it stores the service on the activity, tells the activity it is
 * bound, then triggers a settings check.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.wizard.AbsSplashActivity;

public class MainProcessListener16 implements BundleServiceListener {

    final AbsSplashActivity activity;

    public MainProcessListener16(AbsSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String name, Object o, int state) {
        if (!activity.isActivityDestroyed()) {
            activity.mainProcess = (IMainProcess) o;
            activity.onMainProcessBound(activity.mainProcess);
            AbsSplashActivity.triggerSettingsCheck(activity);
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {

    }
}
