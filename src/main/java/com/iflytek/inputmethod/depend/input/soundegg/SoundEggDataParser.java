package com.iflytek.inputmethod.depend.input.soundegg;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;

/**
 * Builds the word-to-sound map from the CAIDAN entry: its version and the item sections named in
 * CAIDAN_SET, each fetched through the parser registered as SoundEggParserMgr.ITEM_PARSER_ID.
 */
public class SoundEggDataParser extends AbsComplexDataParser<SoundEggData> {

    private SoundEggData mSoundEggData;

    @Override
    public void newParserData() {
        mSoundEggData = new SoundEggData();
    }

    @Override
    public void newPreParser() {
    }

    @Override
    protected SoundEggData obtainResult() {
        return mSoundEggData;
    }

    @Override
    public boolean parserProperty(String key, String value) {
        if (key.equalsIgnoreCase("Version")) {
            mSoundEggData.setVersion(Float.parseFloat(value));
        } else if (key.equalsIgnoreCase("CAIDAN_SET")) {
            // Each comma-separated name is a section of the same file, read with the item parser.
            String[] idSet = StringUtils.splitString(value, ',');
            if (idSet != null) {
                for (int i = 0; i < idSet.length; i++) {
                    SoundEggItem item = (SoundEggItem) mParserSet.getParserData(
                            SoundEggParserMgr.ITEM_PARSER_ID, idSet[i], null);
                    // A null item or one without a key is dropped; a repeated key replaces the
                    // earlier item.
                    mSoundEggData.addSoundEggItem(item);
                }
            }
        }
        // Unknown keys are ignored and never fail the parse.
        return true;
    }
}
