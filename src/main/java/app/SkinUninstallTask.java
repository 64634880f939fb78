package app;

import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;

/**
 * 处理皮肤卸载需求。
 */
class SkinUninstallTask implements Runnable {
    final SkinDataImpl skinData;
    final String themeId;
    final OnSkinOperationListener listener;

    SkinUninstallTask(SkinDataImpl viewNavigator, String themeId, OnSkinOperationListener listener) {
        this.skinData = viewNavigator;
        this.themeId = themeId;
        this.listener = listener;
    }

    @Override
    public void run() {
        // checkSkin deletes the theme file at themeId. The listener must be non-null and receives
        // only the success flag.
        boolean success = skinData.themeManager.checkSkin(themeId);
        listener.onSkinUnistalled(success);
    }
}
