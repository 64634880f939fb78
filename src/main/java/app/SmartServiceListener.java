/*
 * Exactly one owner field is set, depending on the constructor used. A manager owner gets the
 * service stored and, if its sync helper already exists, pushed into that helper too. A page owner
 * gets it only while alive, followed by startIfReady.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;

/**
 * Hands the remote smart service to the page that bound it (the dictionary list page or the user
 * dictionary manager).
 */
class SmartServiceListener implements BundleServiceListener {
    final DictListPage owner;

    final UserDictManager managerOwner;

    SmartServiceListener(DictListPage owner) {
        this.owner = owner;
        this.managerOwner = null;
    }

    /*package*/ SmartServiceListener(UserDictManager owner) {
        this.owner = null;
        this.managerOwner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object o, int state) {
        // The manager branch returns early, so owner, which is null for that constructor, is never
        // dereferenced.
        if (managerOwner != null) {
            managerOwner.smartService = (IRemoteSmart) o;
            if (managerOwner.syncHelper != null) {
                managerOwner.syncHelper.setRemoteSmart(managerOwner.smartService);
            }
            return;
        }
        if (!owner.isDestroyed()) {
            owner.remoteSmart = (IRemoteSmart) o;
            owner.startIfReady();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
