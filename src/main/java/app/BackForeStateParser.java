/*
 * Builds a KeyGroup that holds a key's foreground and background state lists from property pairs.
 * newParserData must run before parserProperty, because both setters write into the KeyGroup it
 * creates. obtainResult hands back that same object.
 */
package app;

import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

/**
 * 按键前景状态和背景状态解析
 */
public class BackForeStateParser extends AbsComplexDataParser
{
    KeyGroup keyState;

    @Override
    public Object obtainResult()
    {
        return getKeyState();
    }

    /**
     * 创建数据对象的时机。<br>
     */
    @Override
    public void newParserData()
    {
        keyState = new KeyGroup();
    }

    @Override
    public void newPreParser()
    {
    }

    protected KeyGroup getKeyState()
    {
        return keyState;
    }

    /**
     * 属性解析接口，解析调用本方法解析属性<br>
     * @param key 属性名
     * @param value 值
     */
    @Override
    public boolean parserProperty(String key, String value)
    {
        // Both keys look the value up through parser id 21 and cast the result to StateListStyle.
        // A null result leaves that state unset, and any other key is ignored but still reported
        // as handled.
        if (key.equalsIgnoreCase("FORE_STATE")) // 前景状态
        {
            Object style = mParserSet.getParserData(21, value, null);
            if (style != null)
            {
                keyState.setForeState((StateListStyle) style);
            }
        }
        else if (key.equalsIgnoreCase("BACK_STATE")) // 背景状态
        {
            Object style = mParserSet.getParserData(21, value, null);
            if (style != null)
            {
                keyState.setBackState((StateListStyle) style);
            }
        }
        return true;
    }
}
