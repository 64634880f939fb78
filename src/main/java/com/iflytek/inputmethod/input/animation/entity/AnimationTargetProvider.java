package com.iflytek.inputmethod.input.animation.entity;

import android.animation.Animator;

import com.iflytek.inputmethod.input.animation.interfaces.IScale;

/**
 * What animation data animate: the target object (its "alpha", "rotation", "translationX",
 * "translationY" and similar properties are animated by name), its scale, and the place that
 * keeps each built animator under the event that starts it.
 */
public interface AnimationTargetProvider {

    /**
     * AnimationObject answers itself both here and for getIScale.
     */
    Object getAnimationTarget();

    IScale getIScale();

    /**
     * More than one animator may be added under the same event.
     */
    void addAnimation(Event event, Animator animator);
}
