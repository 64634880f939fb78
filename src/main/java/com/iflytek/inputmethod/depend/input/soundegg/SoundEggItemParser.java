package com.iflytek.inputmethod.depend.input.soundegg;

import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;

/**
 * One sound egg entry: the key word and the sound file it plays.
 */
public class SoundEggItemParser extends AbsSimpleDataParser<SoundEggItem> {

    private SoundEggItem mSoundEggItem;

    @Override
    public void newParserData() {
        mSoundEggItem = new SoundEggItem();
    }

    @Override
    protected SoundEggItem obtainResult() {
        return mSoundEggItem;
    }

    @Override
    public boolean parserProperty(String key, String value) {
        // Keys match in any case. An item left without KEY is dropped by
        // SoundEggData.addSoundEggItem.
        if (key.equalsIgnoreCase("KEY")) {
            mSoundEggItem.setKey(value);
        } else if (key.equalsIgnoreCase("SRC")) {
            mSoundEggItem.setSrc(value);
        }
        // Other keys are skipped without failing the entry.
        return true;
    }
}
