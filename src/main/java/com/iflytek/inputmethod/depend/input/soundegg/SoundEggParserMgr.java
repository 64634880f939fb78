package com.iflytek.inputmethod.depend.input.soundegg;

import android.content.Context;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;

import java.io.File;

/**
 * Reads a sound egg file (the theme's music/caidan.ini, or a file named directly) through two
 * parsers: one for the top-level CAIDAN entry and one for the items it names.
 */
public class SoundEggParserMgr extends PropFileParseFrame {

    static final int DATA_PARSER_ID = 36;
    /**
     * SoundEggDataParser fetches items under this ID, so it must match the registration in
     * registerAllDataParser.
     */
    static final int ITEM_PARSER_ID = 37;

    private static final String SOUND_EGG_TAG = "CAIDAN";
    private static final String SOUND_EGG_FILE_NAME = "caidan.ini";

    private Context mContext;
    private String mFilePath;
    private boolean mInAssets;

    public SoundEggParserMgr(Context context) {
        mContext = context;
    }

    /**
     * For example, the path "/theme" makes the parser read "/theme/music/caidan.ini".
     */
    public void setThemePath(String path, boolean inAssets) {
        mInAssets = inAssets;
        // A trailing separator in path is kept, so "/theme/" gives "/theme//music/caidan.ini".
        mFilePath = path + File.separator + "music" + File.separator + SOUND_EGG_FILE_NAME;
    }

    /**
     * Overrides setThemePath; whichever setter ran last decides the path and mInAssets.
     */
    public void setSoundEggFilePath(String filePath, boolean inAssets) {
        mInAssets = inAssets;
        mFilePath = filePath;
    }

    @Override
    public void registerAllDataParser() {
        registeDataParser(DATA_PARSER_ID, new SoundEggDataParser());
        registeDataParser(ITEM_PARSER_ID, new SoundEggItemParser());
    }

    @Override
    public boolean isFilesInAssets() {
        // False until a path setter is called.
        return mInAssets;
    }

    @Override
    public Context getApplacationContext() {
        return mContext;
    }

    /**
     * Returns null when no path was set, or the file has no CAIDAN entry or cannot be parsed.
     */
    public SoundEggData getSoundEggData() {
        if (mFilePath == null) {
            return null;
        }
        clearAllMiddleData();
        clearAllPasedData();
        unRegisteParserSearchPath();
        registeParserSearchPath(DATA_PARSER_ID, mFilePath);
        // The items named in CAIDAN_SET live in the same file, so the item parser searches it too.
        registeParserSearchPath(ITEM_PARSER_ID, mFilePath);
        Object data = this.getParserResult(DATA_PARSER_ID, SOUND_EGG_TAG);
        return (data == null ? null : (SoundEggData) data);
    }
}
