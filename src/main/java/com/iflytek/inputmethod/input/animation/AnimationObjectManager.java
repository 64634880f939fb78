package com.iflytek.inputmethod.input.animation;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.iflytek.inputmethod.input.animation.entity.Event;
import com.iflytek.inputmethod.input.animation.interfaces.IAnimationObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The animation objects of a key, of the keyboard or of its background: it hands them events,
 * draws them in the order they were added, and tells whether any still runs.
 */
public class AnimationObjectManager {

    private final List<IAnimationObject> mObjects = new ArrayList<IAnimationObject>();

    private boolean mShouldRepeat;

    public void addAnimationObject(IAnimationObject object) {
        if (object != null) {
            // A new object takes the current repeat setting.
            object.setRepeat(mShouldRepeat);
            mObjects.add(object);
        }
    }

    /**
     * Adds this manager's objects to another one (e.g. a group's objects to the key's own);
     * nothing happens when there is no other manager.
     */
    public void addAnimationObjectsInto(AnimationObjectManager manager) {
        // Adding into itself would grow mObjects while iterating over it, which throws
        // ConcurrentModificationException.
        if (manager != null && manager != this) {
            for (IAnimationObject object : mObjects) {
                manager.addAnimationObject(object);
            }
        }
    }

    /**
     * Whether the objects play their animations again each time they end.
     */
    public void setShouldRepeat(boolean shouldRepeat) {
        mShouldRepeat = shouldRepeat;
        for (IAnimationObject object : mObjects) {
            object.setRepeat(shouldRepeat);
        }
    }

    public boolean hasAnimationObjects() {
        return !mObjects.isEmpty();
    }

    /**
     * Starts the objects that have animations for the event; true when any started.
     */
    public boolean onEvent(Event event) {
        boolean started = false;
        // Not short-circuited: every object gets the event, even after one has started.
        for (IAnimationObject object : mObjects) {
            if (object.onEvent(event)) {
                started = true;
            }
        }
        return started;
    }

    public boolean isRunning() {
        for (IAnimationObject object : mObjects) {
            if (object.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public void cancel() {
        for (IAnimationObject object : mObjects) {
            object.cancel();
        }
    }

    /**
     * Objects draw in the order they were added, so later ones cover earlier ones.
     */
    public void draw(Canvas canvas, Rect bounds) {
        for (IAnimationObject object : mObjects) {
            object.draw(canvas, bounds);
        }
    }
}
