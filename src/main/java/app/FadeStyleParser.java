/*
 * Extends the composite style parser so that its data object is an AreaGroup, which also carries
 * up-fade, down-fade and separator styles. newParserData installs the AreaGroup, and the casts in
 * getFadeStyle and parserProperty depend on it. STYLE and Type fall through to the parent, which
 * fills the same object.
 */
package app;

import com.iflytek.inputmethod.service.data.module.style.CompatibleStyleData;

/**
 * 渐变样式，支持向上渐变、向下渐变样式及分隔样式
 */
public class FadeStyleParser extends CompatibleStyleParser
{

    @Override
    protected StyleDataFactory getStyleData()
    {
        return getFadeStyle();
    }

    @Override
    public Object obtainResult()
    {
        return getFadeStyle();
    }

    @Override
    public void newParserData()
    {
        styleData = new AreaGroup();
    }

    protected AreaGroup getFadeStyle()
    {
        return (AreaGroup) styleData;
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("UP_FADE_STYLE"))
        {
            // Each fade or separator key is resolved through parser id 23, and a null result
            // leaves that slot untouched.
            Object style = mParserSet.getParserData(23, value, null);
            if (style != null)
            {
                ((AreaGroup) styleData).setUpFadeStyle((CompatibleStyleData) style);
            }
        }
        else if (key.equalsIgnoreCase("DOWN_FADE_STYLE"))
        {
            Object style = mParserSet.getParserData(23, value, null);
            if (style != null)
            {
                ((AreaGroup) styleData).setDownFadeStyle((CompatibleStyleData) style);
            }
        }
        else if (key.equalsIgnoreCase("SEPARATOR_STYLE"))
        {
            Object style = mParserSet.getParserData(23, value, null);
            if (style != null)
            {
                ((AreaGroup) styleData).setSeparatorStyle((CompatibleStyleData) style);
            }
        }
        else
        {
            // Any other key, including unknown ones, goes to the parent handler, which returns
            // true whether or not it recognized the key.
            return super.parserProperty(key, value);
        }
        return true;
    }

}
