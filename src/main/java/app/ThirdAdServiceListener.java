package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.ad.IThirdAdSupportManager;
import com.iflytek.inputmethod.setting.BundleActivatorImpl;

/**
 * Hands the bound IThirdAdSupportManager to ThirdAdInitializer, and takes it back when the
 * service goes away.
 */
public class ThirdAdServiceListener implements BundleServiceListener {

    final BundleActivatorImpl activator;

    public ThirdAdServiceListener(BundleActivatorImpl activator) {
        this.activator = activator;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        // Only state 0 with the expected type sets the manager; any other connect leaves the
        // current one in place.
        if (state == 0 && service instanceof IThirdAdSupportManager) {
            ThirdAdInitializer.setSupportManager((IThirdAdSupportManager) service);
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        // Any disconnect clears the manager, so isThirdAdSupported answers false until the next
        // bind.
        ThirdAdInitializer.setSupportManager(null);
    }
}
