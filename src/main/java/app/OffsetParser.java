/*
 * Reads an Offset property into a two-element int array.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;

/**
 * 偏移坐标量解析器
 */
public class OffsetParser extends AbsSimpleDataParser<int[]>
{
    int[] offset = null;

    @Override
    public Object obtainResult()
    {
        return getOffset();
    }

    /**
     * 创建数据对象的时机。<br>
     */
    @Override
    public void newParserData()
    {
        // Resetting to null means that a parse with no valid Offset yields null.
        offset = null;
    }

    protected int[] getOffset()
    {
        return offset;
    }

    /**
     * 属性解析接口，解析调用本方法解析属性<br>
     * @param key 属性名
     * @param value 值
     */
    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("Offset"))
        {
            int[] result = StringUtils.splitInt(value, ',');
            // Only a pair is kept. "4,-2" stores {4, -2}, while "1,2,3" or an unparseable value
            // leaves the previous offset in place.
            if (result != null && result.length == 2)
            {
                offset = result;
            }
        }
        return true;
    }
}
