package com.iflytek.inputmethod.depend.input.skin.manifest;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

/**
 * Builds the manifest from its THEME_MANIFEST entry: THEME_SET names the item sections, each
 * fetched through the parser registered as ThemeManifestParserMgr.ITEM_PARSER_ID.
 */
public class ThemeManifestDataParser extends AbsComplexDataParser<ThemeManifest> {

    private ThemeManifest mManifest;

    @Override
    public void newParserData() {
        mManifest = new ThemeManifest();
    }

    @Override
    public void newPreParser() {
    }

    @Override
    protected ThemeManifest obtainResult() {
        return mManifest;
    }

    @Override
    public boolean parserProperty(String key, String value) {
        // Only THEME_SET, in any case, is used. Other keys are accepted and ignored, since true is
        // always returned.
        if (key.equalsIgnoreCase("THEME_SET")) {
            String[] idSet = StringUtils.splitString(value, ',');
            if (idSet != null) {
                for (int i = 0; i < idSet.length; i++) {
                    // Items are added in the order the ids are listed, and a null result adds
                    // nothing. Ids are passed as split, with no trimming here.
                    mManifest.addThemeItem((ThemeManifestItem) mParserSet.getParserData(
                            ThemeManifestParserMgr.ITEM_PARSER_ID, idSet[i], null));
                }
            }
        }
        return true;
    }
}
