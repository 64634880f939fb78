package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;

class SmartServiceListener implements BundleServiceListener {
    final DictListPage owner;

    SmartServiceListener(DictListPage owner) {
        this.owner = owner;
    }

    /**
     * The connection is ignored once the page is destroyed, so a late callback cannot restart a
     * torn-down page.
     */
    @Override
    public void onServiceConnected(String s, Object o, int i) {
        if (!owner.isDestroyed()) {
            owner.remoteSmart = (IRemoteSmart) o;
            owner.startIfReady();
        }
    }

    @Override
    public void onServiceDisconnected(String s, int i) {
    }
}
