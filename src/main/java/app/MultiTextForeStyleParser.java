/*
 * Parses text styles that add pressed, focused, selected and disabled colours to the single text
 * style, producing a MultiTextForeStyle. Fonts, texts and the normal colour are left to the
 * parent.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;

/**
 * 带多种状态的一般文字样式解析类。
 * 
 */
public class MultiTextForeStyleParser extends SingleTextForeStyleParser
{

    /**
     * {@inheritDoc}
     */
    @Override
    public void newParserData()
    {
        // The parent's branches cast this same object to SingleTextForeStyle, and the menu text
        // parser replaces it in turn.
        styleData = new MultiTextForeStyle();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {

        // / 分开处理
        if (name.equalsIgnoreCase("PS_Color"))
        {
            int colorValue = ConvertUtils.getColor(value);
            ((MultiTextForeStyle) styleData).setPressedColor(colorValue);
        }
        else if (name.equalsIgnoreCase("FS_Color"))
        {
            int colorValue = ConvertUtils.getColor(value);
            ((MultiTextForeStyle) styleData).setFocusedColor(colorValue);
        }
        else if (name.equalsIgnoreCase("SL_Color"))
        {
            int colorValue = ConvertUtils.getColor(value);
            ((MultiTextForeStyle) styleData).setSelectedColor(colorValue);
        }
        else if (name.equalsIgnoreCase("DS_Color"))
        {
            int colorValue = ConvertUtils.getColor(value);
            ((MultiTextForeStyle) styleData).setDisabledColor(colorValue);
        }
        else if (name.equalsIgnoreCase("Color_Change"))
        {
            // 解析色彩改变规则
            styleData.setColorChangeArray(getColorChangeArray(value));
        }
        else
        {
            // Unmatched keys travel up through the single text parser to the base parser, which
            // returns true even for names that none of them know.
            return super.parserProperty(name, value);
        }
        return true;
    }
}
