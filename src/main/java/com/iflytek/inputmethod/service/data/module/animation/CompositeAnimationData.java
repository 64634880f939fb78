package com.iflytek.inputmethod.service.data.module.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;

import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * [组合动画数据] Animations played together (composite type 0) or one after another (any other
 * type).
 */
public class CompositeAnimationData extends BaseAnimationData {

    private List<BaseAnimationData> mAnimations = new ArrayList<BaseAnimationData>();

    private int mCompositeType;

    public void addCompositedAnimation(BaseAnimationData data) {
        mAnimations.add(data);
    }

    public void setCompositeType(int compositeType) {
        mCompositeType = compositeType;
    }

    @Override
    public void scale(float ratio) {
        for (BaseAnimationData animation : mAnimations) {
            animation.scale(ratio);
        }
    }

    @Override
    public void loadAnimationDrawable(Context context, IDrawableLoader loader, boolean animations) {
        for (BaseAnimationData animation : mAnimations) {
            animation.loadAnimationDrawable(context, loader, animations);
        }
    }

    @Override
    public Animator loadAnimation(AnimationTargetProvider provider, boolean keepScaleWhenPress) {
        List<Animator> animators = new ArrayList<Animator>();
        for (BaseAnimationData data : mAnimations) {
            Animator animator = data.loadAnimation(provider, keepScaleWhenPress);
            // Children that build nothing are left out; with none left the composite builds
            // nothing either.
            if (animator != null) {
                animators.add(animator);
            }
        }
        if (animators.isEmpty()) {
            return null;
        }
        AnimatorSet set = new AnimatorSet();
        // In sequence, children play in the order they were added.
        if (mCompositeType == 0) {
            set.playTogether(animators);
        } else {
            set.playSequentially(animators);
        }
        // Only delays the start of the whole set; each child still waits out its own delay after
        // that.
        set.setStartDelay(mDelay);
        return set;
    }

    @Override
    public CompositeAnimationData clone() {
        CompositeAnimationData data = (CompositeAnimationData) super.clone();
        // Without a fresh list the clone would share this one, and adding to the clone would
        // change the original; each child is cloned too.
        data.mAnimations = new ArrayList<BaseAnimationData>();
        for (BaseAnimationData animation : mAnimations) {
            data.mAnimations.add(animation.clone());
        }
        return data;
    }
}
