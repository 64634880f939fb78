/*
 * Stores a newly connected remote IME service in the activity and passes it to the share bridge
 * when one exists. Connections after the activity is destroyed are ignored. It sets no bound flag,
 * triggers no refresh, and does nothing on disconnect.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IRemoteIme;
import com.iflytek.viafly.mmp.MmpBaseActivity;

public class MmpRemoteImeListener implements BundleServiceListener {

    final MmpBaseActivity activity;

    public MmpRemoteImeListener(MmpBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int code) {
        if (MmpBaseActivity.isDestroyed(activity)) {
            return;
        }
        MmpBaseActivity.setRemoteIme(activity, (IRemoteIme)service);
        if(MmpBaseActivity.getShareBridge(activity) != null){
            MmpBaseActivity.getShareBridge(activity).setRemoteIme(MmpBaseActivity.getRemoteIme(activity));
        }

    }

    @Override
    public void onServiceDisconnected(String serviceName, int state) {
    }
}
