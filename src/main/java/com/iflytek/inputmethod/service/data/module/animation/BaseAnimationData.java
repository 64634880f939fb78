package com.iflytek.inputmethod.service.data.module.animation;

import android.animation.Animator;
import android.content.Context;

import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [动画数据基类] Type and start delay of an animation; subclasses build the animator.
 */
public abstract class BaseAnimationData implements Cloneable {

    protected int mType;

    /**
     * Every animator built from this data takes this value as its start delay.
     */
    protected long mDelay;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public long getDelay() {
        return mDelay;
    }

    public void setDelay(long delay) {
        mDelay = delay;
    }

    /**
     * Scales the animation's distances by ratio; nothing to scale by default.
     */
    public void scale(float ratio) {
    }

    /**
     * Loads the images the animation shows; none by default.
     */
    public void loadAnimationDrawable(Context context, IDrawableLoader loader, boolean animations) {
    }

    /**
     * The animator playing this animation on the provider's target, or null when the data
     * builds none.
     */
    public abstract Animator loadAnimation(AnimationTargetProvider provider, boolean keepScaleWhenPress);

    @Override
    public BaseAnimationData clone() {
        try {
            // A shallow copy: fields are shared with the clone, so a subclass holding a mutable
            // collection must copy it, as CompositeAnimationData does.
            return (BaseAnimationData) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, since this class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
