package com.iflytek.inputmethod.setting.about;

/**
 * Told by a MyAnimationView when its cursor has reached the last point.
 */
public interface AnimationEndListener {

    /**
     * Called on the main thread while the handler handles message 102.
     */
    void onAnimationEnd();
}
