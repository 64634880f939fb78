/*
 * Splits a comma-separated Resolution value into strings and stores them on the ResolutionData
 * that obtainResult returns.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;

public class ResolutionParser extends AbsSimpleDataParser
{
    private ResolutionData resolution;

    @Override
    public Object obtainResult()
    {
        return getResolution();
    }

    @Override
    public void newParserData()
    {
        resolution = new ResolutionData();
    }

    protected ResolutionData getResolution()
    {
        return resolution;
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("Resolution"))
        {
            String[] split = StringUtils.splitString(value, ',');
            // The array is stored exactly as splitString returns it, with no length check, so
            // empty or one-entry lists pass through unchanged.
            resolution.setResolutions(split);
        }
        return true;
    }
}
