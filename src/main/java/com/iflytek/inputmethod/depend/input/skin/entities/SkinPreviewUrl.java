package com.iflytek.inputmethod.depend.input.skin.entities;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.image.ImageUrl;

/**
 * The preview image of a local skin, cached under the skin's key (its id and version) rather than
 * under the image path, so a new version of the skin loads a new preview.
 */
public class SkinPreviewUrl extends ImageUrl {

    private final String mKey;

    public SkinPreviewUrl(String key, ImageUrl source) {
        // A null source gives scheme 0 and no path, which isValid reports as not loadable.
        super(source == null ? 0 : source.getScheme(), source == null ? null : source.getPath(),
                source == null ? null : source.getDir(), source == null ? null : source.getNotDir(),
                source == null ? null : source.getName());
        mKey = key;
    }

    /**
     * A preview without a source path can't be loaded.
     */
    public boolean isValid() {
        return getScheme() != 0 && !TextUtils.isEmpty(getPath());
    }

    @Override
    public String getId() {
        // Key first, then the image id, so one image under two skin keys gets two distinct ids.
        return mKey + "|" + super.getId();
    }
}
