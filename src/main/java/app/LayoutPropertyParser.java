/*
 * Maps each property of a layout section onto a GridBuilder: style ids become style objects, rect
 * and int-list values are split from comma text, plain numbers set sizes and offsets, and
 * Key_Num_Range pulls key items into the grid in order. newParserData must run before
 * parserProperty, and obtainResult hands back the builder filled so far. Subclasses can redirect
 * every style lookup by overriding getParserType and parseAlpha.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

import java.util.HashMap;

/**
 * Fills a GridBuilder from one layout section. Style references are resolved through parser
 * id 5, and key ranges through parser id 4.
 */
public class LayoutPropertyParser extends AbsComplexDataParser
{
    /**
     * Protected so subclasses can read or extend the builder; replaced by each newParserData.
     */
    protected GridBuilder layoutData;

    @Override
    public Object obtainResult()
    {
        // Calls the no-argument getStyleData overload, which returns the GridBuilder, not a style.
        return getStyleData();
    }

    @Override
    public void newParserData()
    {
        layoutData = new GridBuilder();
    }

    @Override
    public void newPreParser()
    {

    }

    protected GridBuilder getStyleData()
    {
        return layoutData;
    }

    /**
     * Hook for subclasses; with parseAlpha it decides where getStyleData looks, by default parser
     * 5 with key "Style" plus the id.
     */
    protected int getParserType()
    {
        return 5;
    }

    protected String parseAlpha(String styleId)
    {
        return "Style" + styleId;
    }

    /**
     * Resolves a style id through the parser set, e.g. "12" becomes key Style12 in parser 5, and
     * stamps the result with the numeric id. Returns null when there is no parser set or nothing
     * is found, so the setters below may receive null.
     */
    protected BaseStyleData getStyleData(String styleId, HashMap<String, String> params)
    {
        if (mParserSet == null)
        {
            return null;
        }
        String parserKey = parseAlpha(styleId);
        Object dataParsed = mParserSet.getParserData(getParserType(), parserKey, params);
        if (dataParsed != null)
        {
            BaseStyleData data = (BaseStyleData) dataParsed;
            // The id is parsed with ConvertUtils.getInt here, not Integer.valueOf as in the other
            // style parsers.
            data.setStyleID(ConvertUtils.getInt(styleId));
            return data;
        }
        return null;
    }

    @Override
    public boolean parserProperty(String property, String value)
    {
        // Every property, known or not, yields true; unknown names fall through with no change.
        boolean retVal = true;
        if (property.equalsIgnoreCase("Back_Style"))
        {
            BaseStyleData styleData = getStyleData(value, null);
            // The setter is called even when the style lookup returned null.
            layoutData.setBackgroundStyle(styleData);
        }
        else if (property.equalsIgnoreCase("Key_Back_Style"))
        {
            BaseStyleData styleData = getStyleData(value, null);
            layoutData.setKeyBackground(styleData);
        }
        else if (property.equalsIgnoreCase("Key_Fore_Style"))
        {
            BaseStyleData styleData = getStyleData(value, null);
            layoutData.setKeyForeground(styleData);
        }
        else if (property.equalsIgnoreCase("Key_Indicator_Style"))
        {
            BaseStyleData styleData = getStyleData(value, null);
            layoutData.setIndicatorStyle(styleData);
        }
        else if (property.equalsIgnoreCase("Rect"))
        {
            // Rect, Line_Margin, Padding, Key_Margin and Key_Padding values all go through
            // StringUtils.splitRect.
            layoutData.setBounds(StringUtils.splitRect(value));
        }
        else if (property.equalsIgnoreCase("Layout_Type"))
        {
            // Layout_Type 0 makes the grid selectable and any other number does not; non-numeric
            // text throws NumberFormatException.
            layoutData.setSelectable(Integer.valueOf(value) == 0);
        }
        else if (property.equalsIgnoreCase("Key_Num"))
        {
            // The branches using Integer.valueOf throw NumberFormatException on null or
            // non-numeric text.
            layoutData.setColumnSpan(Integer.valueOf(value));
        }
        else if (property.equalsIgnoreCase("Line_Length"))
        {
            layoutData.setDividerHeight(Integer.valueOf(value));
        }
        else if (property.equalsIgnoreCase("Texts"))
        {
            String[] labels = StringUtils.splitString(value, ',');
            layoutData.setLabels(labels);
        }
        else if (property.equalsIgnoreCase("Line_Style"))
        {
            BaseStyleData styleData = getStyleData(value, null);
            layoutData.setDividerStyle(styleData);
        }
        else if (property.equalsIgnoreCase("H_Divider"))
        {
            BaseStyleData styleData = getStyleData(value, null);
            layoutData.setHorizontalDivider(styleData);
        }
        else if (property.equalsIgnoreCase("V_Divider"))
        {
            BaseStyleData styleData = getStyleData(value, null);
            layoutData.setVerticalDivider(styleData);
        }
        else if (property.equalsIgnoreCase("Line_Margin"))
        {
            layoutData.setDividerMargin(StringUtils.splitRect(value));
        }
        else if (property.equalsIgnoreCase("Top_Style"))
        {
            BaseStyleData styleData = getStyleData(value, null);
            layoutData.setEdgeStart(styleData);
        }
        else if (property.equalsIgnoreCase("Bottom_Style"))
        {
            BaseStyleData styleData = getStyleData(value, null);
            layoutData.setEdgeEnd(styleData);
        }
        else if (property.equalsIgnoreCase("Top_Style_Round_Corner_Mask"))
        {
            BaseStyleData styleData = getStyleData(value, null);
            layoutData.setEdgeStartMask(styleData);
        }
        else if (property.equalsIgnoreCase("Bottom_Style_Round_Corner_Mask"))
        {
            BaseStyleData styleData = getStyleData(value, null);
            layoutData.setEdgeEndMask(styleData);
        }
        else if (property.equalsIgnoreCase("List_Type"))
        {
            layoutData.setType(Integer.valueOf(value));
        }
        else if (property.equalsIgnoreCase("Padding"))
        {
            layoutData.setPadding(StringUtils.splitRect(value));
        }
        else if (property.equalsIgnoreCase("Padding_X_Offset"))
        {
            int offset = ConvertUtils.getInt(value);
            layoutData.setPaddingHorizontalKey(offset);
        }
        else if (property.equalsIgnoreCase("Padding_Y_Offset"))
        {
            int offset = ConvertUtils.getInt(value);
            layoutData.setPaddingVerticalKey(offset);
        }
        else if (property.equalsIgnoreCase("Key_Margin"))
        {
            layoutData.setChildMargin(StringUtils.splitRect(value));
        }
        else if (property.equalsIgnoreCase("Key_Padding"))
        {
            layoutData.setChildPadding(StringUtils.splitRect(value));
        }
        else if (property.equalsIgnoreCase("Mode"))
        {
            int[] modes = null;
            modes = StringUtils.splitInt(value, ',');
            // Only a non-null split result is passed on, so a value that does not split leaves any
            // earlier modes in place.
            if(modes != null)
            {
                layoutData.setModes(modes);
            }
        }
        else if (property.equalsIgnoreCase("Extra_Mode"))
        {
            int[] extraModes = StringUtils.splitInt(value, ',');
            if(extraModes != null)
            {
                layoutData.setExtraModes(extraModes);
            }
        }
        else if (property.equalsIgnoreCase("Key_Num_Range"))
        {
            // Bounds are inclusive and need at least two numbers: "3,5" adds Key3, Key4 and Key5
            // from parser 4, skipping any that were not parsed. A first bound above the second
            // adds nothing.
            int[] range = StringUtils.splitInt(value, ',');
            for (int i = range[0]; i < range[1] + 1; i++)
            {
                Object dataParsed = mParserSet.getParserData(4, "Key" + i, null);
                if (dataParsed != null)
                {
                    LayoutItemChild lay = (LayoutItemChild) dataParsed;
                    layoutData.addGridItem(lay);
                }
            }
        }
        else if (property.equalsIgnoreCase("ID"))
        {
            // ID sets the grid's style type.
            layoutData.setStyleType(ConvertUtils.getInt(value));
        }
        else if (property.equalsIgnoreCase("X_Offset"))
        {
            layoutData.setThemeOffsetX(ConvertUtils.getInt(value));
        }
        else if (property.equalsIgnoreCase("Y_Offset"))
        {
            layoutData.setThemeOffsetY(ConvertUtils.getInt(value));
        }
        else if (property.equalsIgnoreCase("Key_X_Offset"))
        {
            layoutData.setChildMarginHorizontalKey(ConvertUtils.getInt(value));
        }
        else if (property.equalsIgnoreCase("Key_Y_Offset"))
        {
            layoutData.setChildMarginVerticalKey(ConvertUtils.getInt(value));
        }
        else if (property.equalsIgnoreCase("Key_Padding_X_offset"))
        {
            int offset = ConvertUtils.getInt(value);
            layoutData.setChildPaddingHorizontalKey(offset);
        }
        else if (property.equalsIgnoreCase("Key_Padding_Y_offset"))
        {
            int offset = ConvertUtils.getInt(value);
            layoutData.setChildPaddingVerticalKey(offset);
        }
        else if (property.equalsIgnoreCase("Line_Margin_X_Offset"))
        {
            layoutData.setDividerMarginHorizontalKey(ConvertUtils.getInt(value));
        }
        else if (property.equalsIgnoreCase("Line_Margin_Y_Offset"))
        {
            layoutData.setDividerMarginVerticalKey(ConvertUtils.getInt(value));
        }
        else if (property.equalsIgnoreCase("Key_Anim_Style"))
        {
            layoutData.setCellWidth(ConvertUtils.getInt(value));
        }
        else if (property.equalsIgnoreCase("All_Fore_Anim_Style"))
        {
            layoutData.setCellHeight(ConvertUtils.getInt(value));
        }
        else if (property.equalsIgnoreCase("Outer_Diameter"))
        {
            layoutData.setWidth(Integer.valueOf(value));
        }
        else if (property.equalsIgnoreCase("Inner_Diameter"))
        {
            layoutData.setHeight(Integer.valueOf(value));
        }
        else if (property.equalsIgnoreCase("Arrow_Style"))
        {
            BaseStyleData styleData = getStyleData(value, null);
            layoutData.setTextStyle(styleData);
        }
        else if (property.equalsIgnoreCase("Key_Vibrate_Param"))
        {
            layoutData.setVibrateLevel(ConvertUtils.getInt(value));
        }
        return retVal;
    }

}
