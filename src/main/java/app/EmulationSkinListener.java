/*
 * After a skin is enabled successfully, this turns emulation mode on and records the skin under
 * "theme_emulation_last_skin_id". Failed enables and the install, uninstall and layout events are
 * ignored.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;

class EmulationSkinListener implements OnSkinOperationListener {
    final String skinId;
    final FunctionKeyHandler owner;

    EmulationSkinListener(FunctionKeyHandler owner, String skinId) {
        this.owner = owner;
        this.skinId = skinId;
    }

    @Override
    public void onSkinEnabled(String skinId, boolean success) {
        if (success) {
            Settings.setEmulationEnable(true);
            // The stored value is the constructor's skinId, then a comma, then the value the owner
            // derives from that id; the callback's own skinId argument is not used.
            Settings.setString("theme_emulation_last_skin_id", this.skinId + ',' + FunctionKeyHandler.access$4900(this.owner, this.skinId));
        }
    }

    @Override
    public void onLayoutEnabled(boolean success, int layout) {
    }

    @Override
    public void onSkinInstalled(String skinId, int installStatus, String actualSkinId) {
    }

    @Override
    public void onSkinUnistalled(boolean success) {
    }
}
