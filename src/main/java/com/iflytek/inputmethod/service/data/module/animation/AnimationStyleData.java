package com.iflytek.inputmethod.service.data.module.animation;

import android.content.Context;

import com.iflytek.inputmethod.input.animation.AnimationObjectManager;
import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.animation.object.BaseAnimationObjectData;

import java.util.List;

/**
 * [动画样式数据] The animations of a key or key group in a skin: the events that start
 * animations, extra animated objects, and for a group the keys (grid ids) it covers, each key
 * starting after its index times the group delay.
 */
public class AnimationStyleData {

    /**
     * A null list stands for none; every loop below checks for null.
     */
    private List<AnimationEvent> mAnimationEvents;

    private List<BaseAnimationObjectData> mAnimationObjects;

    private int[] mGridIds;

    private long mAnimationDelay;

    private boolean mVisibleOnAnimationDelay;

    private boolean mAnimObjRepeat;

    public List<AnimationEvent> getAnimationEvents() {
        return mAnimationEvents;
    }

    public void setAnimationEvents(List<AnimationEvent> animationEvents) {
        mAnimationEvents = animationEvents;
    }

    public List<BaseAnimationObjectData> getAnimationObjects() {
        return mAnimationObjects;
    }

    public void setAnimationObjects(List<BaseAnimationObjectData> animationObjects) {
        mAnimationObjects = animationObjects;
    }

    public int[] getGridIds() {
        return mGridIds;
    }

    public void setGridIds(int[] gridIds) {
        mGridIds = gridIds;
    }

    /**
     * The index of the key among the group's keys, or -1 when the group doesn't cover it.
     */
    public int findGridId(int gridId) {
        // With ids {5, 9, 2} and a group delay of 40, findGridId(2) gives 2, so that key starts 80
        // after the first; an id not in the group, or no ids at all, gives -1.
        if (mGridIds != null) {
            for (int i = 0; i < mGridIds.length; i++) {
                if (mGridIds[i] == gridId) {
                    return i;
                }
            }
        }
        return -1;
    }

    public long getAnimationDelay() {
        return mAnimationDelay;
    }

    public void setAnimationDelay(long animationDelay) {
        mAnimationDelay = animationDelay;
    }

    public boolean isVisibleOnAnimationDelay() {
        return mVisibleOnAnimationDelay;
    }

    public void setVisibleOnAnimationDelay(boolean visibleOnAnimationDelay) {
        mVisibleOnAnimationDelay = visibleOnAnimationDelay;
    }

    public boolean isAnimObjRepeat() {
        return mAnimObjRepeat;
    }

    public void setAnimObjRepeat(boolean animObjRepeat) {
        mAnimObjRepeat = animObjRepeat;
    }

    /**
     * Events and objects are scaled by the same ratio, so they keep their proportions to each
     * other.
     */
    public void scale(float ratio) {
        if (mAnimationEvents != null) {
            for (AnimationEvent event : mAnimationEvents) {
                event.scale(ratio);
            }
        }
        if (mAnimationObjects != null) {
            for (BaseAnimationObjectData object : mAnimationObjects) {
                object.scale(ratio);
            }
        }
    }

    /**
     * Must run before loadAnimation: a frame animation builds no animator until its images are
     * loaded here.
     */
    public void loadAnimationDrawable(Context context, IDrawableLoader loader, boolean animations) {
        if (mAnimationEvents != null) {
            for (AnimationEvent event : mAnimationEvents) {
                event.loadAnimationDrawable(context, loader, animations);
            }
        }
        if (mAnimationObjects != null) {
            for (BaseAnimationObjectData object : mAnimationObjects) {
                object.loadAnimationDrawable(context, loader, animations);
            }
        }
    }

    /**
     * Builds the animator of every event and hands each to the provider under its event; event
     * types that take an arg use defaultArg when the skin gives none.
     */
    public void loadAnimationEvents(AnimationTargetProvider provider, int defaultArg, long delay,
                                    boolean keepScaleWhenPress) {
        if (mAnimationEvents != null) {
            for (AnimationEvent event : mAnimationEvents) {
                event.loadAnimationEvent(provider, defaultArg, delay, keepScaleWhenPress);
            }
        }
    }

    /**
     * Loads the events into the provider (when one is given, as loadAnimationEvents does) and
     * builds the style's animation objects with the same arg and delay. The returned manager holds
     * the objects; it is empty when the style has none.
     */
    public AnimationObjectManager loadAnimation(Context context, AnimationTargetProvider provider,
                                                int defaultArg, long delay, boolean keepScaleWhenPress) {
        // A null provider skips the events but still builds the animation objects.
        if (provider != null) {
            loadAnimationEvents(provider, defaultArg, delay, keepScaleWhenPress);
        }
        // A new manager on every call, owned by the caller.
        AnimationObjectManager manager = new AnimationObjectManager();
        if (mAnimationObjects != null) {
            for (BaseAnimationObjectData object : mAnimationObjects) {
                // Each object gets the same defaultArg and delay as the events, so objects and
                // events start in step.
                manager.addAnimationObject(object.loadAnimationObject(context, defaultArg, delay,
                        keepScaleWhenPress));
            }
        }
        return manager;
    }
}
