/*
 * Parses a display mode and a zoom area into a CropStyleDataFactory, keeping the parent's STYLE
 * and Type handling for all other keys. newParserData creates that subtype, and both getStyleData
 * and obtainResult return it.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;

/**
 * 显示模式与缩放区域解析。
 */
public class ShowModeParser extends CompatibleStyleParser
{

    @Override
    public Object obtainResult()
    {
        return getStyleData();
    }

    /**
     * 创建数据对象的时机。<br>
     */
    @Override
    public void newParserData()
    {
        // getStyleData and the setters below cast to CropStyleDataFactory, so this subtype is required.
        styleData = new CropStyleDataFactory();
    }

    @Override
    protected StyleDataFactory getStyleData()
    {
        return (CropStyleDataFactory) styleData;
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        // SHOW_MODE is converted to an integer crop type, and ZOOM_RECT is converted to a
        // rectangle through StringUtils.splitRectF.
        if (key.equalsIgnoreCase("SHOW_MODE"))
        {
            ((CropStyleDataFactory) styleData).setCropType(ConvertUtils.getInt(value));
        }
        else if (key.equalsIgnoreCase("ZOOM_RECT"))
        {
            ((CropStyleDataFactory) styleData).setZoomRect(StringUtils.splitRectF(value));
        }
        else
        {
            return super.parserProperty(key, value);
        }
        return true;
    }

}
