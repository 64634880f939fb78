/*
 * Shared base for style parsers. A subclass creates the style object in newParserData, handles its
 * own keys in parserProperty and passes the rest up here, where the theme type, style type, alpha
 * and colour-change keys are read. obtainResult hands back whatever getStyleData returns.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

/**
 * 通用的样式数据的解析基类。各个样式的解析基类需要继承这个类。
 * 
 */
public abstract class BaseStyleParser extends AbsComplexDataParser
{
    /**
     * 存放样式数据的对象
     */
    protected BaseStyleData styleData;

    protected BaseStyleData getStyleData()
    {
        return styleData;
    }

    /**
     * Going through getStyleData rather than the field lets a subclass change the result, as the
     * main-colour parser does to hold back incomplete data.
     */
    @Override
    public Object obtainResult()
    {
        return getStyleData();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {

        // Names match case-insensitively. styleData must have been created by newParserData first,
        // or these setters throw NullPointerException.
        if (name.equalsIgnoreCase("Theme_Type"))
        {
            styleData.setThemeType(ConvertUtils.getInt(value));
        }
        else if (name.equalsIgnoreCase("Type"))
        {
            styleData.setStyleType(ConvertUtils.getInt(value));
        }
        else if (name.equalsIgnoreCase("Alpha"))
        {
            styleData.setAlpha(parseAlpha(value));
        }
        else if (name.equalsIgnoreCase("Color_Change"))
        {
            // 解析色彩改变规则
            styleData.setColorChangeArray(getColorChangeArray(value));
        }

        // Unknown names are ignored but still report true.
        return true;
    }

    /**
     * 将透明度百分比转换为alpha值，未配置时为255
     */
    private static int parseAlpha(String inputString)
    {
        // The value is a transparency percentage. For example 0 gives 255, 50 gives 128 and 100
        // gives 0. A non-numeric value throws NumberFormatException.
        return inputString == null ? 255 : Math.min(255, (int) (256.0 * ((100 - Integer.parseInt(inputString)) / 100.0)));
    }
}
