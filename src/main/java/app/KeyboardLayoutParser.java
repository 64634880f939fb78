/*
 * Builds a LayoutGroup from key-value properties and, through range keys, gathers child items and
 * child blocks parsed elsewhere: each index in a range is looked up in the shared parser set under
 * a prefixed section name and appended in ascending order. newParserData must run before
 * parserProperty, and the referenced Key, List and Style sections are looked up at the moment the
 * corresponding key is parsed.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

public class KeyboardLayoutParser extends AbsComplexDataParser {
    private LayoutGroup keyboardData;//将要解析的布局属性类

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
        keyboardData = new LayoutGroup();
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
    protected LayoutGroup getData() {
        return keyboardData;
    }

    /**
     * 解析出line中的属性(key-value)
     */
    @Override
    public boolean parserProperty(String key, String value) {
        if (key.equalsIgnoreCase("Rect")) {
            keyboardData.setBounds(StringUtils.splitRect(value));
        } else if (key.equalsIgnoreCase("Back_Style")) {
            // Back_Style sets one style object as both background and foreground, so both share
            // the same instance and its id.
            Object styleData = mParserSet.getParserData(5, "Style" + value, null);
            if (styleData != null) {
                BaseStyleData backStyle = (BaseStyleData) styleData;
                backStyle.setStyleID(Integer.valueOf(value));
                keyboardData.setBackgroundStyle(backStyle);
                keyboardData.setForegroundStyle(backStyle);
            }
        } else if (key.equalsIgnoreCase("Cand_Back_Style")) {
            if (mParserSet != null) {
                Object styleData = mParserSet.getParserData(5, "Style" + value, null);
                if (styleData != null) {
                    BaseStyleData backStyle = (BaseStyleData) styleData;
                    backStyle.setStyleID(Integer.valueOf(value));
                    // Cand_Back_Style sets only the second background and leaves the foreground
                    // alone.
                    keyboardData.setBackgroundStyle2(backStyle);
                }
            }
        } else if (key.equalsIgnoreCase("Key_Num_Range")) {
            //解析对应key的值
            int[] keyRange = StringUtils.splitInt(value, ',');
            // Ranges are inclusive: "3,5" fetches Key3, Key4 and Key5 and appends each one found;
            // missing indices are skipped, and a start above the end adds nothing.
            for (int i = keyRange[0]; i < keyRange[1] + 1; i++) {
                Object keyData = mParserSet.getParserData(4, "Key" + i, null);
                if (keyData != null) {
                    LayoutItemChild keyDatas = (LayoutItemChild) keyData;
                    keyboardData.addItemChild(keyDatas);
                }
            }
        } else if (key.equalsIgnoreCase("List_Num_Range")) {
            int[] listRange = StringUtils.splitInt(value, ',');
            // List ranges follow the same inclusive rule but fetch List sections and add them as
            // GridBuilder blocks.
            for (int i = listRange[0]; i < listRange[1] + 1; i++) {
                Object listData = mParserSet.getParserData(3, "List" + i, null);
                if (listData != null) {
                    GridBuilder listDatas = (GridBuilder) listData;
                    keyboardData.addBlockChild(listDatas);
                }
            }
        } else if (key.equalsIgnoreCase("ID")) {
            keyboardData.setStyleType(ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("X_Offset")) {
            keyboardData.setThemeOffsetX(ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("Y_Offset")) {
            keyboardData.setThemeOffsetY(ConvertUtils.getInt(value));
        }
        return true;
    }
}
