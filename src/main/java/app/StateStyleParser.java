/*
 * Builds a StateStyle with separate composite styles for the valid, invalid and fixed states, each
 * resolved by name through parser id 23. The StateStyle made by newParserData is filled by
 * parserProperty and returned by obtainResult.
 */
package app;

import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.CompatibleStyleData;

/**
 * 状态样式解析，支持有效、无效和固定状态<br>
 */
public class StateStyleParser extends AbsComplexDataParser
{
    private StateStyle stateStyle;

    @Override
    public Object obtainResult()
    {
        return getStateStyle();
    }

    @Override
    public void newParserData()
    {
        stateStyle = new StateStyle();
    }

    @Override
    public void newPreParser()
    {

    }

    protected StateStyle getStateStyle()
    {
        return stateStyle;
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("VALID")) // 有效状态
        {
            // When the named style cannot be resolved, that slot keeps its previous value.
            Object style = mParserSet.getParserData(23, value, null);
            if (style != null)
            {
                stateStyle.setValidStyle((CompatibleStyleData) style);
            }
        }
        else if (key.equalsIgnoreCase("INVALID")) // 无效状态
        {
            Object style = mParserSet.getParserData(23, value, null);
            if (style != null)
            {
                stateStyle.setInvalidStyle((CompatibleStyleData) style);
            }
        }
        else if (key.equalsIgnoreCase("FIXED")) // 固定状态
        {
            Object style = mParserSet.getParserData(23, value, null);
            if (style != null)
            {
                stateStyle.setFixedStyle((CompatibleStyleData) style);
            }
        }
        // Every key returns true, whether it is known or not.
        return true;
    }

}
