/*
 * Forwards the connection of the main-process service to BrushColorController, storing it and
 * refreshing the colour list unless the controller has already been destroyed.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class BrushColorServiceListener implements BundleServiceListener {
    final BrushColorController owner;

    BrushColorServiceListener(BrushColorController controller) {
        owner = controller;
    }

    @Override
    public void onServiceConnected(String bundleAlias, Object service, int port) {
        // A connection that completes after onDestroy is dropped, so no preferences are touched
        // after the page is gone.
        if (owner.destroyed) {
            return;
        }
        owner.mainProcess = (IMainProcess) service;
        owner.bindColorPreferences();
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
