/*
 * Resolves the layout block and resource data for one language, keyboard type and layout type,
 * then passes both with the listener to notifyLayoutLoaded. A cached block is reused. Otherwise
 * the block is parsed from the business entity at the current layout set, and its drawables are
 * loaded but the block is not cached here. A missing landscape layout falls back to the portrait
 * block loaded with landscape drawables. A missing portrait layout throws. pendingLayoutKeys is
 * shared on the skin data: a key is added when a landscape block is parsed here, and removed in
 * the portrait fallback.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.mode.LayoutType;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnLayoutLoadFinishListener;

/**
 * 加载指定语种和布局类型的键盘布局数据，并通知回调。
 */
class LayoutDataLoadTask implements Runnable {
    final SkinDataImpl skinData;
    final int languageId;
    final boolean landscape;
    final int layoutType;
    final int keyboardType;
    final OnLayoutLoadFinishListener listener;

    LayoutDataLoadTask(SkinDataImpl viewNavigator, int languageId, boolean landscape,
                       int layout, int kbtype, OnLayoutLoadFinishListener listener) {
        this.skinData = viewNavigator;
        this.languageId = languageId;
        this.landscape = landscape;
        this.layoutType = layout;
        this.keyboardType = kbtype;
        this.listener = listener;
    }

    @Override
    public void run() {

        LanguageInfo languageInfo = skinData.languageProvider.getLanguageInfo(languageId);
        boolean isLand = landscape;
        // Special layout types use the portrait cache and parse even for a landscape request. Keys
        // and notifications below still use the requested orientation.
        if (skinData.isSpecialLayoutType(layoutType)) {
            isLand = false;
        }

        LayoutBlock layoutBlock = skinData.getCachedLayout(languageId, keyboardType, layoutType, isLand);
        if (layoutBlock != null) {
            ResData layoutRes;
            // A cached landscape block whose key is still pending gets resource data with the last
            // flag false. Every other cached block gets true, and special types pass true as the
            // first argument.
            if (!(isLand && skinData.pendingLayoutKeys.contains(SkinDataImpl.makeLayoutKey(skinData.languageProvider, languageId, keyboardType, layoutType, landscape)))) {
                if (skinData.isSpecialLayoutType(layoutType)) {
                    layoutRes = skinData.getResDataInternal(true, layoutBlock, true);
                } else {
                    layoutRes = skinData.getResDataInternal(isLand, layoutBlock, true);
                }
            } else {
                layoutRes = skinData.getResDataInternal(isLand, layoutBlock, false);
            }
            skinData.notifyLayoutLoaded(layoutBlock, listener, landscape, languageId, keyboardType, layoutType, layoutRes);
        } else {
            // Parsing uses the current layout set id and the directory matched by base resource
            // data fetched with no block.
            int layoutId = skinData.getLayoutInfo().getCurrentLayoutSetID();
            ResData goodResData = skinData.getResDataInternal(false, null, false);
            LayoutBlock good_xml = skinData.businessEntity.get().getLayout(languageInfo, languageId, keyboardType, layoutId, layoutType, isLand, goodResData.matched_dir);
            if (good_xml != null && !good_xml.isEmpty()) {
                ResData layoutRes;
                if (isLand) {
                    // Records the key, so a later cached hit for this landscape request takes the
                    // pending branch above.
                    skinData.pendingLayoutKeys.add(SkinDataImpl.makeLayoutKey(skinData.languageProvider, languageId, keyboardType, layoutType, landscape));
                    layoutRes = skinData.getResDataInternal(true, good_xml, false);
                } else {
                    if (skinData.isSpecialLayoutType(layoutType)) {
                        layoutRes = skinData.getResDataInternal(true, good_xml, true);
                    } else {
                        layoutRes = skinData.getResDataInternal(isLand, good_xml, true);
                    }
                }

                // Drawables follow isLand, the theme text ratio and isLowerCaseChineseInput for
                // this layout type.
                good_xml.loadDrawables(skinData.context, skinData, isLand, skinData.themeManager, skinData.isLowerCaseChineseInput(skinData.themeManager, layoutType), skinData.themeManager.getThemeTextRatio());
                skinData.notifyLayoutLoaded(good_xml, listener, landscape, languageId, keyboardType, layoutType, layoutRes);
            } else if (!landscape) {
                int m = LayoutType.getMethod(layoutType);
                int l = LayoutType.getLayout(layoutType);
                int p = LayoutType.getPannel(layoutType);
                throw new RuntimeException("Layout data null,land" + landscape
                        + ",layouttype:" + layoutType
                        + ",language:" + languageId
                        + ",method:" + m
                        + ",layout:" + l
                        + ",panel:" + p
                        + ",keyboardtype:" + keyboardType
                        + ", LayoutSet:" + layoutId
                        + ", Res:" + goodResData.matched_dir
                );
            } else {
                // For a landscape request with no landscape layout, the cached or freshly parsed
                // portrait block is reused and its drawables are loaded with the landscape flag
                // true.
                LayoutBlock good_xml2 = skinData.getCachedLayout(languageId, keyboardType, layoutType, false);
                if (good_xml2 == null) {
                    good_xml2 = skinData.businessEntity.get().getLayout(languageInfo, languageId, keyboardType, layoutId, layoutType, false, goodResData.matched_dir);
                    if (good_xml2 == null || good_xml2.isEmpty()) {
                        // Reached only when neither a landscape nor a portrait layout can be
                        // parsed.
                        throw new RuntimeException("Layout data null,land" + landscape + ",layouttype:" + layoutType + ",keyboardtype:" + keyboardType);
                    } else {
                        good_xml2.loadDrawables(skinData.context, skinData, true, skinData.themeManager, skinData.isLowerCaseChineseInput(skinData.themeManager, layoutType), skinData.themeManager.getThemeTextRatio());
                    }
                } else {
                    good_xml2.loadDrawables(skinData.context, skinData, true, skinData.themeManager, skinData.isLowerCaseChineseInput(skinData.themeManager, layoutType), skinData.themeManager.getThemeTextRatio());
                }

                ResData layoutRes2 = skinData.getResDataInternal(true, good_xml2, true);
                // Drops one matching pending key, if present, before notifying.
                int index = skinData.pendingLayoutKeys.indexOf(SkinDataImpl.makeLayoutKey(skinData.languageProvider, languageId, keyboardType, layoutType, landscape));
                if (index != -1) {
                    skinData.pendingLayoutKeys.remove(index);
                }
                skinData.notifyLayoutLoaded(good_xml2, listener, landscape, languageId, keyboardType, layoutType, layoutRes2);
            }
        }
    }
}
