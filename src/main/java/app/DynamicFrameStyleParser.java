/*
 * Parses animated-frame styles into a DynamicFrameStyle: prefix and suffix strings, a two-number
 * section, a scale type and a crop offset. Other keys are passed to the base parser.
 */
package app;

import android.widget.ImageView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.style.DynamicFrameStyle;

/**
 * 动态帧样式解析
 * 
 */
public class DynamicFrameStyleParser extends BaseStyleParser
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
        // Each parse gets a fresh DynamicFrameStyle, and the casts below rely on it.
        styleData = new DynamicFrameStyle();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {

        if (name.equalsIgnoreCase("Prefix"))
        {
            ((DynamicFrameStyle) styleData).setPrefix(value);
        }
        else if (name.equalsIgnoreCase("Suffix"))
        {
            ((DynamicFrameStyle) styleData).setSuffix(value);
        }
        else if (name.equalsIgnoreCase("Section"))
        {
            // Only the first two comma-separated integers are used, and extra numbers are ignored.
            // For example "3,10" calls setSection(3, 10). A null result or fewer than two numbers
            // leaves the section unchanged.
            int[] values = StringUtils.splitInt(value, ',');
            if (values != null && values.length >= 2)
            {
                ((DynamicFrameStyle) styleData).setSection(values[0], values[1]);
            }
        }
        else if (name.equalsIgnoreCase("Scale_Type"))
        {
            // Codes 0 to 7 map to ScaleType constants. Any other code keeps the FIT_XY default, so
            // 9 behaves like 0.
            int typeValue = ConvertUtils.getInt(value);
            ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
            switch (typeValue)
            {
                case 0:
                    scaleType = ImageView.ScaleType.FIT_XY;
                    break;
                case 1:
                    scaleType = ImageView.ScaleType.FIT_START;
                    break;
                case 2:
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                    break;
                case 3:
                    scaleType = ImageView.ScaleType.FIT_END;
                    break;
                case 4:
                    scaleType = ImageView.ScaleType.CENTER;
                    break;
                case 5:
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                    break;
                case 6:
                    scaleType = ImageView.ScaleType.CENTER_INSIDE;
                    break;
                case 7:
                    scaleType = ImageView.ScaleType.MATRIX;
                    break;
            }
            ((DynamicFrameStyle) styleData).setScaleType(scaleType);
        }
        else if (name.equalsIgnoreCase("Crop_Offset"))
        {
            // Follows the same two-integer rule as Section: "5,8" calls setCropOffset(5, 8), and a
            // single number is skipped.
            int[] values = StringUtils.splitInt(value, ',');
            if (values != null && values.length >= 2)
            {
                ((DynamicFrameStyle) styleData).setCropOffset(values[0], values[1]);
            }
        }
        else
        {
            // Unmatched keys return the base parser's result.
            return super.parserProperty(name, value);
        }
        return true;
    }

}
