/*
 * Reads a Z_Index property into a KeyInfoData.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;

/**
 * 用于解析z轴设置的解析类，解析z轴数值
 * 
 * 
 */
public class ZIndexParser extends AbsSimpleDataParser
{
    private KeyInfoData zIndex;

    @Override
    public Object obtainResult()
    {
        return getZIndex();
    }

    @Override
    public void newParserData()
    {
        // Each newParserData call starts a fresh KeyInfoData, so values never carry over from one
        // entry to the next.
        zIndex = new KeyInfoData();
    }

    protected KeyInfoData getZIndex()
    {
        return zIndex;
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("Z_Index")) // z轴数值
        {
            // The value is converted with ConvertUtils.getInt, and any other key is ignored.
            zIndex.setZIndex(ConvertUtils.getInt(value));
        }
        return true;
    }
}
