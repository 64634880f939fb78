/*
 * Reacts to skin operations only by logging the layout-enabled result with debug logging on. The
 * install, uninstall and enable callbacks do nothing.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

public class SkinLayoutListener implements OnSkinOperationListener {
    public SkinLayoutListener(BundleActivatorImpl outer) {
        this.outer = outer;
    }

    @Override
    public void onLayoutEnabled(boolean success, int id) {
        // Logged whether or not success is true; a failed enable has no other handling here.
        if (Logging.isDebugLogging()) {
            Logging.d("BundleActivatorImpl", "updateUserSettings onLayoutEnabled id = " + id + ", success = " + success);
        }
    }

    @Override
    public void onSkinInstalled(String skinId, int result, String info) {
    }

    @Override
    public void onSkinUnistalled(boolean success) {
    }

    @Override
    public void onSkinEnabled(String skinId, boolean success) {
    }

    final BundleActivatorImpl outer;
}
