package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;

/**
 * Stores the remote smart service on the owner and retries the category load.
 */
class RemoteSmartListener implements BundleServiceListener {
    final ClassDictCategoryView owner;

    RemoteSmartListener(ClassDictCategoryView owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceDisconnected(String s, int i) {
    }

    @Override
    public void onServiceConnected(String name, Object service, int id) {
        owner.remoteSmart = (IRemoteSmart) service;
        owner.tryLoadWhenReady();
    }
}
