/*
 * Receives the assist process service binding for a splash activity. On connect, and only while
 * the activity is not destroyed, it stores the service on the activity, tells the activity it is
 * bound, then triggers a settings check.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.wizard.AbsSplashActivity;

public class AssistProcessListener7 implements BundleServiceListener {

    final AbsSplashActivity activity;

    public AssistProcessListener7(AbsSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String s, Object o, int i) {
        if (!activity.isActivityDestroyed()) {
            activity.assistProcess = (AssistProcessService) o;
            activity.onAssistProcessBound(activity.assistProcess);
            AbsSplashActivity.triggerSettingsCheck(activity);
        }
    }

    @Override
    public void onServiceDisconnected(String s, int i) {

    }
}
