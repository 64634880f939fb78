package com.iflytek.inputmethod.input.animation.interfaces;

/**
 * One kind of skin animation (sensor, frames, gif, video) behind an IAnimationManager; it is also
 * told when the input view has finished showing.
 */
public interface IRealAnimationManager extends IAnimationManager {

    void onFinish();
}
