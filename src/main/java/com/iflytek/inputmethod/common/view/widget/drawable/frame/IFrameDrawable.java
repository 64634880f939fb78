package com.iflytek.inputmethod.common.view.widget.drawable.frame;

/**
 * A drawable made of frames, one of which is shown at a time.
 */
public interface IFrameDrawable {
    /** Shows the frame at index (clamped to the available frames). */
    void switchFrame(int index);

    /** Index of the frame shown now. */
    int getCurrentFrame();

    /** Number of frames. */
    int size();
}
