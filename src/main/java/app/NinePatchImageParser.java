/*
 * Adds padding and scale rectangles to normal image parsing and stores them in a
 * NinePatchImageData.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.style.NinePatchImageData;

/**
 * 9图图片解析类
 * 
 */
public class NinePatchImageParser extends NormalImageParser
{
    /**
     * {@inheritDoc}
     */
    @Override
    public void newParserData()
    {
        imageData = new NinePatchImageData();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {
        // Both rectangles come from StringUtils.splitRect applied to the raw value.
        if (name.equalsIgnoreCase("Padding"))
        {
            ((NinePatchImageData) imageData).setPaddingRect(StringUtils.splitRect(value));
        }
        else if (name.equalsIgnoreCase("Scale"))
        {
            ((NinePatchImageData) imageData).setScaleRect(StringUtils.splitRect(value));
        }
        else
        {
            // The parent's result is ignored, so this method always returns true.
            super.parserProperty(name, value);
        }
        return true;
    }
}
