package com.iflytek.inputmethod.input.animation.interfaces;

/**
 * A target that can be scaled on each axis around a pivot given as ratios of its size. The
 * setters are animated by name ("xScale", "yScale").
 */
public interface IScale {

    /**
     * AnimationObject starts at 0.5, 0.5, its center.
     */
    void setPivot(float xRatio, float yRatio);

    void setXScale(float xScale);

    void setYScale(float yScale);
}
