/*
 * Prepares data for one language, keyboard type, layout type and orientation, and requires layout
 * info to be set already. It parses the layout at the current layout set from the directory
 * matched by base resource data, loads its drawables and caches the block under the same keys. It
 * then ensures theme manager, symbol and custom candidate data are loaded, in that order. These
 * loads run whether or not a layout was cached.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.skin.entities.LayoutInfo;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.service.data.entity.ResData;

/**
 * 解析并加载布局数据，随后加载主题、符号和自定义候选资源。
 */
class LayoutParseLoadTask implements Runnable {
    final SkinDataImpl skinData;
    final LanguageInfo languageInfo;
    final int languageId;
    final int keyboardType;
    final int layoutType;
    final boolean landscape;

    LayoutParseLoadTask(SkinDataImpl viewNavigator, LanguageInfo languageInfo, int languageId,
                        int kbtype, int layout, boolean landscape) {
        this.skinData = viewNavigator;
        this.languageInfo = languageInfo;
        this.languageId = languageId;
        this.keyboardType = kbtype;
        this.layoutType = layout;
        this.landscape = landscape;
    }

    @Override
    public void run() {
        LayoutInfo layoutInfo = skinData.getLayoutInfo();
        if (layoutInfo == null) {
            // Throws when no layout info is stored yet, for example before LayoutInfoLoadTask has
            // set it.
            throw new NullPointerException("layout info is null...");
        }

        if (CrashHelper.isCrashCollectOpen()) {
            ThemeInfo themeInfo = null;
            if (skinData.themeManager != null) {
                themeInfo = skinData.themeManager.getThemeInfo();
            }

            CrashHelper.log("SkinDataImpl", "Parse and load data in runnable, Current thread id is:"
                    + Thread.currentThread().getId() + ", Current Theme ID is "
                    + (themeInfo != null ? themeInfo.getThemeID() : "error"));
        }

        int layoutId = layoutInfo.getCurrentLayoutSetID();

        ResData layoutRes = skinData.getResDataInternal(false, null, false);

        LayoutBlock layoutBlock = null;
        // Null resource data skips parsing entirely.
        if (layoutRes != null) {
            layoutBlock = skinData.businessEntity.get().getLayout(languageInfo, languageId, keyboardType, layoutId, layoutType, landscape, layoutRes.matched_dir);
        }

        // Missing or empty blocks are not cached, so a later getCachedLayout lookup for these keys
        // misses and parses again.
        if (layoutBlock != null && !layoutBlock.isEmpty()) {
            boolean lower = skinData.isLowerCaseChineseInput(skinData.themeManager, layoutType);
            layoutBlock.loadDrawables(skinData.context, skinData, landscape, skinData.themeManager, lower, skinData.themeManager.getThemeTextRatio());
            skinData.cacheLayout(languageId, keyboardType, layoutType, landscape, layoutBlock);
        }

        skinData.ensureThemeManagerLoaded();

        //加载符号相关资源。
        skinData.ensureSymbolsLoaded();

        //加载自定义候选资源。
        skinData.ensureCustomCandLoaded();
    }
}
