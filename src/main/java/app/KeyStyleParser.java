/*
 * Builds a TextStyle for a key from three style references, each looked up through the style
 * parser (id 5) as "Style" plus the value and tagged with that number as its style id. Back_Style
 * fills the background, Key_Back_Style the bottom layer and Key_Fore_Style the top layer; other
 * properties are ignored.
 */
package app;

import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

public class KeyStyleParser extends AbsComplexDataParser
{
    private TextStyle keyStyleData;

    @Override
    public Object obtainResult()
    {
        return getKeyStyleData();
    }

    @Override
    public void newParserData()
    {
        // A fresh TextStyle per section; parserProperty writes into it, so this must be called
        // first.
        keyStyleData = new TextStyle();
    }

    @Override
    public void newPreParser()
    {

    }

    protected TextStyle getKeyStyleData()
    {
        return keyStyleData;
    }

    @Override
    public boolean parserProperty(String property, String value)
    {
        boolean retVal = true;
        if (property.equalsIgnoreCase("Back_Style"))
        {
            // Without a parser set the reference is dropped and the slot stays unset.
            if (mParserSet != null)
            {
                Object dataParsed = mParserSet.getParserData(5, "Style" + value, null);
                if (dataParsed != null)
                {
                    BaseStyleData styleData = (BaseStyleData) dataParsed;
                    // Integer.valueOf throws NumberFormatException for a non-numeric value, even
                    // though the string lookup above accepted it.
                    styleData.setStyleID(Integer.valueOf(value));
                    keyStyleData.setBackgroundStyle(styleData);
                }
            }
        }
        else if (property.equalsIgnoreCase("Key_Back_Style"))
        {
            if (mParserSet != null)
            {
                Object dataParsed = mParserSet.getParserData(5, "Style" + value, null);
                if (dataParsed != null)
                {
                    BaseStyleData styleData = (BaseStyleData) dataParsed;
                    styleData.setStyleID(Integer.valueOf(value));                
                    keyStyleData.setBottomStyle(styleData);
                }
            }
        }
        else if (property.equalsIgnoreCase("Key_Fore_Style"))
        {
            if (mParserSet != null)
            {
                Object dataParsed = mParserSet.getParserData(5, "Style" + value, null);
                if (dataParsed != null)
                {
                    BaseStyleData styleData = (BaseStyleData) dataParsed;
                    styleData.setStyleID(Integer.valueOf(value));                
                    keyStyleData.setTopStyle(styleData);
                }
            }
        }
        // True is returned even when a property is unknown or its style was not found.
        return retVal;
    }

}
