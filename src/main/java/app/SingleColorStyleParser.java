/*
 * Parses a single-colour style into a SingleColorStyle: the normal colour and the colour-change
 * rule. Theme type, style type and alpha are left to the base parser.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.service.data.module.style.SingleColorStyle;

/**
 * 单一色彩样式配置文件解析类
 * 
 */
public class SingleColorStyleParser extends BaseStyleParser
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
        // The multi-colour parser replaces this object, and the cast below must also hold for its
        // type.
        styleData = new SingleColorStyle();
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
            ((SingleColorStyle)styleData).setColor(colorValue);
        }
        else if (name.equalsIgnoreCase("Color_Change"))
        {
            // 解析色彩改变规则
            styleData.setColorChangeArray(getColorChangeArray(value));
        }
        else
        {

            return super.parserProperty(name, value);
        }
        return true;
    }

}
