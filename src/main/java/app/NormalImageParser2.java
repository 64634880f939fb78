/*
 * Parses an image entry into a NormalImageData, taking a source path from SRC and a float
 * rectangle from RECT. Subclasses replace the data object in newParserData and extend
 * parserProperty. The map overload feeds every entry through that overridable method, so subclass
 * keys are handled too.
 */
package app;

import java.util.HashMap;
import java.util.Map;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.service.data.module.style.NormalImageData;

public class NormalImageParser2 extends AbsSimpleDataParser
{
    protected NormalImageData normalImage;

    @Override
    public Object obtainResult()
    {
        return getNormalImage();
    }

    @Override
    public void newParserData()
    {
        normalImage = new NormalImageData();
    }

    public NormalImageData getNormalImage()
    {
        return normalImage;
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("SRC"))
        {
            normalImage.setSrcPath(value);
        }
        else if (key.equalsIgnoreCase("RECT"))
        {
            // RECT text is converted by splitFloatWithPercentage with a comma separator.
            normalImage.setFloatRect(StringUtils.splitFloatWithPercentage(value, ","));
        }
        return true;
    }

    /**
     * Parses every property of the map in turn.
     */
    public void parserProperty(HashMap<String, String> props)
    {
        // HashMap iteration order is unspecified, so handlers must not depend on the order in
        // which keys arrive.
        for (Map.Entry<String, String> entry : props.entrySet())
        {
            parserProperty(entry.getKey(), entry.getValue());
        }
    }
}
