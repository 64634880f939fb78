/*
 * Builds one ImageData from an image entry's full property map by handing the map to a sub-parser
 * chosen by the normalized IMG_TYPE. handleParserProp must run first: it records the type, picks
 * or lazily creates the matching sub-parser, resets it and passes it the whole map. obtainResult
 * then reads that sub-parser's result and writes the type onto it. Sub-parsers are cached and
 * reused across entries, so each parse overwrites the previous entry's data in the same instance.
 * parserProperty accepts every key and does nothing, because all work happens on the complete map.
 */
package com.iflytek.inputmethod.service.data.parser.style.compatible;

import android.util.SparseArray;

import app.CoverImageParser;
import app.NinePatchImageParser2;
import app.NormalImageParser2;
import app.TileImageParser2;
import app.TileNinePatchImageParser2;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.ImageData;

import java.util.HashMap;

public class CompatibleImageParser extends AbsComplexDataParser<ImageData> {
    
    /**
     * Sub-parser chosen by the last handleParserProp call; obtainResult reads from it for every
     * type other than 4.
     */
    private NormalImageParser2 mCurrentParser;
    
    private CoverImageParser mCoverImageParser;
    
    /**
     * Type after mapping through ImageData.getCompatibleImageType, or 0 when the map has no
     * IMG_TYPE.
     */
    private int mCurrentType;
    
    /**
     * Cache keyed by slot (1 plain, 0 nine-patch, 2 tile, 3 tile nine-patch), so each slot holds
     * at most one instance, created on first use.
     */
    private SparseArray<NormalImageParser2> mSubParsers = new SparseArray<NormalImageParser2>();
    
    @Override
    public void newPreParser() {
        
    }
    
    @Override
    public void newParserData() {
        
    }
    
    @Override
    protected ImageData obtainResult() {
        ImageData data = null;
        if (mCurrentType == 4 && mCoverImageParser != null) {
            data = mCoverImageParser.getCoverImage();
        } else if (mCurrentParser != null && mCurrentType != 4) {
            data = mCurrentParser.getNormalImage();
        }
        if (data != null) {
            data.setImageType(mCurrentType);
        }
        return data;
    }
    
    @Override
    public boolean parserProperty(String key, String value) {
        return true;
    }
    
    @Override
    public void handleParserProp(HashMap<String, String> propList) {
        // A missing IMG_TYPE leaves 0, which takes the plain or nine-patch branch below.
        int imgType = 0;
        String strTYpe = propList.get("IMG_TYPE");
        if (strTYpe != null) {
            imgType = ImageData.getCompatibleImageType(ConvertUtils.getInt(strTYpe));
        }
        mCurrentType = imgType;
        switch (imgType) {
            case 0:
            case 6:
            case 7:
                String xDiv = propList.get("X_DIVS");
                String yDiv = propList.get("Y_DIVS");
                // Without divisions the image is plain, otherwise it is a nine-patch
                if (xDiv == null && yDiv == null) {
                    mCurrentParser = mSubParsers.get(1);
                    if (mCurrentParser == null) {
                        mCurrentParser = new NormalImageParser2();
                        mSubParsers.put(1, mCurrentParser);
                    }
                } else {
                    mCurrentParser = mSubParsers.get(0);
                    if (mCurrentParser == null) {
                        mCurrentParser = new NinePatchImageParser2();
                        mSubParsers.put(0, mCurrentParser);
                    }
                }
                // The reset must come before feeding the map, because the cached instance still
                // holds the previous entry's values.
                mCurrentParser.newParserData();
                mCurrentParser.parserProperty(propList);
                break;
            case 2:
                mCurrentParser = mSubParsers.get(2);
                if (mCurrentParser == null) {
                    mCurrentParser = new TileImageParser2();
                    mSubParsers.put(2, mCurrentParser);
                }
                mCurrentParser.newParserData();
                mCurrentParser.parserProperty(propList);
                break;
            case 3:
                mCurrentParser = mSubParsers.get(3);
                if (mCurrentParser == null) {
                    mCurrentParser = new TileNinePatchImageParser2();
                    mSubParsers.put(3, mCurrentParser);
                }
                mCurrentParser.newParserData();
                mCurrentParser.parserProperty(propList);
                break;
            case 4:
                if (mCoverImageParser == null) {
                    mCoverImageParser = new CoverImageParser();
                }
                mCoverImageParser.newParserData();
                // The cover parser shares this parser's parser set before it reads the map.
                mCoverImageParser.setParserSet(mParserSet);
                mCoverImageParser.handleParserProp(propList);
                mCurrentType = imgType;
                break;
            // An unknown type changes only mCurrentType and leaves the chosen parsers untouched.
            default:
                break;
        }
    }
}
