/*
 * Stores a newly connected main-process service in the activity, marks it bound, and refreshes
 * state and then UI. Connections after the activity is destroyed are ignored, and a disconnect
 * leaves the stored reference and the bound flag unchanged.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.viafly.mmp.MmpBaseActivity;

public class MmpMainProcessListener implements BundleServiceListener {

    final MmpBaseActivity activity;

    public MmpMainProcessListener(MmpBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int code) {
        if (MmpBaseActivity.isDestroyed(activity)) {
            return;
        }
        MmpBaseActivity.setMainProcess(activity, (IMainProcess)service);
        MmpBaseActivity.setMainBound(activity, true);
		MmpBaseActivity.refreshState(activity);
		MmpBaseActivity.refreshUi(activity);
    }

    @Override
    public void onServiceDisconnected(String serviceName, int state) {
    }
}
