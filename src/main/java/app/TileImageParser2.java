/*
 * Extends the plain image parser with a TILE_MODE key, storing a TileImageData whose tile mode is
 * chosen by index.
 */
package app;

import android.graphics.Shader;

import com.iflytek.inputmethod.service.data.module.style.TileImageData;

public class TileImageParser2 extends NormalImageParser2
{
    @Override
    public void newParserData()
    {
        normalImage = new TileImageData();
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        // The number indexes Shader.TileMode.values() by ordinal, so "1" selects REPEAT. An index
        // outside the array throws.
        if (key.equalsIgnoreCase("TILE_MODE"))
        {
            ((TileImageData) normalImage).setTileMode(Shader.TileMode.values()[Integer.valueOf(value)]);
        }
        else
        {
            return super.parserProperty(key, value);
        }
        return true;
    }
}
