/*
 * Replaces only the layout-background step of the common builder, keeping the candidate, area, key
 * and composing steps unchanged. It follows the same group lookups and writes the same 402 mask as
 * the parent, but registers style 201 for fewer layout IDs. The main layout covers 9 and 1, the
 * nine-key group covers 1, 9 and 11, and the abc nine-key group covers 2 and 8.
 */
package app;

import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.SingleColorStyle;

import java.util.HashMap;

public class CustomKeyThemeBuilder  extends CommonThemeBuilder{

    @Override
    protected void applyLayoutStyles(LayoutSet layoutSet, StyleTarget styleTarget, HashMap<String, ImageData> imageDataMap) {
        if (layoutSet == null || styleTarget == null)
            return;

        SingleColorStyle singleColorStyle;

        // 键盘主键面
        StyleDataFactory layoutGroup = layoutSet.getLayout("Layout");
        if (layoutGroup != null) {
            BaseStyleData background = layoutGroup.getStyleData(
                    201, imageDataMap);
            styleTarget.putStyle(201, background, false);
            // As in the parent, the main layout is written with the flag true before the nine-key
            // block writes IDs 1 and 9 again with false.
            styleTarget.putLayoutStyle(9, 201, background, true);
            styleTarget.putLayoutStyle(1, 201, background, true);
        }
        // 语音面
        layoutGroup = layoutSet.getLayout("Layout_Speech");
        if (layoutGroup != null) {
            BaseStyleData background = layoutGroup.getStyleData(
                    201, imageDataMap);
            styleTarget.putLayoutStyle(3, 201, background, false);
        }
        // 键盘遮罩面
        singleColorStyle = new SingleColorStyle(0);
        singleColorStyle.setStyleID(402);
        styleTarget.putStyle(402, singleColorStyle, false);
        // 键盘九宫背景
        layoutGroup = layoutSet.getLayout("Layout_Sp");
        // "Layout_Sp" is preferred, and "Layout_9" is looked up only when it is absent.
        if (layoutGroup == null)
            layoutGroup = layoutSet.getLayout("Layout_9");
        if (layoutGroup != null) {
            BaseStyleData background = layoutGroup.getStyleData(
                    201, imageDataMap);
            styleTarget.putLayoutStyle(1, 201, background, false);
            styleTarget.putLayoutStyle(9, 201, background, false);
            styleTarget.putLayoutStyle(11, 201, background, false);
        }
        // 键盘abc九宫背景
        layoutGroup = layoutSet.getLayout("Layout_26_Sp");
        if (layoutGroup != null) {
            BaseStyleData background = layoutGroup.getStyleData(
                    201, imageDataMap);
            styleTarget.putLayoutStyle(2, 201, background, false);
            styleTarget.putLayoutStyle(8, 201, background, false);
        }
    }
}
