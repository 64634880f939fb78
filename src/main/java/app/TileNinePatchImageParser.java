/*
 * Adds an integer scale mode to nine-patch image parsing and stores it in a
 * TileNinePatchImageData. The padding and scale rectangles still come from the parent.
 */
package app;

import com.iflytek.inputmethod.service.data.module.style.TileNinePatchImageData;

/**
 * 9图平铺图片解析类
 * 
 */
public class TileNinePatchImageParser extends NinePatchImageParser
{
    /**
     * {@inheritDoc}
     */
    @Override
    public void newParserData()
    {
        imageData = new TileNinePatchImageData();

    }

    /**
     * @param name 属性名称
     * @param value 属性值 {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {
        if (name.equalsIgnoreCase("Scale_Mode"))
        {
            // Integer.valueOf throws NumberFormatException for non-numeric text.
            int scaleMode = Integer.valueOf(value);
            ((TileNinePatchImageData) imageData).setScaleMode(scaleMode);
        }
        else
        {
            super.parserProperty(name, value);
        }
        return true;
    }
}
