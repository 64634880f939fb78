package com.iflytek.inputmethod.service.data.interfaces;

/**
 * Where a style's resources are read from: the directory of a resource kind for a style origin,
 * and whether that origin lies in the assets.
 */
public interface IResConfig {

    /**
     * Kinds of resource a skin holds: images and fonts.
     */
    enum ResDataType {
        png,
        ttf
    }

    /**
     * Returns the directory of one resource kind; styleFrom is the same origin value
     * IDrawableLoader keys drawables by.
     */
    String getDir(ResDataType type, boolean isKeyboard, int styleFrom);

    boolean isAsserts(int styleFrom);
}
