/*
 * Reads a LayoutInfo from a directory of property files in assets. getLayoutInfo points parser
 * types 7, 8 and 9 at that directory and asks type 7 for the Layout_Info section, whose parser in
 * turn fetches type 8 sections. A null result throws a RuntimeException.
 */
package com.iflytek.inputmethod.depend.input.skin;

import android.content.Context;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.depend.input.skin.entities.LayoutInfo;

public class LayoutInfoParserMgr extends PropFileParseFrame {

    static final String INFO_TAG = "INFO";

    // 缓存当前context
    private Context mContext;

    public LayoutInfoParserMgr(Context context) {
        mContext = context;
    }

    public LayoutInfo getLayoutInfo(String dirPath) {
        registeParserSearchPath(7, dirPath);
        registeParserSearchPath(8, dirPath);
        registeParserSearchPath(9, dirPath);
        
        clearNeedLoggingPath();
        addNeedLoggingPath(dirPath);
        Object parserObj = getParserResult(7, "Layout_Info");
        if (parserObj == null) {
            throw new RuntimeException("Fatal Error: Parsed layout info is null...");
        }
        
        // Both clear calls run only after the result is held in parserObj, which is what gets
        // returned.
        clearAllMiddleData();
        clearAllPasedData();
        
        return (LayoutInfo)parserObj;
    }

    @Override
    public boolean isCacheParsedData() {
        return true;
    }

    @Override
    public Context getApplacationContext() {
        return mContext;
    }

    @Override
    public void registerAllDataParser() {
        
        // Type 8 must be the config parser, because LayoutInfoParser casts its type 8 results to
        // LayoutConfigData.
        registeDataParser(7, new LayoutInfoParser());
        
        registeDataParser(8, new LayoutConfigDataParser());
    }

    @Override
    public boolean isFilesInAssets() {
        return true;
    }
}
