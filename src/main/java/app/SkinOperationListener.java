/*
 * Receives skin operation events from the main process for the settings view; only onSkinEnabled
 * acts.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;

class SkinOperationListener implements OnSkinOperationListener {

    final UserDefSkinSettingView owner;

    SkinOperationListener(UserDefSkinSettingView owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutEnabled(boolean enabled, int layoutIndex) {
    }

    @Override
    public void onSkinEnabled(String id, boolean success) {
        // The skin is reported only when the enabled id matches the localSkin built by createSkin;
        // events for other skins, or events that arrive before localSkin exists, are dropped.
        if (owner.localSkin != null && StringUtils.isEquals(owner.localSkin.getId(), id)) {
            owner.callback.onSkinLoaded(owner.localSkin);
        }
    }

    @Override
    public void onSkinInstalled(String id, int oper, String path) {
    }

    @Override
    public void onSkinUnistalled(boolean isCurrent) {

    }
}
