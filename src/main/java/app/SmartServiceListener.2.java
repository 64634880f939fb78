package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;

/*package*/ class SmartServiceListener implements BundleServiceListener {
    /**
     * On connect it updates the owner and the sync helper. On disconnect nothing is cleared, so
     * the old reference stays in place.
     */
    final UserDictManager owner;

    /*package*/ SmartServiceListener(UserDictManager owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String componentName, Object services, int flags) {
        owner.smartService = (IRemoteSmart) services;
        if (owner.syncHelper != null) {
            owner.syncHelper.setRemoteSmart(owner.smartService);
        }
    }

    @Override
    public void onServiceDisconnected(String componentName, int flags) {

    }
}
