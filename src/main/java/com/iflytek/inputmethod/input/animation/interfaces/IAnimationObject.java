package com.iflytek.inputmethod.input.animation.interfaces;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.iflytek.inputmethod.input.animation.entity.Event;

/**
 * An object drawn only for an animation (an image or text over a key or the keyboard). It plays
 * the animations loaded for an event and draws itself inside the bounds it is given.
 */
public interface IAnimationObject {

    /**
     * Starts the object's animations for the event; false when it has none for it.
     */
    boolean onEvent(Event event);

    /**
     * Stays true while a repeating object replays, until cancel().
     */
    boolean isRunning();

    /**
     * AnimationObject also resets its animated properties here.
     */
    void cancel();

    /**
     * Whether the object plays its animations again each time they end.
     */
    void setRepeat(boolean repeat);

    /**
     * Called for every frame drawn; bounds are the area the object places itself in.
     */
    void draw(Canvas canvas, Rect bounds);
}
