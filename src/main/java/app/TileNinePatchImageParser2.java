/*
 * Adds an integer SCALE_MODE on top of nine-patch parsing. It stores a TileNinePatchImageData, so
 * both the parent casts and this one succeed.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.service.data.module.style.TileNinePatchImageData;

public class TileNinePatchImageParser2 extends NinePatchImageParser2
{
    @Override
    public void newParserData()
    {
        normalImage = new TileNinePatchImageData();
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        // All other keys pass up to the nine-patch handler and then to the plain image handler.
        if (key.equalsIgnoreCase("SCALE_MODE"))
        {
            ((TileNinePatchImageData) normalImage).setScaleMode(ConvertUtils.getInt(value));
        }
        else
        {
            return super.parserProperty(key, value);
        }
        return true;
    }
}
