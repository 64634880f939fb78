/*
 * Pairs an event description (type, string extra and int argument) with one BaseAnimationData.
 * scale and loadAnimationDrawable forward to that data. loadAnimationEvent builds an Animator from
 * it, adds an extra start delay and registers the animator with the provider under an Event built
 * from the stored fields. With no animation data set, these three calls do nothing.
 */
package com.iflytek.inputmethod.service.data.module.animation;

import android.animation.Animator;
import android.content.Context;

import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;
import com.iflytek.inputmethod.input.animation.entity.Event;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

public final class AnimationEvent {

    private int mEventType;

    private String mStringExtra;

    /**
     * -1 marks the argument as unset; loadAnimationEvent checks for it to substitute the caller's
     * default for event types 3 and 6.
     */
    private int mArg = -1;
    
    private BaseAnimationData mAnimationData;
    
    public void setEventType(int eventType) {
        this.mEventType = eventType;
    }

    public void setEventExtra(String extra) {
        this.mStringExtra = extra;
    }

    public void setArg(int arg) {
        this.mArg = arg;
    }

    /**
     * Unlike loadAnimationEvent, this passes mArg as stored even when it is still -1.
     */
    public Event getEvent() {
        return Event.obtain(mEventType, mStringExtra, mArg);
    }
    
    public void setAnimationData(BaseAnimationData data) {
        mAnimationData = data;
    }
    
    public BaseAnimationData getAnimationData() {
        return mAnimationData;
    }
    
    public void scale(float ratio) {
        if (mAnimationData != null) {
            mAnimationData.scale(ratio);
        }
    }
    
    public void loadAnimationDrawable(Context context, IDrawableLoader loader, boolean animations) {
        if (mAnimationData != null) {
            mAnimationData.loadAnimationDrawable(context, loader, animations);
        }
    }

    public void loadAnimationEvent(AnimationTargetProvider provider, int defaultArg, long delay, boolean keepScaleWhenPress) {
        if (mAnimationData != null) {
            Animator animator = mAnimationData.loadAnimation(provider, keepScaleWhenPress);
            // A null animator means nothing is registered with the provider.
            if (animator != null) {
                // The delay is added to the start delay the data already set, so a data delay of
                // 100 plus a delay of 50 starts after 150. Zero or negative delays leave it
                // unchanged.
                if (delay > 0) {
                    animator.setStartDelay(animator.getStartDelay() + delay);
                }
                Event event;
                // event types 3 and 6 without an explicit arg take the caller's default
                if ((mEventType == 3 || mEventType == 6) && mArg == -1) {

                    event = Event.obtain(mEventType, mStringExtra, defaultArg);

                } else {
                    event = Event.obtain(mEventType, mStringExtra, mArg);
                }
                provider.addAnimation(event, animator);
            }
        }
    }
}
