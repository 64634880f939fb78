/*
 * Parses media styles into a MediaStyle: start and end images, a media file name and a repeat
 * value. Each image name is resolved by asking the shared parser set for already-parsed data. The
 * lookup uses the type from getParserType and the key from parseAlpha, so a subclass can override
 * either hook.
 */
package app;

import com.iflytek.inputmethod.service.data.module.style.MediaStyle;
import com.iflytek.inputmethod.service.data.module.style.NormalImageData;

import java.util.HashMap;

/**
 * 媒体配置文件解析类
 * 
 */
public class MediaStyleParser extends BaseStyleParser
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
        styleData = new MediaStyle();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {

        // / 分开处理
        if (name.equalsIgnoreCase("PRE_Image"))
        {
            // PRE_Image and END_Image store null when the lookup finds nothing usable.
            NormalImageData imageData = loadImageData(value, null);
            ((MediaStyle) styleData).setPreImage(imageData);
        }
        else if (name.equalsIgnoreCase("END_Image"))
        {
            NormalImageData imageData = loadImageData(value, null);
            ((MediaStyle) styleData).setEndImage(imageData);
        }
        else if (name.equalsIgnoreCase("Media"))
        {
            ((MediaStyle) styleData).setMediaFileName(value);
        }
        else if (name.equalsIgnoreCase("Repeat"))
        {
            ((MediaStyle) styleData).setParsedRepeatValue(value);
        }
        else
        {
            return super.parserProperty(name, value);
        }
        return true;
    }

    /**
     * 读取图片数据
     */
    protected NormalImageData loadImageData(String value, HashMap<String, String> currentParams)
    {
        NormalImageData imageData = null;
        // With no parser set, no lookup is made and null is returned.
        if (this.mParserSet != null)
        {
            Object data = this.mParserSet.getParserData(getParserType(), parseAlpha(value), currentParams);
            // The instanceof test also rejects null, so data of any other type is dropped rather
            // than cast.
            if (data != null && data instanceof NormalImageData)
            {
                imageData = (NormalImageData) data;
            }
        }
        return imageData;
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
        // For example "key" gives "Imagekey", and a null value gives "Imagenull".
        return "Image" + value;
    }

}
