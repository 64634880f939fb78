/*
 * Parses global theme settings into a ThemeGlobalStyle: a text-size ratio and a lowercase pinyin
 * flag. Other keys go to the base parser.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.service.data.module.style.ThemeGlobalStyle;

/**
 * 全局样式xml文件解析类。
 * 
 */
public class ThemeGlobalStyleParser extends BaseStyleParser
{

    @Override
    public void newPreParser()
    {
    }

    @Override
    public void newParserData()
    {
        styleData = new ThemeGlobalStyle();
    }

    @Override
    public boolean parserProperty(String name, String value)
    {
        // Float.parseFloat throws on non-numeric text. The pinyin flag is true only for exactly 1,
        // so 2 gives false.
        if (name.equalsIgnoreCase("TEXT_SIZE_RATIO"))
        {
            ((ThemeGlobalStyle) styleData).setTextRatio(Float.parseFloat(value));
        }
        else if (name.equalsIgnoreCase("PINYIN_LETTER_LOWERCASE"))
        {
            ((ThemeGlobalStyle) styleData).setPinyinLetterLowerCase(ConvertUtils.getInt(value) == 1);
        }
        else
        {
            return super.parserProperty(name, value);
        }
        return true;
    }

}
