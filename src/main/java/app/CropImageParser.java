/*
 * Adds a zoom rectangle to normal image parsing and stores the result in a CropImageData.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.style.CropImageData;

public class CropImageParser extends NormalImageParser
{
    /**
     * {@inheritDoc}
     */
    @Override
    public void newParserData()
    {
        imageData = new CropImageData();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {
        if (name.equalsIgnoreCase("Z_Rect"))
        {
            ((CropImageData) imageData).setZoomRect(StringUtils.splitRect(value));
        }
        else
        {
            // The parent's result is discarded, so every name reports true here, whether it was
            // handled or not.
            super.parserProperty(name, value);
        }
        return true;
    }
}
