/*
 * Builds a StateListStyle with one composite style per view state: normal, pressed, selected,
 * focused and disabled. Each state key names a style that is resolved through parser id 23 and
 * cast to CompatibleStyleData. newParserData must create the StateListStyle before any property
 * arrives.
 */
package app;

import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.CompatibleStyleData;

public class StateListParser extends AbsComplexDataParser
{
    StateListStyle stateList;

    @Override
    public Object obtainResult()
    {
        return getStateList();
    }

    @Override
    public void newParserData()
    {
        stateList = new StateListStyle();
    }

    @Override
    public void newPreParser()
    {
    }

    protected StateListStyle getStateList()
    {
        return stateList;
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        // Keys match case-insensitively. A null lookup leaves that state unset, so if the style
        // named for PRESSED cannot be resolved, only the other states are filled.
        if (key.equalsIgnoreCase("NORMAL")) // 普通状态
        {
            Object style = mParserSet.getParserData(23, value, null);
            if (style != null)
            {
                stateList.setNormalStyle((CompatibleStyleData) style);
            }
        }
        else if (key.equalsIgnoreCase("PRESSED")) // 按下状态
        {
            Object style = mParserSet.getParserData(23, value, null);
            if (style != null)
            {
                stateList.setPressedStyle((CompatibleStyleData) style);
            }
        }
        else if (key.equalsIgnoreCase("SELECTED")) // 选中状态
        {
            Object style = mParserSet.getParserData(23, value, null);
            if (style != null)
            {
                stateList.setSelectedStyle((CompatibleStyleData) style);
            }
        }
        else if (key.equalsIgnoreCase("FOCUSED")) // 获得焦点
        {
            Object style = mParserSet.getParserData(23, value, null);
            if (style != null)
            {
                stateList.setFocusedStyle((CompatibleStyleData) style);
            }
        }
        else if (key.equalsIgnoreCase("DISABLED")) // 禁用状态
        {
            Object style = mParserSet.getParserData(23, value, null);
            if (style != null)
            {
                stateList.setDisabledStyle((CompatibleStyleData) style);
            }
        }
        // Unrecognized keys are ignored and still reported as handled.
        return true;
    }
}
