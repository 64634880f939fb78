package com.iflytek.inputmethod.depend.input.skin.manifest;

/**
 * One theme built into the assets: its id, its folder under assets/theme, and whether it is the
 * default theme.
 */
public class ThemeManifestItem {

    /**
     * Public fields. ThemeManifest reads mDefault directly rather than through isDefault.
     */
    public String mId;
    public String mPath;
    public boolean mDefault;

    public String getId() {
        return mId;
    }

    public String getPath() {
        return mPath;
    }

    public boolean isDefault() {
        return mDefault;
    }
}
