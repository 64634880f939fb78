/*
 * Wraps a single copyThemeAssets call, with the stored theme id and info, as a Runnable.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

/**
 * 在后台复制主题资源。
 */
class ThemeInfoSaveTask implements Runnable {
    final SkinDataImpl skinData;
    final String themeId;
    final ThemeInfo themeInfo;

    ThemeInfoSaveTask(SkinDataImpl viewNavigator, String themeId, ThemeInfo themeInfo) {
        this.skinData = viewNavigator;
        this.themeId = themeId;
        this.themeInfo = themeInfo;
    }

    @Override
    public void run() {
        skinData.copyThemeAssets(themeId, themeInfo);
    }
}
