/*
 * Fills one SoundKeyItem from key/value pairs matched without regard to case; newParserData must
 * run first to create the item. ID becomes an int list, e.g. "3,5" gives {3, 5}, which
 * SoundKeyDataParser uses to register the item under each of those keys.
 */
package com.iflytek.inputmethod.service.data.parser.theme.music;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.service.data.module.theme.music.SoundKeyItem;

public class SoundKeyItemParser extends AbsSimpleDataParser<SoundKeyItem> {
    
    private SoundKeyItem mSoundKeyItem;
    
    @Override
    public void newParserData() {
        mSoundKeyItem = new SoundKeyItem();
    }
    
    @Override
    protected SoundKeyItem obtainResult() {
        return mSoundKeyItem;
    }
    
    @Override
    public boolean parserProperty(String key, String value) {
        if (key.equalsIgnoreCase("ID")) {
            mSoundKeyItem.setId(StringUtils.splitInt(value, ','));
        } else if (key.equalsIgnoreCase("SRC")) {
            // SRC, UPSRC and REPEATUPSRC are stored as given, with no path resolution here.
            mSoundKeyItem.setSrc(value);
        } else if (key.equalsIgnoreCase("UPSRC")) {
            mSoundKeyItem.setUpSrc(value);
        } else if (key.equalsIgnoreCase("REPEATUPSRC")) {
            mSoundKeyItem.setRepeatSrc(value);
        }
        // Returns true for every key, including unknown ones.
        return true;
    }
}
