/*
 * Parses a solid-colour style into an ImageColorStyle. It handles IMAGE_COLOR itself and passes
 * every other key to the composite style parser, whose obtainResult returns the ImageColorStyle
 * created here.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;

/**
 * 纯色解析类。
 * 
 */
public class ImageColorParser extends CompatibleStyleParser
{
    /**
     * 创建数据对象的时机。<br>
     */
    @Override
    public void newParserData()
    {
        styleData = new ImageColorStyle();
    }

    @Override
    public void newPreParser()
    {

    }

    /**
     * 属性解析接口，解析调用本方法解析属性<br>
     * @param key 属性名
     * @param value 值
     */
    @Override
    public boolean parserProperty(String key, String value)
    {
        // The colour text is converted with ConvertUtils.getColorWith0X before it is stored.
        if (key.equalsIgnoreCase("IMAGE_COLOR"))
        {
            ((ImageColorStyle) styleData).setImageColor(ConvertUtils.getColorWith0X(value));
        }
        else
        {
            return super.parserProperty(key, value);
        }
        return true;
    }
}
