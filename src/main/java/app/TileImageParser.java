/*
 * Adds a tile mode to normal image parsing and stores it in a TileImageData.
 */
package app;

import android.graphics.Shader;

import com.iflytek.inputmethod.service.data.module.style.TileImageData;

/**
 * 平铺图片
 * 
 */
public class TileImageParser extends NormalImageParser
{
    /**
     * {@inheritDoc}
     */
    @Override
    public void newParserData()
    {
        imageData = new TileImageData();

    }

    /**
     * @param name 属性名称
     * @param value 属性值 {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {
        // The value is used as an index into Shader.TileMode.values(). An index out of range
        // throws ArrayIndexOutOfBoundsException, and non-numeric text throws
        // NumberFormatException.
        if (name.equalsIgnoreCase("Tile_Mode"))
        {
            ((TileImageData) imageData).setTileMode(Shader.TileMode.values()[Integer.valueOf(value)]);
        }
        else
        {
            super.parserProperty(name, value);
        }
        return true;
    }
}
