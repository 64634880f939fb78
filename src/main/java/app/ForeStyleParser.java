/*
 * Builds an ItemStyle from one section: Fore_Style pulls a style from the style parser (id 5) and
 * stamps it with its numeric id, and ID sets the item's style type.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

public class ForeStyleParser extends AbsComplexDataParser
{
    ItemStyle foreStyleData;
    @Override
    public Object obtainResult()
    {
        return getForeStyleData();
    }

    @Override
    public void newParserData()
    {
        // Must run before parserProperty, which writes into this object without a null check.
        foreStyleData = new ItemStyle();
        
    }

    @Override
    public void newPreParser()
    {
        
    }
    
    protected ItemStyle getForeStyleData()
    {
        return foreStyleData;
    }

    @Override
    public boolean parserProperty(String property, String value)
    {
        boolean retVal = true;
        if(property.equalsIgnoreCase("Fore_Style"))
        {
            // The key is "Style" plus the raw value, so "7" looks up Style7; Integer.valueOf then
            // needs numeric text or throws NumberFormatException.
            Object dataParsed = mParserSet.getParserData(5, 
                    "Style" + value, null);
            if(dataParsed != null)
            {
                BaseStyleData styleData = (BaseStyleData) dataParsed;
                styleData.setStyleID(Integer.valueOf(value));
                foreStyleData.setStyle(styleData);
            }
        }
        else if(property.equalsIgnoreCase("ID"))
        {
            foreStyleData.setStyleType(ConvertUtils.getInt(value));
        }
        // Unknown properties are ignored, yet true is returned for every property.
        return retVal;
    }

}
