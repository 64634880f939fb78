/*
 * Tracks a bundle service connection. On connect it stores the service as the manager's remote
 * contact manager and passes it to whichever of the input and candidate controllers exist. On
 * disconnect it clears the stored reference.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;

class ContactServiceListener2 implements BundleServiceListener {
    final ImeManager2 manager;

    ContactServiceListener2(ImeManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        // The cast happens before the null check, so a null service leaves the field null and
        // neither controller is called.
        manager.remoteContactManager = (IRemoteContactManager) service;
        if (manager.remoteContactManager != null) {
            if (manager.inputController != null) {
                manager.inputController.setRemoteContactManager(manager.remoteContactManager);
            }
            if (manager.candidateController != null) {
                manager.candidateController.setRemoteContactManager(manager.remoteContactManager);
            }
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        manager.remoteContactManager = null;
    }
}
