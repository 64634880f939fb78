/*
 * Parses a plain image description into a NormalImageData: source path, rectangle, layout type and
 * scale type. Other keys go to the image base, which reads only the image type. Subclasses replace
 * imageData with their own type and add keys on top.
 */
package app;

import android.widget.ImageView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.style.NormalImageData;

/**
 * 普通图片的解析类
 * 
 */
public class NormalImageParser extends ImageStyleParser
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
        // Subclasses override this, and the casts to NormalImageData in this class then apply to
        // whatever object they create.
        imageData = new NormalImageData();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {

        // Matching ignores case, so "src" and "SRC" both set the path.
        if (name.equalsIgnoreCase("SRC"))
        {
            ((NormalImageData) imageData).setSrcPath(value);
        }
        else if (name.equalsIgnoreCase("Rect"))
        {
            ((NormalImageData) imageData).setRect(StringUtils.splitRect(value));
        }
        else if (name.equalsIgnoreCase("Layout_Type"))
        {
            ((NormalImageData) imageData).setLayoutType(ConvertUtils.getInt(value));
        }
        else if (name.equalsIgnoreCase("Scale_Type"))
        {
            // Codes 0 to 6 map to ScaleType constants. Any other code, including 7, keeps FIT_XY.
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
            }
            ((NormalImageData) imageData).setScaleType(scaleType);
        }
        else
        {
            // The base result is discarded, so every name, known or not, reports true.
            super.parserProperty(name, value);
        }
        return true;
    }

}
