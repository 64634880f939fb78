/*
 * Builds a ForeStateStyle. The parent's STYLE and Type keys fill the shared factory object, and
 * FORE_STATE adds a StateStyle resolved through parser id 19. Both obtainResult and getStyleData
 * return the object created by newParserData.
 */
package app;

/**
 * 前景色状态解析
 */
public class ForeStateParser extends CompatibleStyleParser
{

    @Override
    protected StyleDataFactory getStyleData()
    {
        return getForeState();
    }

    @Override
    public Object obtainResult()
    {
        return getForeState();
    }

    /**
     * 创建数据对象的时机。<br>
     */
    @Override
    public void newParserData()
    {
        // The casts to ForeStateStyle in this class rely on this subtype.
        styleData = new ForeStateStyle();
    }

    @Override
    public void newPreParser()
    {

    }

    protected ForeStateStyle getForeState()
    {
        return (ForeStateStyle) styleData;
    }

    /**
     * 属性解析接口，解析调用本方法解析属性<br>
     * @param key 属性名
     * @param value 值
     */
    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("FORE_STATE"))
        {
            // A null lookup result keeps any foreground state set earlier.
            Object foreState = mParserSet.getParserData(19, value, null);
            if (foreState != null)
            {
                ((ForeStateStyle) styleData).setForeState((StateStyle) foreState);
            }
        }
        else
        {
            return super.parserProperty(key, value);
        }
        return true;
    }
}
