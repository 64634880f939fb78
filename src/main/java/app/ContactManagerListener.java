/*
 * Keeps the owner's contact service field in step with the bundle service connection and clears it
 * on disconnect. startImport copies the services only when it first creates the sync helper, so on
 * connect this also hands the service to a helper that already exists.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;

/*package*/ class ContactManagerListener implements BundleServiceListener {
    final UserDictManager owner;

    /*package*/ ContactManagerListener(UserDictManager owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String componentName, Object services, int flags) {
        owner.contactService = (IRemoteContactManager) services;
        if (owner.syncHelper != null) {
            owner.syncHelper.setContactManager(owner.contactService);
        }
    }

    @Override
    public void onServiceDisconnected(String componentName, int flags) {
        owner.contactService = null;
    }
}
