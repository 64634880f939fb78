package com.garberex.appcompat.util;

import android.content.Context;

/**
 * Applies the system's global theme color overlays to a context. The overlays are the styles an
 * Oplus system names for the global color the user picked; a host without that setting (as here)
 * has none, so the context keeps the colors of its own theme.
 */
public class COUIThemeOverlay {

    /**
     * Built eagerly and holding no state, so every caller shares this one instance.
     */
    private static final COUIThemeOverlay INSTANCE = new COUIThemeOverlay();

    public static COUIThemeOverlay getInstance() {
        return INSTANCE;
    }

    public void applyThemeOverlays(Context context) {
        // No system global color overlay exists on this host: nothing to apply.
    }
}
