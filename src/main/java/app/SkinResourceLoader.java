package app;

import android.content.Context;

/**
 * Loads what the DIY skin preview draws with.
 */
public class SkinResourceLoader {

    public SkinResourceLoader(Context context) {
    }

    public SkinResourceResult load() {
        // A new result on every call.
        return new SkinResourceResult();
    }
}
