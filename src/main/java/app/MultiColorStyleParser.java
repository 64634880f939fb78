/*
 * Parses colour styles that have pressed, focused, selected and disabled colours besides the
 * normal one, producing a MultiColorStyle. Keys not handled here go to the single-colour parser
 * and then to the base parser.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.service.data.module.style.MultiColorStyle;

/**
 * 带多种颜色状态的色彩配置文件解析类。
 * 
 */
public class MultiColorStyleParser extends SingleColorStyleParser
{

    /**
     * {@inheritDoc}
     */
    @Override
    public void newParserData()
    {
        // The parent's NM_Color branch casts this same object to SingleColorStyle.
        styleData = new MultiColorStyle();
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
            ((MultiColorStyle) styleData).setPressedColor(colorValue);
        }
        else if (name.equalsIgnoreCase("FS_Color"))
        {
            int colorValue = ConvertUtils.getColor(value);
            ((MultiColorStyle) styleData).setFocusedColor(colorValue);
        }
        else if (name.equalsIgnoreCase("SL_Color"))
        {
            int colorValue = ConvertUtils.getColor(value);
            ((MultiColorStyle) styleData).setSelectedColor(colorValue);
        }
        else if (name.equalsIgnoreCase("DS_Color"))
        {
            int colorValue = ConvertUtils.getColor(value);
            ((MultiColorStyle) styleData).setDisabledColor(colorValue);
        }
        else if (name.equalsIgnoreCase("Color_Change"))
        {
            // 解析色彩改变规则
            styleData.setColorChangeArray(getColorChangeArray(value));
        }
        else
        {
            // Everything else, including NM_Color, is resolved by the parent chain, and its result
            // is returned.
            return super.parserProperty(name, value);
        }
        return true;
    }
}
