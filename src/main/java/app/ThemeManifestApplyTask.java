/*
 * Loads the theme manifest and picks a theme from it. When settings hold no theme id, or the
 * manifest lacks that id, it falls back to applyThemeManifest with the force flag. Otherwise it
 * sets the item's path, loads the theme at screen size and applies the music skin state. A null
 * manifest leaves everything unchanged.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.depend.input.skin.manifest.ThemeManifest;
import com.iflytek.inputmethod.depend.input.skin.manifest.ThemeManifestItem;

/**
 * 从主题清单中加载当前主题。
 */
class ThemeManifestApplyTask implements Runnable {
    final SkinDataImpl skinData;
    final boolean forceApply;

    ThemeManifestApplyTask(SkinDataImpl viewNavigator, boolean forceApply) {
        this.skinData = viewNavigator;
        this.forceApply = forceApply;
    }

    @Override
    public void run() {
        skinData.themeManager.loadThemeManifest();

        ThemeManifest themeManifest = skinData.themeManager.getThemeManifest();

        String newThemeID = skinData.config.getSettingManager().getThemeId();
        if (themeManifest != null) {
            if (newThemeID == null) {
                skinData.applyThemeManifest(themeManifest, forceApply);
            } else {
                //非默认语种下只使用默认主题
                if (!skinData.isDefaultLanguage && !TextUtils.equals(newThemeID, "b1cffd80-16f8-11ea-aaef-0800200c9a66")) {
                    // Outside the default language, any other saved id is swapped for this fixed
                    // id before the lookup. The saved setting itself is not changed here.
                    newThemeID = "b1cffd80-16f8-11ea-aaef-0800200c9a66";
                }

                ThemeManifestItem themeManifestItem = themeManifest.getThemeManifestItem(newThemeID);
                if (themeManifestItem != null) {
                    //存在此皮肤，可以加载
                    skinData.themeManager.setThemePath(true, themeManifestItem.getPath());
                    // The theme is loaded for the screen size once its path is set.
                    skinData.themeManager.loadTheme(skinData.getScreenWidth(), skinData.getScreenHeight());
                    // Music skin state is taken from the theme that was just loaded.
                    skinData.applyMusicSkin(skinData.musicSkinListener, skinData.themeManager.getMusicSoundSkin(), skinData.themeManager.isMusicSkin());
                } else {
                    //找不到此皮肤
                    skinData.applyThemeManifest(themeManifest, forceApply);
                }
            }
        }
    }
}
