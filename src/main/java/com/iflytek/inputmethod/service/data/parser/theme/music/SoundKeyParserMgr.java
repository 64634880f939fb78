/*
 * Loads a theme's SoundKeyData from the music/sound.ini file under the theme path. Two parsers
 * read that same file: type 35 builds the set and type 33 builds the items the set looks up.
 * setThemePath must be called before getSoundKeyData, and its flag decides through isFilesInAssets
 * where the frame reads from.
 */
package com.iflytek.inputmethod.service.data.parser.theme.music;

import android.content.Context;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.service.data.module.theme.music.SoundKeyData;

import java.io.File;

public class SoundKeyParserMgr extends PropFileParseFrame {
    
    private static final String SOUND_KEY_TAG = "SOUND";
    
    private static final String SOUND_KEY_FILE_NAME = "sound.ini";
    
    private Context mContext;
    
    private String mThemePath;
    
    private boolean mInAssets;
    
    public SoundKeyParserMgr(Context context) {
        mContext = context;
    }
    
    public void setThemePath(String path, boolean inAssets) {
        mInAssets = inAssets;
        mThemePath = path;
    }
    
    @Override
    public void registerAllDataParser() {
        registeDataParser(35, new SoundKeyDataParser());
        registeDataParser(33, new SoundKeyItemParser());
    }
    
    @Override
    public boolean isFilesInAssets() {
        return mInAssets;
    }
    
    @Override
    public Context getApplacationContext() {
        return mContext;
    }
    
    public SoundKeyData getSoundKeyData() {
        // Clears cached parse results and earlier search paths, so switching themes never returns
        // the previous theme's data.
        clearAllMiddleData();
        clearAllPasedData();
        unRegisteParserSearchPath();
        // With path "/t" and the "/" separator this registers "/t/music/sound.ini".
        registeParserSearchPath(35, mThemePath + File.separator
                + "music" + File.separator + SOUND_KEY_FILE_NAME);
        registeParserSearchPath(33, mThemePath + File.separator
                + "music" + File.separator + SOUND_KEY_FILE_NAME);
        // Asks the type 35 parser for the SOUND entry; the result is null when nothing was parsed.
        Object data = this.getParserResult(35, SOUND_KEY_TAG);
        return (data == null ? null : (SoundKeyData) data);
    }
}
