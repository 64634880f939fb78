/*
 * After a skin is enabled successfully from the language selection flow, this records it under
 * "theme_language_select_last_skin_id". Unlike the emulation listener it leaves emulation mode
 * untouched. Failed enables and the other events are ignored.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;

class LanguageSkinListener implements OnSkinOperationListener {
    final String skinId;
    final FunctionKeyHandler owner;

    LanguageSkinListener(FunctionKeyHandler owner, String skinId) {
        this.owner = owner;
        this.skinId = skinId;
    }

    @Override
    public void onSkinEnabled(String skinId, boolean success) {
        if (success) {
            // The stored value is the constructor's skinId, then a comma, then the value the owner
            // derives from that id.
            Settings.setString("theme_language_select_last_skin_id", this.skinId + ',' + FunctionKeyHandler.access$4900(this.owner, this.skinId));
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
