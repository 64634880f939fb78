/*
 * Reuses the multi-state text parser's keys but fills a MenuTextForeStyle instead.
 */
package app;

import com.iflytek.inputmethod.service.data.module.style.MenuTextForeStyle;

/**
 * 菜单文字样式配置文件解析类
 * 
 */
public class MenuTextForeStyleParser extends MultiTextForeStyleParser
{
    /**
     * {@inheritDoc}
     */
    @Override
    public void newParserData()
    {
        styleData = new MenuTextForeStyle();
    }
}
