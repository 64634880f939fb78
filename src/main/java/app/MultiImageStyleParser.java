/*
 * Parses multi-state image styles into a MultiImageStyle. It reads pressed, selected, focused and
 * disabled images, plus a lowercase variant for each state including normal. Each value is an
 * image name resolved through the inherited loadImageData lookup. NM_Image and other keys go to
 * the single-image parser.
 */
package app;

import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.MultiImageStyle;

/**
 * 带多种状态的图片配置解析类。
 * 
 */
public class MultiImageStyleParser extends SingleImageStyleParser
{

    /**
     * {@inheritDoc}
     */
    @Override
    public void newParserData()
    {
        // The parent's NM_Image branch casts this same object to SingleImageStyle.
        styleData = new MultiImageStyle();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {
        if (name.equalsIgnoreCase("PS_Image"))
        {
            // If no image data matches the name, or no parser set exists, null is stored for that
            // state.
            ImageData imageData = loadImageData(value, null);
            ((MultiImageStyle) styleData).setPressedImageData(imageData);
        }
        else if (name.equalsIgnoreCase("SL_Image"))
        {
            ImageData imageData = loadImageData(value, null);
            ((MultiImageStyle) styleData).setSelectedImageData(imageData);
        }
        else if (name.equalsIgnoreCase("FS_Image"))
        {
            ImageData imageData = loadImageData(value, null);
            ((MultiImageStyle) styleData).setFocusedImageData(imageData);
        }
        else if (name.equalsIgnoreCase("DS_Image"))
        {
            ImageData imageData = loadImageData(value, null);
            ((MultiImageStyle) styleData).setDisabledImageData(imageData);
        }
        else if (name.equalsIgnoreCase("NM_LC_Image"))
        {
            // Each _LC_ key fills its own slot, so a state can hold both a regular and a lowercase
            // image.
            ImageData imageData = loadImageData(value, null);
            ((MultiImageStyle) styleData).setNormalLowercaseImageData(imageData);
        }
        else if (name.equalsIgnoreCase("PS_LC_Image"))
        {
            ImageData imageData = loadImageData(value, null);
            ((MultiImageStyle) styleData).setPressLowercaseImageData(imageData);

        }
        else if (name.equalsIgnoreCase("SL_LC_Image"))
        {
            ImageData imageData = loadImageData(value, null);
            ((MultiImageStyle) styleData).setSelectedLowercaseImageData(imageData);
        }
        else if (name.equalsIgnoreCase("FS_LC_Image"))
        {
            ImageData imageData = loadImageData(value, null);
            ((MultiImageStyle) styleData).setFocusedLowercaseImageData(imageData);
        }
        else if (name.equalsIgnoreCase("DS_LC_Image"))
        {
            ImageData imageData = loadImageData(value, null);
            ((MultiImageStyle) styleData).setDisabledLowercaseImageData(imageData);
        }
        else if (name.equalsIgnoreCase("Color_Change"))
        {
            // 解析色彩改变规则
            styleData.setColorChangeArray(getColorChangeArray(value));
        }
        else
        {
            // Other keys return the parent's result.
            return super.parserProperty(name, value);
        }

        return true;
    }

}
