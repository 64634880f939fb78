package com.iflytek.inputmethod.depend.input.skin.manifest;

import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;

/**
 * One manifest entry: ID, PATH and DEFAULT (1 marks the default theme).
 */
public class ThemeManifestItemParser extends AbsSimpleDataParser<ThemeManifestItem> {

    private ThemeManifestItem mItem;

    @Override
    public void newParserData() {
        // A fresh item per call, so nothing set before it reaches the next result.
        mItem = new ThemeManifestItem();
    }

    @Override
    protected ThemeManifestItem obtainResult() {
        return mItem;
    }

    @Override
    public boolean parserProperty(String key, String value) {
        if (key.equalsIgnoreCase("ID")) {
            mItem.mId = value;
        } else if (key.equalsIgnoreCase("PATH")) {
            mItem.mPath = value;
        } else if (key.equalsIgnoreCase("DEFAULT")) {
            // Only the exact text "1" marks the default; "true" or " 1" give false.
            mItem.mDefault = "1".equals(value);
        }
        return true;
    }
}
