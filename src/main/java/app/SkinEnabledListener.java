/*
 * Registered with the main process by enableUserSkin and carries the LocalSkinData being enabled.
 * Only onSkinEnabled acts: it forwards the skin id, the result flag and that data to the
 * controller's page through tryTheme. Install, layout and uninstall events are ignored.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;

class SkinEnabledListener implements OnSkinOperationListener {
    final LocalSkinData skinData;
    final SkinDiyController owner;

    SkinEnabledListener(SkinDiyController owner, LocalSkinData skinData) {
        this.owner = owner;
        this.skinData = skinData;
    }

    @Override
    public void onSkinEnabled(String skinId, boolean enabled) {
        owner.listener.tryTheme(skinId, enabled, skinData);
    }

    @Override
    public void onSkinInstalled(String skinId, int status, String info) {
    }

    @Override
    public void onLayoutEnabled(boolean enabled, int layout) {
    }

    @Override
    public void onSkinUnistalled(boolean success) {
    }

}
