package com.iflytek.inputmethod.depend.settingprocess.constants;

import com.iflytek.inputmethod.depend.input.mode.LayoutType;

/**
 * Maps the layout-switch keys to the layout types they select, and the keyboard layout to its
 * item in the language-layout dialog.
 */
public final class SwitchLanguageConstants {

    private SwitchLanguageConstants() {
    }

    /**
     * The two language layouts (-2331 and -2373) use the skin-dependent types 89 and 106; a
     * landscape double-row key falls back to its portrait layout. Unknown keys give the 9-key
     * pinyin layout.
     */
    public static int getLayoutType(int keyCode) {
        // Two pairs of keys share a layout: -1325 and -1339 both select LAYOUT_BH, and -1328 and
        // -1341 both select LAYOUT_EN_9.
        switch (keyCode) {
            case -1323:
                return LayoutType.LAYOUT_PY_13;
            case -1324:
                return LayoutType.LAYOUT_PY_26;
            case -1325:
            case -1339:
                return LayoutType.LAYOUT_BH;
            case -1326:
                return LayoutType.LAYOUT_HARF_HCR;
            case -1327:
                return LayoutType.LAYOUT_FULL_HCR;
            case -1328:
            case -1341:
                return LayoutType.LAYOUT_EN_9;
            case -1329:
                return LayoutType.LAYOUT_EN_13;
            case -1330:
                return LayoutType.LAYOUT_EN_26;
            case -1336:
                return LayoutType.LAYOUT_PY_9_LAND_SINGLE;
            case -1338:
                return LayoutType.LAYOUT_BH_LAND_SINGLE;
            case -1340:
                return LayoutType.LAYOUT_EN_9_LAND_SINGLE;
            case -2331:
                return 89;
            case -2373:
                return 106;
            default:
                return LayoutType.LAYOUT_PY_9;
        }
    }

    /**
     * Layouts 103 and 104 are the two language layouts (items 1 and 2); every other layout is the
     * default item 0.
     */
    public static int getCurrentLayoutPosition(int layout) {
        // Only 103 and 104 have items of their own. The types 89 and 106 from getLayoutType are
        // not among them and give item 0.
        if (layout == 103) {
            return 1;
        }
        if (layout == 104) {
            return 2;
        }
        return 0;
    }
}
