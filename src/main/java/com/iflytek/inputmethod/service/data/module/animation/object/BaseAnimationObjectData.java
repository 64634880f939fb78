package com.iflytek.inputmethod.service.data.module.animation.object;

import android.content.Context;

import com.iflytek.inputmethod.input.animation.AnimationObject;
import com.iflytek.inputmethod.input.animation.interfaces.IAnimationObject;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;

import java.util.List;

/**
 * [动画对象数据基类] An object drawn only for an animation (an image or text flying over the
 * keyboard): its type, the layer it is drawn in, whether it shows while idle, whether it resets
 * when its animations finish, and the events that animate it.
 */
public abstract class BaseAnimationObjectData {

    protected int mType;

    protected int mLayer;

    protected boolean mVisibleOnIdle;

    protected boolean mResetOnFinish;

    /**
     * May be null. Every loop over it checks for that first.
     */
    protected List<AnimationEvent> mAnimationEvents;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getLayer() {
        return mLayer;
    }

    public void setLayer(int layer) {
        mLayer = layer;
    }

    public boolean isVisibleOnIdle() {
        return mVisibleOnIdle;
    }

    public void setVisibleOnIdle(boolean visibleOnIdle) {
        mVisibleOnIdle = visibleOnIdle;
    }

    public boolean isResetOnFinish() {
        return mResetOnFinish;
    }

    public void setResetOnFinish(boolean resetOnFinish) {
        mResetOnFinish = resetOnFinish;
    }

    public List<AnimationEvent> getAnimationEvents() {
        return mAnimationEvents;
    }

    public void setAnimationEvents(List<AnimationEvent> animationEvents) {
        mAnimationEvents = animationEvents;
    }

    /**
     * Scales the object's animations with the keyboard.
     */
    public void scale(float ratio) {
        // Each event scales its own animations. A null list means nothing is scaled.
        if (mAnimationEvents != null) {
            for (AnimationEvent event : mAnimationEvents) {
                event.scale(ratio);
            }
        }
    }

    /**
     * Loads the images of the object's animations; subclasses also load their own images.
     */
    public void loadAnimationDrawable(Context context, IDrawableLoader loader, boolean animations) {
        if (mAnimationEvents != null) {
            for (AnimationEvent event : mAnimationEvents) {
                event.loadAnimationDrawable(context, loader, animations);
            }
        }
    }

    /**
     * Builds the object with its animations loaded (event types that take an arg use defaultArg
     * when the skin gives none, and every animation starts delay ms later); null when this kind
     * of object draws nothing.
     */
    public IAnimationObject loadAnimationObject(Context context, int defaultArg, long delay,
                                                boolean keepScaleWhenPress) {
        // If no object is made, the events are never applied and the result is null.
        AnimationObject object = createAnimationObject(context);
        if (object == null) {
            return null;
        }
        // The flags go on the object before any event loads animations onto it.
        object.setVisibleOnIdle(mVisibleOnIdle);
        object.setResetOnFinish(mResetOnFinish);
        if (mAnimationEvents != null) {
            for (AnimationEvent event : mAnimationEvents) {
                // Events are applied in list order, all to the same object. The defaultArg, delay
                // and press flag are passed unchanged to each event.
                event.loadAnimationEvent(object, defaultArg, delay, keepScaleWhenPress);
            }
        }
        return object;
    }

    /**
     * The object drawn, without its animations; none by default.
     */
    protected AnimationObject createAnimationObject(Context context) {
        // The base class draws nothing, so loadAnimationObject returns null unless a subclass
        // overrides this.
        return null;
    }
}
