/*
 * Collects ItemStyle entries named in a comma-separated Widget_Set value, looking each name up in
 * parser 29, and keys them by their style type in a SparseArray that obtainResult returns.
 */
package app;

import android.util.SparseArray;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

public class WidgetSetParser extends AbsComplexDataParser
{
    /**
     * Keyed by each item's style type; a new empty map is made on every newParserData.
     */
    SparseArray<ItemStyle> widgetMap;

    @Override
    public Object obtainResult()
    {
        return getWidgetMap();
    }

    @Override
    public void newParserData()
    {
        widgetMap = new SparseArray<ItemStyle>();
    }

    @Override
    public void newPreParser()
    {

    }

    protected SparseArray<ItemStyle> getWidgetMap()
    {
        return widgetMap;
    }

    @Override
    public boolean parserProperty(String property, String value)
    {
        boolean retVal = true;
        if (property.equalsIgnoreCase("Widget_Set"))
        {
            String[] widgets = StringUtils.splitString(value, ',');
            if(widgets != null && widgets.length > 0)
            {
                if (mParserSet != null)
                {
                    for (int i = 0; i < widgets.length; i++)
                    {
                        // Names are used as keys as they stand, with no prefix; names with no
                        // parsed data are skipped.
                        Object dataParsed = mParserSet.getParserData(29, widgets[i], null);
                        if(dataParsed != null)
                        {
                            ItemStyle foreStyle = (ItemStyle)dataParsed;
                            // A later item with the same style type replaces an earlier one, since
                            // SparseArray.put overwrites.
                            widgetMap.put(foreStyle.getStyleType(), foreStyle);
                        }
                           
                    }
                }
            }
        }
        // True for every property, including ones other than Widget_Set.
        return retVal;        
    }

}
