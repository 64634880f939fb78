/*
 * Parses composing-text foreground styles into a ComposingForeStyle. The normal, fixed and invalid
 * colours and the font size are read here, and every other key falls through to the base parser.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.service.data.module.style.ComposingForeStyle;

public class ComposingForeStyleParser extends BaseStyleParser
{

    @Override
    public void newPreParser()
    {
    }

    @Override
    public void newParserData()
    {
        // The field is typed as the base style, so each branch below casts it; this must run
        // before parserProperty.
        styleData = new ComposingForeStyle();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {

        // / 分开处理
        if (name.equalsIgnoreCase("NM_Color"))
        {
            int colorValue = ConvertUtils.getColor(value);
            ((ComposingForeStyle) styleData).setNormalColor(colorValue);
        }
        else if (name.equalsIgnoreCase("FX_Color"))
        {
            ((ComposingForeStyle) styleData).setFixedColor(ConvertUtils.getColor(value));
        }
        else if (name.equalsIgnoreCase("IV_Color"))
        {
            ((ComposingForeStyle) styleData).setInvalidColor(ConvertUtils.getColor(value));
        }
        else if (name.equalsIgnoreCase("Font_Size"))
        {

            ((ComposingForeStyle) styleData).setFontSize(ConvertUtils.getFloat(value));
        }
        else
        {
            // Unmatched keys return the base parser's result.
            return super.parserProperty(name, value);
        }
        return true;
    }
}
