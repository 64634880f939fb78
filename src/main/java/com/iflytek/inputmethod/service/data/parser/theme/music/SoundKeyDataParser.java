/*
 * Builds a SoundKeyData that maps key ids to sound items, without parsing the items itself. For
 * each entry name in a set property it asks the shared parser set for type 33 data and registers
 * the returned item under every id that item lists, so one item can serve several keys.
 * newParserData must run before parserProperty, and the items must be obtainable through
 * mParserSet when the set keys arrive.
 */
package com.iflytek.inputmethod.service.data.parser.theme.music;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.theme.music.SoundKeyData;
import com.iflytek.inputmethod.service.data.module.theme.music.SoundKeyItem;

public class SoundKeyDataParser extends AbsComplexDataParser<SoundKeyData> {

    private SoundKeyData mSoundKeyData;
    
    @Override
    public void newParserData() {
        mSoundKeyData = new SoundKeyData();
    }
    
    @Override
    public void newPreParser() {
    }
    
    @Override
    protected SoundKeyData obtainResult() {
        return mSoundKeyData;
    }
    
    @Override
    public boolean parserProperty(String key, String value) {
        if (key.equalsIgnoreCase("Version")) {
            // Float.parseFloat throws on a value that is not a number, so a bad Version aborts
            // this property.
            mSoundKeyData.setVersion(Float.parseFloat(value));
        } else if (key.equalsIgnoreCase("SOUND_SET")) {
            // Comma-separated entry names, e.g. "a,b" looks up items a and b; a name that yields
            // no item is skipped silently.
            String[] idSet = StringUtils.splitString(value, ',');
            if (idSet != null && idSet.length > 0) {
                for (int i = 0; i < idSet.length; i++) {
                    SoundKeyItem item = (SoundKeyItem) mParserSet.getParserData(
                            33, idSet[i], null);
                    if (item != null) {
                        int[] items = item.getId();
                        if (items != null && items.length > 0) {
                            for (int j = 0; j < items.length; j++) {
                                // An item whose ID was "1,2" is added twice, under key 1 and key
                                // 2.
                                mSoundKeyData.addSoundKeyItem(items[j], item);
                            }
                        }
                    }
                }
            }
        } else if (key.equalsIgnoreCase("SEQUENCE_SOUND_SET")) {
            int[] ids = StringUtils.splitInt(value, ',');
            if (ids != null && ids.length > 0) {
                // The parsed id list is kept as the sequence set even if no item lookups succeed.
                mSoundKeyData.setSequenceSoundSet(ids);
                for (int i = 0; i < ids.length; i++) {
                    SoundKeyItem item = (SoundKeyItem) mParserSet.getParserData(
                            33, Integer.toString(i), null);
                    if (item != null) {
                        int[] items = item.getId();
                        if (items != null && items.length > 0) {
                            for (int j = 0; j < items.length; j++) {
                                mSoundKeyData.addSoundKeyItem(items[j], item);
                            }
                        }
                    }
                }
            }
        } else if (key.equalsIgnoreCase("HASE_UP_VOICE")) {
            mSoundKeyData.setHasUpvoice(value);
        }
        // Returns true for every key, including unknown ones.
        return true;
    }
}
