/*
 * Parses a text style into a SingleTextForeStyle: font and system font names, font size, normal
 * colour, text in three variants, alignment and the colour-change rule. Unknown keys fall through
 * to the base parser. The multi-state and menu parsers build on this class by replacing the style
 * object.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.service.data.module.style.SingleTextForeStyle;

/**
 * 一般文字样式解析类。
 * 
 */
public class SingleTextForeStyleParser extends BaseStyleParser
{
    /**
     * {@inheritDoc}
     */
    @Override
    public void newPreParser()
    {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void newParserData()
    {
        // Subclasses replace this object, and every cast below must fit their types.
        styleData = new SingleTextForeStyle();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {

        // / 分开处理
        if (name.equalsIgnoreCase("Font"))
        {
            ((SingleTextForeStyle) styleData).setFontName(value);
        }
        else if (name.equalsIgnoreCase("System_Font"))
        {
            ((SingleTextForeStyle) styleData).setSystemFontName(value);
        }
        else if (name.equalsIgnoreCase("Font_Size"))
        {
            // Float.valueOf throws NumberFormatException for non-numeric text and
            // NullPointerException for null.
            float fontSize = Float.valueOf(value);
            ((SingleTextForeStyle) styleData).setFontSize(fontSize);
        }
        else if (name.equalsIgnoreCase("NM_Color"))
        {
            int colorValue = ConvertUtils.getColor(value);
            ((SingleTextForeStyle) styleData).setNormalColor(colorValue);
        }
        else if (name.equalsIgnoreCase("Text"))
        {
            // Text containing a literal backslash-u sequence is passed through
            // ConvertUtils.getUnicodeString; any other text is stored as written. The two variants
            // below follow the same rule.
            if (value.contains("\\u"))
            {
                value = ConvertUtils.getUnicodeString(value);
            }
            ((SingleTextForeStyle) styleData).setText(value);
        }
        else if (name.equalsIgnoreCase("TEXT_EN"))
        {
            if (value.contains("\\u"))
            {
                value = ConvertUtils.getUnicodeString(value);
            }
            ((SingleTextForeStyle) styleData).setTextEn(value);
        }
        else if (name.equalsIgnoreCase("TEXT_TW"))
        {
            if (value.contains("\\u"))
            {
                value = ConvertUtils.getUnicodeString(value);
            }
            ((SingleTextForeStyle) styleData).setTextTw(value);
        }
        else if (name.equalsIgnoreCase("Text_Align"))
        {
            ((SingleTextForeStyle) styleData).setAlign(ConvertUtils.getInt(value));
        }
        else if (name.equalsIgnoreCase("Text_Align_Ignore_Space"))
        {
            ((SingleTextForeStyle) styleData).setAlignIgnoreSpace((ConvertUtils.getInt(value) != 0));
        }
        else if (name.equalsIgnoreCase("Color_Change"))
        {
            // 解析色彩改变规则
            styleData.setColorChangeArray(getColorChangeArray(value));
        }
        else
        {
            // Unmatched keys return the base parser's result.
            return super.parserProperty(name, value);
        }
        return true;
    }

}
