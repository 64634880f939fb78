package com.iflytek.inputmethod.input.animation.interfaces;

/**
 * A target moved by fractions of its size on each axis, either from its own position or from the
 * pivot inside its parent. The setters are animated by name ("xTranslation", "yTranslation").
 */
public interface ITranslate {

    void setRelativeToParentPosition(boolean value);

    /**
     * Kept paired with the getters so the properties can be animated by name.
     */
    void setXTranslation(float percentage);

    void setYTranslation(float percentage);

    float getXTranslation();

    float getYTranslation();
}
