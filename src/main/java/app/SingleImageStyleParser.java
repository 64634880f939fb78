/*
 * Parses a single-image style into a SingleImageStyle. An NM_Image value names an image whose
 * parsed data is fetched from the shared parser set. The lookup uses getParserType and parseAlpha,
 * which subclasses may override. Other keys go to the base parser.
 */
package app;

import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.SingleImageStyle;

import java.util.HashMap;

/**
 * 单一图片样式配置文件解析类
 * 
 */
public class SingleImageStyleParser extends BaseStyleParser
{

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
        styleData = new SingleImageStyle();
    }

    /**
     * 获取解析类型。图片解析类型为6。
     * 
     * @return 解析类型
     */
    protected int getParserType()
    {
        return 6;
    }

    /**
     * 生成图片数据的查找键。表现形式为"Image"+value
     * 
     * @param value 图片名称
     * @return 表现形式为"Image"+value
     */
    protected String parseAlpha(String value)
    {
        return "Image" + value;
    }

    /**
     * 读取图片数据
     */
    protected ImageData loadImageData(String value, HashMap<String, String> currentParams)
    {
        ImageData imageData = null;
        if (this.mParserSet != null)
        {
            // For the value "key", this asks for type 6 under "Imagekey" with the given params,
            // which every call in these parsers passes as null.
            Object data = this.mParserSet.getParserData(getParserType(), parseAlpha(value), currentParams);
            if (data != null)
            {
                // There is no instanceof check here; any non-null result is cast straight to
                // ImageData.
                imageData = (ImageData) data;
            }
        }
        return imageData;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {

        // / 分开处理
        if (name.equalsIgnoreCase("NM_Image"))
        {
            // If nothing is found, null is stored as the normal image.
            ImageData imageData = loadImageData(value, null);
            ((SingleImageStyle) styleData).setNormalImageData(imageData);
        }
        else if (name.equalsIgnoreCase("Color_Change"))
        {
            // 解析色彩改变规则
            styleData.setColorChangeArray(getColorChangeArray(value));
        }
        else
        {
            return super.parserProperty(name, value);
        }
        return true;
    }

}
