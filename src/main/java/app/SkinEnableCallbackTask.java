/*
 * Applies a theme by id and path through applyThemeInternal with the given reload and force flags.
 * On success, the listener gets the theme manager's current theme id and true. On failure, it gets
 * null and false.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;

class SkinEnableCallbackTask implements Runnable {
    final SkinDataImpl skinData;
    final LanguageInfo languageInfo;
    final String themeId;
    final String path;
    final boolean reloadRes;
    final boolean forceEnable;
    final OnSkinOperationListener listener;

    SkinEnableCallbackTask(SkinDataImpl viewNavigator, LanguageInfo languageInfo, String themeId, String path, boolean reloadRes, boolean forceEnable, OnSkinOperationListener listener) {
        this.skinData = viewNavigator;
        this.languageInfo = languageInfo;
        this.themeId = themeId;
        this.path = path;
        this.reloadRes = reloadRes;
        this.forceEnable = forceEnable;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (skinData.applyThemeInternal(languageInfo, themeId, path, reloadRes, forceEnable)) {
            // The listener is called without a null check, so callers must pass a non-null
            // listener.
            listener.onSkinEnabled(skinData.themeManager.getThemeInfo().getThemeID(), true);
        } else {
            listener.onSkinEnabled(null, false);
        }
    }
}
