package com.iflytek.inputmethod.smart.api.interfaces;

/**
 * Handwriting settings and relearning (app.BaseHcrDecoder implements it).
 */
public interface HcrSettings {
    void hcrEngineModeChange();

    /**
     * Edges come in the same order as android.graphics.Rect's constructor: left, top, right,
     * bottom.
     */
    void setWritingArea(int left, int top, int right, int bottom);

    void setGestureEnable(boolean enable);

    void setRecogManner(int manner);

    void updateAndsaveLearDict();

    void resumeRelearn();

    void pauseRelearn();
}
