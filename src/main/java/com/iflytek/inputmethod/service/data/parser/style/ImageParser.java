/*
 * Parses an image entry by choosing a sub-parser from the integer "Type" property and delegating
 * the whole property map to it. When "Type" is missing, style 0 is used. Sub-parsers are cached
 * per style in a map created by the constructor, so each style reuses one instance. Styles 0, 1,
 * 2, 3 and 5 have sub-parsers; any other style yields null.
 */
package com.iflytek.inputmethod.service.data.parser.style;

import android.util.SparseArray;

import app.CropImageParser;
import app.ImageStyleParser;
import app.NinePatchImageParser;
import app.NormalImageParser;
import app.TileImageParser;
import app.TileNinePatchImageParser;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.ImageData;

import java.util.HashMap;

/**
 *
 * IMAGE样式解析器
 *
 */
public class ImageParser extends AbsComplexDataParser<ImageData>
{
    /**
     * This is keyed by the raw style code, with no folding of codes as StyleParser does.
     */
    private SparseArray<ImageStyleParser> mSubImageParsers;

    public ImageParser()
    {
        super();
        mSubImageParsers = new SparseArray<ImageStyleParser>();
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

    /**
     * This creates the sub-parser on first request and caches it. A null for an unknown style is
     * cached too, so creation is retried on each call.
     */
    private ImageStyleParser getImageParser(int style)
    {
        ImageStyleParser parser = mSubImageParsers.get(style);
        if (null == parser)
        {
            parser = initParser(style);
            mSubImageParsers.put(style, parser);
        }

        return parser;
    }

    /**
     * Being protected, a subclass can override this to change which sub-parser handles each style.
     * Style 4 has no case and falls to null.
     */
    protected ImageStyleParser initParser(int style)
    {
        ImageStyleParser parser;
        switch (style)
        {
            case 0:
                parser = new NinePatchImageParser();
                break;
            case 1:
                parser = new NormalImageParser();
                break;
            case 2:
                parser = new TileImageParser();
                break;
            case 3:
                parser = new TileNinePatchImageParser();
                break;
            case 5:
                parser = new CropImageParser();
                break;

            default:
                parser = null;
                break;
        }
        return parser;
    }

    @Override
    public ImageData getParserResult(HashMap<String, String> propMap, HashMap<String, String> tagMap)
    {
        final String TYPE = "Type";
        String styleStr = propMap.get(TYPE);
        // An absent "Type" defaults to 0, so such images go to NinePatchImageParser.
        int type = 0;
        if (null != styleStr)
        {
            type = ConvertUtils.getInt(styleStr);
        }
        ImageStyleParser parser = getImageParser(type);
        if (null == parser)
        {
            return null;
        }
        // This is passed on every call, so the cached sub-parser always works against the current
        // parser set.
        parser.setParserSet(mParserSet);

        // The cast assumes every sub-parser produces ImageData.
        return (ImageData) parser.getParserResult(propMap, tagMap);
    }

    @Override
    protected ImageData obtainResult()
    {
        return null;
    }

}
