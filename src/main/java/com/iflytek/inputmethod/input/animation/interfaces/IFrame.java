package com.iflytek.inputmethod.input.animation.interfaces;

import com.iflytek.inputmethod.common.view.widget.drawable.frame.IFrameDrawable;

/**
 * A target whose shown frame is animated by index. The frame setter and getter are animated by
 * name ("currentFrame").
 */
public interface IFrame {

    void setDrawable(IFrameDrawable drawable);

    /**
     * Kept paired with getCurrentFrame so "currentFrame" can be animated by name.
     */
    void setCurrentFrame(int frameIndex);

    int getCurrentFrame();
}
