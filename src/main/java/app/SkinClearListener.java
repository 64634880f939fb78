/*
 * Clears a stored setting after a skin is enabled successfully by writing an empty string under
 * the key given at construction, so one listener serves any key. Failed enables and the install,
 * uninstall and layout events leave the setting as it is.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;

class SkinClearListener implements OnSkinOperationListener {
    final String key;
    final FunctionKeyHandler owner;

    SkinClearListener(FunctionKeyHandler owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onSkinEnabled(String skinId, boolean success) {
        if (success) {
            Settings.setString(this.key, "");
        }
    }

    @Override
    public void onSkinInstalled(String skinId, int installStatus, String actualSkinId) {
    }

    @Override
    public void onSkinUnistalled(boolean success) {
    }

    @Override
    public void onLayoutEnabled(boolean success, int layout) {
    }
}
