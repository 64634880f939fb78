/*
 * Switches the active layout set to the requested id. When entering or leaving set 2, it first
 * remaps the current language's layout type. It then drops the main panel layouts, parses the new
 * layout and caches it. Only when a block comes back does it save the id in RunConfig, turn the
 * English dictionary setting off, update and send the layout info, and notify. The listener gets
 * true with the new id, or false with the old one.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.inputmethod.service.data.entity.ResData;

/**
 * 处理切换布局类型需求。
 */
class LayoutSwitchTask implements Runnable {
    final SkinDataImpl skinData;
    final int layout;
    final OnSkinOperationListener listener;

    LayoutSwitchTask(SkinDataImpl viewNavigator, int layout, OnSkinOperationListener listener) {
        this.skinData = viewNavigator;
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public void run() {
        int oldLayout = RunConfig.getLayoutID();
        int languageId = skinData.languageProvider.getCurrentLanguage().getId();
        int kbtype = skinData.getLanguageLayoutType(languageId);
        //切换到布局 2 或从布局 2 切走时，调整布局类型。
        if (oldLayout != layout) {
            // Entering set 2, type 16 becomes 18 and type 0 becomes 2. Leaving set 2 reverses
            // this. Other types, and an unchanged set id, keep their value.
            if (layout == 2) {
                if (kbtype == 16) {
                    kbtype = 18;
                } else if (kbtype == 0) {
                    kbtype = 2;
                }
            } else if (oldLayout == 2) {
                if (kbtype == 18) {
                    kbtype = 16;
                } else if (kbtype == 2) {
                    kbtype = 0;
                }
            }
        }

        skinData.removeMainPanelLayouts();
        ResData layoutRes = skinData.getResDataInternal(false, null, false);
        // Parsed with null language info and zero language id and keyboard type. The cache entry
        // uses the current language id with keyboard type 0.
        LayoutBlock layoutBlock = skinData.businessEntity.get().getLayout(null, 0, 0, layout, kbtype, false, layoutRes.matched_dir);
        if (layoutBlock != null && !layoutBlock.isEmpty()) {
            boolean lower = skinData.isLowerCaseChineseInput(skinData.themeManager, kbtype);
            layoutBlock.loadDrawables(skinData.context, skinData, false, skinData.themeManager, lower, skinData.themeManager.getThemeTextRatio());
            skinData.cacheLayout(languageId, 0, kbtype, false, layoutBlock);
        }

        // An empty but non-null block still counts as success, even though it was not cached
        // above.
        if (layoutBlock != null) {
            RunConfig.setLayoutID(layout);
            Settings.setEnglishDictOn(false);
            skinData.getLayoutInfo().setCurrentLayoutSetID(layout);
            skinData.sendLayoutInfo(skinData.getLayoutInfo());

            skinData.notifyLayoutEnabled(layout);

            listener.onLayoutEnabled(true, layout);
        } else {
            listener.onLayoutEnabled(false, oldLayout);
        }
    }
}
