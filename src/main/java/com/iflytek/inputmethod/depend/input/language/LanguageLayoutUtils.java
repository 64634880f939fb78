/*
 * Picks the layout entry of a LanguageInfo that fits the current keyboard state. Panel 0 needs
 * keyboard, method, layout and panel all to match, while any other panel matches on panel number
 * alone, so keyboardId, methodId and layoutId are ignored there.
 */
package com.iflytek.inputmethod.depend.input.language;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo.LayoutsInfo;

public class LanguageLayoutUtils {

    public static LanguageInfo.LayoutsInfo matchLayoutsInfo(LanguageInfo info, int keyboardId, int methodId, int layoutId, int keyboardPanel) {
        // panel 0 is the main panel
        return keyboardPanel == 0 ? matchMainPanelLayoutsInfo(info, keyboardId, methodId, layoutId, keyboardPanel)
                :
                matchNotMainPanelLayoutsInfo(info, keyboardPanel);
    }


    private static LanguageInfo.LayoutsInfo matchMainPanelLayoutsInfo(LanguageInfo info, int keyboardId, int methodId, int layoutId, int keyboardPanel) {
        LanguageInfo.LayoutsInfo result = null;
        // The first match in list order wins and no match returns null; with panel 0, keyboard 2,
        // method 1 and layout 3, only an entry having exactly those four values is returned.
        for (LanguageInfo.LayoutsInfo item : info.getLayoutsList()) {
            if (item.getKeyboard() == keyboardId
                    && item.getMethod() == methodId
                    && item.getLayout() == layoutId
                    && item.getPanel() == keyboardPanel) {
                result = item;
                break;
            }
        }
        return result;
    }

    private static LanguageInfo.LayoutsInfo matchNotMainPanelLayoutsInfo(LanguageInfo info, int keyboardPanel) {
        LanguageInfo.LayoutsInfo result = null;
        for (LanguageInfo.LayoutsInfo item : info.getLayoutsList()) {
            // For panel 5, the first entry whose panel is 5 is returned whatever its keyboard,
            // method or layout.
            if (item.getPanel() == keyboardPanel) {
                result = item;
                break;
            }
        }
        return result;
    }

}
