package app;

import com.iflytek.inputmethod.service.data.module.style.SingleStyleWithoutFontFizeStyle;

/**
 * 无字号的样式配置信息解析类
 * 
 */
public class SingleStyleWithoutFontSizeParser extends SingleTextForeStyleParser
{

    /**
     * {@inheritDoc}
     */
    @Override
    public void newParserData()
    {
        // Keeps all text-style parsing and only changes the data type that is produced.
        styleData = new SingleStyleWithoutFontFizeStyle();
    }

}
