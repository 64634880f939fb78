/*
 * Builds a LayoutBlock from key-value properties with the same create, fill and return cycle:
 * newParserData makes the block, parserProperty sets fields on it, and obtainResult returns it.
 * Rectangles and integers are parsed in place, while the background style and the two nested
 * layout groups are fetched from the shared parser set by section name, so those sections must be
 * resolvable there. newParserData has to run before the first property.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

public class HandwritingPanelParser extends AbsComplexDataParser {
    private LayoutBlock handwritingData;//将要解析的手写属性类

    /**
     * 获取解析结果
     */
    @Override
    public Object obtainResult() {
        return getData();
    }

    /**
     * 生成解解析结果
     */
    @Override
    public void newParserData() {
        handwritingData = new LayoutBlock();
    }

    /**
     * 创建预解析器，需要解析状态时重写该函数
     */
    @Override
    public void newPreParser() {

    }

    /**
     * 获取解析结果
     */
    protected LayoutBlock getData() {
        return handwritingData;
    }

    /**
     * 解析出line中的属性(key-value)
     */
    @Override
    public boolean parserProperty(String key, String value) {
        if (key.equalsIgnoreCase("Rect")) {
            // Rect and HCR_RECT are both split into a rectangle by StringUtils.splitRect; the
            // first becomes the bounds, the second the padding.
            handwritingData.setBounds(StringUtils.splitRect(value));
        } else if (key.equalsIgnoreCase("Back_Style")) {
            if (mParserSet != null) {
                Object styleData = mParserSet.getParserData(5, "Style" + value, null);
                if (styleData != null) {
                    BaseStyleData backStyle = (BaseStyleData) styleData;
                    backStyle.setStyleID(Integer.valueOf(value));
                    handwritingData.setBackgroundStyle(backStyle);
                }
            }
        } else if (key.equalsIgnoreCase("Keyboard")) {
            if (mParserSet != null) {
                // Keyboard and Cand both query parser type 2 and differ only in the section
                // prefix: value "1" loads "Keyboard1" as the primary block or "Cand1" as the
                // secondary block. A missing section leaves that block unset.
                Object keyboardData = mParserSet.getParserData(2, "Keyboard" + value, null);
                if (keyboardData != null) {
                    LayoutGroup keyboardDatas = (LayoutGroup) keyboardData;
                    handwritingData.setPrimaryBlock(keyboardDatas);
                }
            }
        } else if (key.equalsIgnoreCase("Cand")) {
            if (mParserSet != null) {
                Object candData = mParserSet.getParserData(2, "Cand" + value, null);
                if (candData != null) {
                    LayoutGroup candDatas = (LayoutGroup) candData;
                    handwritingData.setSecondaryBlock(candDatas);
                }
            }
        } else if (key.equalsIgnoreCase("HCR")) {
            // HCR is stored as integer flags and ID as the style type, both read through
            // ConvertUtils.getInt.
            handwritingData.setFlags(ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("HCR_RECT")) {
            handwritingData.setPadding(StringUtils.splitRect(value));
        } else if (key.equalsIgnoreCase("ID")) {
            handwritingData.setStyleType(ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("X_Offset")) {
            handwritingData.setThemeOffsetX(ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("Y_Offset")) {
            handwritingData.setThemeOffsetY(ConvertUtils.getInt(value));
        }
        return true;
    }
}
