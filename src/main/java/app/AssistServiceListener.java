package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.wizard.AbsSplashActivity;

/**
 * Binds the assist-process service into a splash activity; each successful connection reports one
 * prepare step as done.
 */
public class AssistServiceListener implements BundleServiceListener {
    final AbsSplashActivity activity;

    public AssistServiceListener(AbsSplashActivity activity) {
        this.activity = activity;
    }

    public void onServiceConnected(String name, Object service, int state) {
        // Late callbacks after destruction are dropped, so the step count only advances for a live
        // activity.
        if (!this.activity.isActivityDestroyed()) {
            this.activity.assistProcess = (AssistProcessService) service;
            this.activity.bindAssistProcess(this.activity.assistProcess);
            AbsSplashActivity.onPrepareStepDone(this.activity);
        }
    }

    public void onServiceDisconnected(String name, int state) {
    }
}
