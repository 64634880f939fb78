/*
 * Loads data for the current theme. It first copies an assets theme that is marked as needing
 * save, then logs the theme id and records it for crash reports. It resolves resource data for the
 * theme and for the layout info at screen size, stores the theme's data and the ratios derived
 * from both, saves the theme id and seeds the alpha. It sends the main multi-color style when one
 * is parsed, and ends by sending message 17 with no payload.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.depend.datacollect.bugly.BuglyCrashConstants;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.depend.input.skin.manifest.ThemeManifest;
import com.iflytek.inputmethod.depend.input.skin.manifest.ThemeManifestItem;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.module.style.MultiColorStyle;

/**
 * 加载主题资源，应用主版面资源。
 */
class ThemeDataLoadTask implements Runnable {
    final SkinDataImpl skinData;
    final boolean forceSave;

    ThemeDataLoadTask(SkinDataImpl viewNavigator, boolean forceSave) {
        this.skinData = viewNavigator;
        this.forceSave = forceSave;
    }

    @Override
    public void run() {
        ThemeManifest themeManifest = skinData.themeManager.getThemeManifest();
        // Read only for the log line below.
        String newThemeID = skinData.config.getSettingManager().getThemeId();
        ThemeInfo themeInfo = skinData.themeManager.getThemeInfo();
        // Copies only a theme held in assets whose manifest entry has a path.
        if (themeInfo != null && themeInfo.isNeedSave() && themeManifest != null && skinData.themeManager.isInAssets()) {
            ThemeManifestItem themeManifestItem = themeManifest.getThemeManifestItem(themeInfo.getThemeID());
            if (themeManifestItem != null && themeManifestItem.getPath() != null) {
                skinData.copyThemeAssets(themeManifestItem.getPath(), themeInfo);
            }
        }

        if (CrashHelper.isCrashCollectOpen()) {
            CrashHelper.log("SkinDataImpl", "parse theme data in runnable, Current Thread ID is:"
                    + Thread.currentThread().getId() + ", themeId = " + newThemeID + ", Current Theme ID is "
                    + (themeInfo != null ? themeInfo.getThemeID() : "error"));
        }

        BuglyCrashConstants.recordSkinID(themeInfo != null ? themeInfo.getThemeID() : null, true);

        ResData resData = skinData.resolveThemeRes(themeInfo, skinData.getScreenWidth(), skinData.getScreenHeight(), forceSave);
        skinData.themeManager.setResData(resData);

        ResData resData2 = skinData.resolveLayoutRes(skinData.getLayoutInfo(), skinData.getScreenWidth(), skinData.getScreenHeight(), forceSave);

        // Example: a layout directory of 1080 over a theme directory of 720 gives a ratio of 1.5.
        // If either value is not positive, the ratio stays 1.
        int iw1 = ConvertUtils.getInt(resData.matched_dir);
        int iw2 = ConvertUtils.getInt(resData2.matched_dir);
        float theme_ratio = 1;
        if (iw1 > 0 && iw2 > 0) {
            theme_ratio = iw2 / (float) iw1;
        }

        skinData.themeManager.setThemeRatios(theme_ratio, resData.macthed_ratio_drawable, resData.matched_ratio_x);

        skinData.keyboardConfig.setThemeId(themeInfo.getThemeID());

        // A stored alpha of -1 is treated as unset, and the theme's own alpha is saved. Any other
        // stored value is kept.
        if (skinData.config.getSettingManager().getThemeAlpha(themeInfo.getThemeID()) == -1) {
            skinData.config.getSettingManager().setThemeAlpha(themeInfo.getThemeID(), themeInfo.getThemeAlaph());
        }

        /***************************加载主样式部分********************************/
        ItemStyle itemStyle = skinData.businessEntity.get().getItemStyle(false, resData2.matched_dir);
        if (itemStyle != null) {
            MultiColorStyle multiColorStyle = itemStyle.resolveMultiColorStyle(skinData.themeManager);
            skinData.sendMultiColorStyle(multiColorStyle);
        }

        skinData.sendMessage(17, null);
    }
}
