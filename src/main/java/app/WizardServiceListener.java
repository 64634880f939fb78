/*
 * Once the assist-process service binds, stores it on a live wizard activity. It then initializes
 * the presenter with the launch data and starts it when auto-start is set. Finally it tells the
 * activity that the assist service is ready.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.wizard.WizardActivity;

public class WizardServiceListener implements BundleServiceListener {
    final WizardActivity activity;

    public WizardServiceListener(WizardActivity activity) {
        this.activity = activity;
    }

    public void onServiceConnected(String name, Object service, int state) {
        // Callbacks arriving after the activity is destroyed are dropped.
        if (!this.activity.isActivityDestroyed()) {
            WizardActivity.setAssistProcess(this.activity, (AssistProcessService) service);
            // Without a presenter, init and start are skipped, but onAssistReady still runs.
            if (WizardActivity.getPresenter(this.activity) != null) {
                WizardActivity.getPresenter(this.activity).init(WizardActivity.getLaunchData(this.activity));
                if (WizardActivity.isAutoStart(this.activity)) {
                    WizardActivity.getPresenter(this.activity).start();
                }
            }
            WizardActivity.onAssistReady(this.activity);
        }
    }

    public void onServiceDisconnected(String name, int state) {
    }
}
