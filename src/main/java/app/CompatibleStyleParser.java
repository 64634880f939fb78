/*
 * Base parser for composite styles. It builds a StyleDataFactory, fills its style and type from
 * the STYLE and Type properties, and returns it through getStyleData. Subclasses replace the
 * object in newParserData and send unknown keys back here through super.parserProperty. The STYLE
 * and Type handling below therefore writes into whichever subtype they created.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.CompatibleStyleData;

/**
 * 复合样式解析类。
 * 
 */
public class CompatibleStyleParser extends AbsComplexDataParser
{
    /** 数据对象 */
    protected StyleDataFactory styleData;

    @Override
    public Object obtainResult()
    {
        return getStyleData();
    }

    /**
     * 创建数据对象的时机。<br>
     */
    @Override
    public void newParserData()
    {
        styleData = new StyleDataFactory();
    }

    @Override
    public void newPreParser()
    {
    }

    /**
     * Subclasses override this to return their own StyleDataFactory subtype.
     */
    protected StyleDataFactory getStyleData()
    {
        return styleData;
    }

    /**
     * 属性解析接口，解析调用本方法解析属性<br>
     * @param key 属性名
     * @param value 值
     */
    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("STYLE")) // 样式对象
        {
            // The named style is looked up through parser id 23, and a null result keeps any style
            // set earlier.
            Object style = mParserSet.getParserData(23, value, null);
            if (style != null)
            {
                styleData.setStyle((CompatibleStyleData) style);
            }
        }
        else if (key.equalsIgnoreCase("Type"))
        {
            // Keys match case-insensitively, so "type" and "TYPE" also land here and are converted
            // with ConvertUtils.getInt.
            styleData.setType(ConvertUtils.getInt(value));
        }
        return true;
    }
}
