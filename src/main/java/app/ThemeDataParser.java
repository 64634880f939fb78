/*
 * Assembles a LayoutSet that describes a theme from property pairs. List-valued keys hold
 * comma-separated names, and each name is resolved through the parser set under a key-specific
 * parser id. Colour, ratio and flag keys are converted inline. Everything is written into the
 * LayoutSet created by newParserData, which obtainResult returns.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

public class ThemeDataParser extends AbsComplexDataParser
{
    /**
     * A new LayoutSet is created by each newParserData call, and properties accumulate into it
     * until the next call.
     */
    LayoutSet themeData;

    @Override
    public Object obtainResult()
    {
        return getThemeData();
    }

    /**
     * 创建数据对象的时机。<br>
     */
    @Override
    public void newParserData()
    {
        themeData = new LayoutSet();
    }

    @Override
    public void newPreParser()
    {
    }

    protected LayoutSet getThemeData()
    {
        return themeData;
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("LAYOUT"))
        {
            String[] split = StringUtils.splitString(value, ',');
            // An empty or unsplittable list ends handling early but still reports success. The
            // same guard repeats for each list key.
            if (split == null || split.length <= 0)
            {
                return true;
            }
            for (int i = 0; i < split.length; i++)
            {
                // Layout names resolve through parser id 31, and every resolved entry is added
                // under its own name. Names that resolve to null are skipped, so "a,b" with b
                // missing adds only a.
                Object meta = mParserSet.getParserData(31, split[i], null);
                if (meta != null)
                {
                    themeData.addLayout(split[i], (CropStyleDataFactory) meta);
                }
            }
        }
        else if (key.equalsIgnoreCase("KEYBOARD"))
        {
            String[] split = StringUtils.splitString(value, ',');
            if (split == null || split.length <= 0)
            {
                return true;
            }
            for (int i = 0; i < split.length; i++)
            {
                // Keyboards resolve through parser id 17 and are added under each name.
                Object ret = mParserSet.getParserData(17, split[i], null);
                if (ret != null)
                {
                    themeData.addKeyboard(split[i], (StyleDataFactory) ret);
                }
            }
        }
        else if (key.equalsIgnoreCase("BALLOON"))
        {
            String[] split = StringUtils.splitString(value, ',');
            if (split == null || split.length <= 0)
            {
                return true;
            }
            for (int i = 0; i < split.length; i++)
            {
                // Only one balloon is kept, unlike the name-keyed lists. The loop stops at the
                // first name that resolves, so later names act only as fallbacks.
                Object balloon = mParserSet.getParserData(36, split[i], null);
                if (balloon != null)
                {
                    themeData.setBalloon((ImageColorStyle) balloon);
                    break;
                }
            }
        }
        else if (key.equalsIgnoreCase("COMPOSING"))
        {
            String[] split = StringUtils.splitString(value, ',');
            if (split == null || split.length <= 0)
            {
                return true;
            }
            for (int i = 0; i < split.length; i++)
            {
                // COMPOSING works like BALLOON: through parser id 20, only the first resolvable
                // name is kept.
                Object ret = mParserSet.getParserData(20, split[i], null);
                if (ret != null)
                {
                    themeData.setComposing((ForeStateStyle) ret);
                    break;
                }
            }
        }
        else if (key.equalsIgnoreCase("AREA_SET"))
        {
            String[] split = StringUtils.splitString(value, ',');
            if (split == null || split.length <= 0)
            {
                return true;
            }
            for (int i = 0; i < split.length; i++)
            {
                // Area styles resolve through id 18 and key styles through id 22, and each is
                // added under its name.
                Object ret = mParserSet.getParserData(18, split[i], null);
                if (ret != null)
                {
                    themeData.addAreaStyle(split[i], (AreaGroup) ret);
                }
            }
        }
        else if (key.equalsIgnoreCase("KEY_SET"))
        {
            String[] split = StringUtils.splitString(value, ',');
            if (split == null || split.length <= 0)
            {
                return true;
            }
            for (int i = 0; i < split.length; i++)
            {
                Object ret = mParserSet.getParserData(22, split[i], null);
                if (ret != null)
                {
                    themeData.addKeyStyle(split[i], (KeyGroup) ret);
                }
            }
        }
        else if (key.equalsIgnoreCase("THEME_COLOR"))
        {
            // All three colour keys are converted with ConvertUtils.getColorWith0X.
            themeData.setThemeColor(ConvertUtils.getColorWith0X(value));
        }
        else if (key.equalsIgnoreCase("THEME_FORE_COLOR_NEW"))
        {
            themeData.setThemeForeColor(ConvertUtils.getColorWith0X(value));
        }
        else if (key.equalsIgnoreCase("THEME_FORE_PRESS_COLOR"))
        {
            themeData.setThemeForePressColor(ConvertUtils.getColorWith0X(value));
        }
        else if (key.equalsIgnoreCase("TEXT_SIZE_RATIO"))
        {
            // "1.2" stores 1.2. Text such as "abc" makes Float.parseFloat throw
            // NumberFormatException.
            themeData.setTextSizeRatio(Float.parseFloat(value));
        }
        else if (key.equalsIgnoreCase("KEYBOADR_LETTER_CAPITAL"))
        {
            // Only an integer value of 1 turns capital letters on. Any other value, such as 0 or
            // 2, turns them off.
            themeData.setLetterCapital(ConvertUtils.getInt(value) == 1 ? true : false);
        }
        return true;
    }
}
