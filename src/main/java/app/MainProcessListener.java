package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.wizard.AbsSplashActivity;

/**
 * Binds the main-process service into a splash activity and counts one prepare step as done once
 * it connects.
 */
public class MainProcessListener implements BundleServiceListener {
    final AbsSplashActivity activity;

    public MainProcessListener(AbsSplashActivity activity) {
        this.activity = activity;
    }

    public void onServiceConnected(String name, Object service, int state) {
        // A callback arriving after the activity is destroyed is ignored, so no step is reported
        // for a dead activity.
        if (!this.activity.isActivityDestroyed()) {
            this.activity.mainProcess = (IMainProcess) service;
            this.activity.bindMainProcess(this.activity.mainProcess);
            AbsSplashActivity.onPrepareStepDone(this.activity);
        }
    }

    public void onServiceDisconnected(String name, int state) {
    }
}
