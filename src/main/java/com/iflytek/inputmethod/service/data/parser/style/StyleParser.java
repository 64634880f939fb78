/*
 * Parses a style entry by delegating to a sub-parser picked from the integer "Type" property.
 * getStyleType first folds style codes that share a parser onto one representative code. The cache
 * and initParser are both keyed by that folded code, so related styles share one sub-parser
 * instance. Codes with no folding rule pass through unchanged. If initParser has no case for the
 * code, getParserResult returns null.
 */
package com.iflytek.inputmethod.service.data.parser.style;

import android.util.SparseArray;

import app.AnimStyleParser;
import app.BaseStyleParser;
import app.ComposingForeStyleParser;
import app.DynamicFrameStyleParser;
import app.MenuTextForeStyleParser;
import app.MultiColorStyleParser;
import app.MultiImageStyleParser;
import app.MultiTextForeStyleParser;
import app.SingleColorStyleParser;
import app.SingleStyleWithoutFontSizeParser;
import app.SingleImageStyleParser;
import app.SingleTextForeStyleParser;
import app.ThemeGlobalStyleParser;
import app.MainColorParser;
import app.MediaStyleParser;
import app.VolumeStyleParser;

import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

import java.util.HashMap;

/**
 *
 * STYLE解析器
 *
 */
public class StyleParser extends AbsComplexDataParser<BaseStyleData>
{
    /**
     * This is keyed by the folded code from getStyleType, not by the raw "Type" value.
     */
    private SparseArray<BaseStyleParser> mSubStyleParsers;

    public StyleParser()
    {
        super();
        mSubStyleParsers = new SparseArray<BaseStyleParser>();
    }

    @Override
    public void newPreParser()
    {
    }

    @Override
    public void newParserData()
    {
    }

    @Override
    public boolean parserProperty(String type, String data)
    {
        return true;
    }

    @Override
    public void handleParserProp(HashMap<String, String> propMap)
    {
    }

    private BaseStyleParser getStyleParser(int style)
    {
        // 根据实际样式获取其实际的解析器类
        int factorStyle = getStyleType(style);
        BaseStyleParser parser = mSubStyleParsers.get(factorStyle);
        if (null == parser)
        {
            parser = initParser(factorStyle);
            // Because the key is the folded code, styles 2, 3 and 5 reuse the same instance
            // created for code 0. A null for an unhandled code is also stored, so creation is
            // retried each time.
            mSubStyleParsers.put(factorStyle, parser);
        }

        return parser;
    }

    /**
     * Only folded codes reach this method. It is protected, so a subclass can change which parser
     * each code gets.
     */
    protected BaseStyleParser initParser(int factorStyle)
    {
        BaseStyleParser parser;
        switch (factorStyle)
        {
            case 0:
                parser = new MultiTextForeStyleParser();
                break;
            case 1:
                parser = new MultiColorStyleParser();
                break;

            case 6:
                parser = new ComposingForeStyleParser();
                break;

            case 7:
                parser = new MultiImageStyleParser();
                break;

            case 8:
                parser = new SingleImageStyleParser();
                break;

            case 9:
                parser = new AnimStyleParser();
                break;

            case 13:
                parser = new SingleStyleWithoutFontSizeParser();
                break;

            case 17:
                parser = new SingleColorStyleParser();
                break;

            case 19:
                parser = new MediaStyleParser();
                break;

            case 22:
                parser = new DynamicFrameStyleParser();
                break;
            case 23:
                parser = new VolumeStyleParser();
                break;
            case 25:
                parser = new MainColorParser();
                break;

            case 26:
                parser = new MenuTextForeStyleParser();
                break;

            case 27:
                parser = new SingleTextForeStyleParser();
                break;

            case 28:
                parser = new ThemeGlobalStyleParser();
                break;

            default:
                parser = null;
                break;

        }
        return parser;
    }

    private int getStyleType(int styleType)
    {
        // 将共用同一解析器的样式类型归并为同一类型
        switch (styleType)
        {
            case 0:
            case 2:
            case 3:
            case 5:
                return 0;

            case 1:
            case 4:
            case 18:
            case 20:
                return 1;

            case 8:
            case 16:
                return 8;

            case 9:
            case 10:
                return 9;

            case 11:
            case 17:
                return 17;

            case 12:
            case 19:
            case 21:
                return 19;

            case 22:
                return 22;

            case 23:
            case 24:
                return 23;

            case 25:
                return 25;

            case 26:
                return 26;

            case 27:
                return 27;

            case 28:
                return 28;

            default:
                break;
        }

        // Codes with no case, such as 14, come back unchanged. initParser then returns null for
        // them unless it has a matching case.
        return styleType;
    }

    @Override
    public BaseStyleData getParserResult(HashMap<String, String> propMap, HashMap<String, String> tagMap)
    {
        final String TYPE = "Type";
        String styleStr = propMap.get(TYPE);
        int type = 0;
        // An absent "Type" defaults to 0, so such styles go to MultiTextForeStyleParser.
        if (null != styleStr)
        {
            // Integer.valueOf throws NumberFormatException on a non-numeric value. ImageParser
            // handles the same key through ConvertUtils.getInt instead.
            type = Integer.valueOf(styleStr);
        }
        BaseStyleParser parser = getStyleParser(type);
        if (null == parser)
        {
            return null;
        }
        // This is set on each call so that the shared sub-parser uses the current parser set.
        parser.setParserSet(mParserSet);

        return (BaseStyleData) parser.getParserResult(propMap, tagMap);
    }

    @Override
    protected BaseStyleData obtainResult()
    {
        // getParserResult returns the sub-parser's result directly rather than using this null.
        return null;
    }

}
