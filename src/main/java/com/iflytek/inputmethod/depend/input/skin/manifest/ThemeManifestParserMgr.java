package com.iflytek.inputmethod.depend.input.skin.manifest;

import android.content.Context;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;

/**
 * Reads the manifest of the themes built into the assets (for example theme/thememanifest.ini).
 */
public class ThemeManifestParserMgr extends PropFileParseFrame {

    /**
     * Both parsers are registered and searched under these IDs, so registerAllDataParser and the
     * search paths must use the same pair.
     */
    static final int DATA_PARSER_ID = 38;
    static final int ITEM_PARSER_ID = 39;

    private static final String MANIFEST_TAG = "THEME_MANIFEST";

    private Context mContext;

    public ThemeManifestParserMgr(Context context) {
        mContext = context;
    }

    /**
     * Returns null for a null path, or when the file has no THEME_MANIFEST entry.
     */
    public ThemeManifest getParsedThemeManifestData(String assetPath) {
        if (assetPath == null) {
            return null;
        }
        // Resets results and search paths from an earlier call, so only assetPath is read.
        clearAllMiddleData();
        clearAllPasedData();
        unRegisteParserSearchPath();
        registeParserSearchPath(DATA_PARSER_ID, assetPath);
        registeParserSearchPath(ITEM_PARSER_ID, assetPath);
        Object data = getParserResult(DATA_PARSER_ID, MANIFEST_TAG);
        return (data == null ? null : (ThemeManifest) data);
    }

    @Override
    public void registerAllDataParser() {
        registeDataParser(DATA_PARSER_ID, new ThemeManifestDataParser());
        registeDataParser(ITEM_PARSER_ID, new ThemeManifestItemParser());
    }

    @Override
    public boolean isFilesInAssets() {
        // Every path given to this class is read from the app's assets.
        return true;
    }

    @Override
    public Context getApplacationContext() {
        return mContext;
    }
}
