/*
 * Builds one ColorStyle per parse: newParserData creates it, parserProperty fills it one key-value
 * pair at a time, and obtainResult returns that same instance. Style keys are resolved through the
 * shared parser set by section name, while offsets are read as integers. newParserData must run
 * before parserProperty, because every property is written straight into the instance it creates.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

public class CompParser extends AbsComplexDataParser {
    private ColorStyle compData;//将要解析的组件属性类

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
        compData = new ColorStyle();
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
    protected ColorStyle getData() {
        return compData;
    }

    /**
     * 解析出line中的属性(key-value)
     */
    @Override
    public boolean parserProperty(String key, String value) {
        // Key names match case-insensitively; any other key is ignored and true is still returned,
        // so an unknown line never stops the parse.
        if (key.equalsIgnoreCase("Back_Style")) {
            if (mParserSet != null) {
                Object styleData = mParserSet.getParserData(5, "Style" + value, null);
                if (styleData != null) {
                    BaseStyleData backStyle = (BaseStyleData) styleData;
                    // With value "12" the lookup is for section "Style12" and that style gets id
                    // 12; if no such style is found, nothing is changed.
                    backStyle.setStyleID(Integer.valueOf(value));
                    compData.setBackgroundStyle(backStyle);
                }
            }
        } else if (key.equalsIgnoreCase("Fore_Style")) {
            if (mParserSet != null) {
                Object styleData = mParserSet.getParserData(5, "Style" + value, null);
                if (styleData != null) {
                    BaseStyleData foreStyle = (BaseStyleData) styleData;
                    foreStyle.setStyleID(Integer.valueOf(value));
                    compData.setStyle(foreStyle);
                }
            }
        } else if (key.equalsIgnoreCase("X_Offset")) {
            compData.setThemeOffsetX(ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("Y_Offset")) {
            compData.setThemeOffsetY(ConvertUtils.getInt(value));
        }
        return true;
    }
}
