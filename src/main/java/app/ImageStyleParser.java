/*
 * Base for image parsers, parallel to the style base. Subclasses create imageData and parse their
 * own keys, handing the others up, where only the image type is read. obtainResult returns
 * getImageData().
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.ImageData;

/**
 * 图片解析基类。
 * 
 */
public abstract class ImageStyleParser extends AbsComplexDataParser
{

    /**
     * 存放图片数据的对象
     */
    protected ImageData imageData;

    protected ImageData getImageData()
    {
        return imageData;
    }

    @Override
    public Object obtainResult()
    {
        return getImageData();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {

        if (name.equalsIgnoreCase("Type"))
        {
            imageData.setImageType(ConvertUtils.getInt(value));
        }
        // Any name, matched or not, yields true.
        return true;
    }

}
