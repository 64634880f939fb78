/*
 * Fills one ThemeInfo from key/value properties passed in by the AbsSimpleDataParser base.
 * newParserData must run first to create the object, each parserProperty call then sets one field
 * on it, and obtainResult returns that same instance. Keys match ignoring case, each value is
 * converted to the float, int, boolean or comma-split array its field needs, and unknown keys are
 * dropped.
 */
package com.iflytek.inputmethod.depend.input.skin;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

public class CompatibleThemeInfoParser extends AbsSimpleDataParser<ThemeInfo>
{
    /**
     * Null until newParserData runs, then shared by every parserProperty call until obtainResult
     * hands it out.
     */
    private ThemeInfo mThemeInfo;
    
    @Override
    public void newParserData()
    {
        mThemeInfo = new ThemeInfo();
    }

    @Override
    protected ThemeInfo obtainResult()
    {
        return mThemeInfo;
    }

    /**
     * Returns true for every key, unknown ones included, so no property is ever reported as
     * rejected; key must not be null because equalsIgnoreCase is called on it.
     */
    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("Platform"))
        {
            mThemeInfo.setPlatForm(value);
        }
        else if (key.equalsIgnoreCase("Name"))
        {
            mThemeInfo.setThemeName(value);
        }
        else if (key.equalsIgnoreCase("Author"))
        {
            mThemeInfo.setAuthorName(value);
        }
        else if (key.equalsIgnoreCase("Version"))
        {
            mThemeInfo.setThemeVersion(ConvertUtils.getFloat(value));
        }
        else if (key.equalsIgnoreCase("Resolution"))
        {
            mThemeInfo.setResolution(StringUtils.splitString(value, ','));
        }
        else if (key.equalsIgnoreCase("ID"))
        {
            mThemeInfo.setThemeID(value);
        }
        else if (key.equalsIgnoreCase("THEME_ALPHA"))
        {
            mThemeInfo.setThemeAlaph(parseThemeAlpha(value));
        }
        else if (key.equalsIgnoreCase("DESCRIPTION"))
        {
            mThemeInfo.setDescription(value);
        }
        else if (key.equalsIgnoreCase("Default_Res"))
        {
            mThemeInfo.setDefaultRes(value);
        }
        else if (key.equalsIgnoreCase("LAYOUT_SUPPORT"))
        {
            // Only the integer 1 turns inner layout support on; any other result of
            // ConvertUtils.getInt leaves it off.
            mThemeInfo.setSupportInnerLayout(ConvertUtils.getInt(value) == 1);
        }
        else if (key.equalsIgnoreCase("THEME_FROM"))
        {
            mThemeInfo.setThemeFrom(ConvertUtils.getInt(value));
        }
        else if (key.equalsIgnoreCase("ICON_TOP_LEFT"))
        {
            mThemeInfo.setTopLeftIcon(value);
        }
        else if (key.equalsIgnoreCase("ICON_BOTTOM_LEFT"))
        {
            // The first comma-separated part is the icon and an optional second part is passed
            // along, with null when absent, so "a,b" sets ("a", "b") and "a" sets ("a", null);
            // nothing is set if the split gives no parts.
            String[] bottom_left = StringUtils.splitString(value, ',');
            if (bottom_left != null && bottom_left.length > 0)
            {
                mThemeInfo.setBottomLeftIcon(bottom_left[0],
                        bottom_left.length > 1 ? bottom_left[1] : null);
            }
        }
        else if (key.equalsIgnoreCase("ICON_BOTTOM_RIGHT"))
        {
            String[] bottom_right = StringUtils.splitString(value, ',');
            if (bottom_right != null && bottom_right.length > 0)
            {
                mThemeInfo.setBottomRightIcon(bottom_right[0],
                        bottom_right.length > 1 ? bottom_right[1] : null);
            }
        }
        return true;
    }
    
    /**
     * A value ending in "%" is scaled from percent to 0..255 with integer math (50% gives 255 * 50
     * / 100 = 127), and any other value is taken as the alpha directly; null and a bare "%" keep
     * the default 255.
     */
    private int parseThemeAlpha(String value)
    {
        int alpha = 255;
        final String DELIMITER = "%";
        if (value == null)
        {
            return alpha;
        }
        
        if (value.endsWith(DELIMITER))
        {
            int pos = value.length();
            if (pos > 1)
            {
                pos = value.length() - DELIMITER.length();
                String alp = value.substring(0, pos);
                int percent = ConvertUtils.getInt(alp);
                alpha = 255 * percent / 100;
            }
        }
        else
        {
            alpha = ConvertUtils.getInt(value);
        }
        
        return alpha;
    }
}
