/*
 * Extends the plain image parser with nine-patch stretch divisions. X_DIVS and Y_DIVS each take
 * two comma-separated numbers, while SRC and RECT still go to the parent. newParserData stores a
 * NinePatchImageData in the inherited field, and the casts here depend on it.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.style.NinePatchImageData;

public class NinePatchImageParser2 extends NormalImageParser2
{
    @Override
    public void newParserData()
    {
        normalImage = new NinePatchImageData();
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("X_DIVS"))
        {
            int[] xDivs = StringUtils.splitInt(value, ',');
            if (xDivs != null)
            {
                // Only exactly two values are used, so a value such as "3,5,7" or a single number
                // is ignored.
                if (xDivs.length == 2)
                {
                    // When splitInt yields two zeros, the raw text goes through splitIntWithPixel
                    // and the dp-scale setter. Any other pair, for example "3,5", goes straight to
                    // setXScale(3, 5).
                    if (xDivs[0] == 0 && xDivs[1] == 0)
                    {
                        int[] pixels = StringUtils.splitIntWithPixel(value, ",");
                        ((NinePatchImageData) normalImage).setXDpScale(pixels[0], pixels[1]);
                    }
                    else
                    {
                        ((NinePatchImageData) normalImage).setXScale(xDivs[0], xDivs[1]);
                    }
                }
            }
        }
        else if (key.equalsIgnoreCase("Y_DIVS"))
        {
            int[] yDivs = StringUtils.splitInt(value, ',');
            if (yDivs != null)
            {
                if (yDivs.length == 2)
                {
                    // Y_DIVS follows the same rule as X_DIVS, using the Y setters.
                    if (yDivs[0] == 0 && yDivs[1] == 0)
                    {
                        int[] pixels = StringUtils.splitIntWithPixel(value, ",");
                        ((NinePatchImageData) normalImage).setYDpScale(pixels[0], pixels[1]);
                    }
                    else
                    {
                        ((NinePatchImageData) normalImage).setYScale(yDivs[0], yDivs[1]);
                    }
                }
            }
        }
        else
        {
            return super.parserProperty(key, value);
        }
        return true;
    }
}
