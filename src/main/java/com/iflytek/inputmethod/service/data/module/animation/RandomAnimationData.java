/*
 * Holds a list of candidate animation data and treats them as one. scale and loadAnimationDrawable
 * apply to every candidate. loadAnimation builds each candidate's animator with this object's
 * delay added and collects the non-null ones into one AnimatorGroup. clone gives the copy its own
 * list of cloned candidates.
 */
package com.iflytek.inputmethod.service.data.module.animation;

import android.animation.Animator;
import android.content.Context;

import app.AnimatorGroup;

import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

import java.util.ArrayList;
import java.util.List;

public class RandomAnimationData extends BaseAnimationData {


    private List<BaseAnimationData> mAnimations;
    
    public void setRandomAnimationCandidates(List<BaseAnimationData> animations) {
        mAnimations = animations;
    }
    
    public List<BaseAnimationData> getRandomAnimationCandidates() {
        return mAnimations;
    }
    
    @Override
    public void scale(float ratio) {
        // A null or empty list makes scale a no-op; loadAnimationDrawable below follows the same
        // rule.
        if (mAnimations != null && !mAnimations.isEmpty()) {
            for (BaseAnimationData animation : mAnimations) {
                animation.scale(ratio);
            }
        }
    }
    
    @Override
    public void loadAnimationDrawable(Context context, IDrawableLoader loader, boolean animations) {
        if (mAnimations != null && !mAnimations.isEmpty()) {
            for (BaseAnimationData animation : mAnimations) {
                animation.loadAnimationDrawable(context, loader, animations);
            }
        }
    }
    
    @Override
    public Animator loadAnimation(AnimationTargetProvider provider, boolean keepScaleWhenPress) {
        // Candidates that return a null animator are skipped, so the group can hold fewer
        // animators than there are candidates, or none.
        List<Animator> animators = new ArrayList<Animator>();
        for (BaseAnimationData data : mAnimations) {
        	// Adds this group's delay onto each candidate's own delay while its animator is
        	// built, so a candidate with delay 100 in a group with delay 50 plays after 150.
        	// The candidate's own delay is restored afterwards, so later calls use the same sum.
        	data.setDelay(data.getDelay() + getDelay());
            Animator animator = data.loadAnimation(provider, keepScaleWhenPress);
            data.setDelay(data.getDelay() - getDelay());
            if (animator != null) {
                animators.add(animator);
            }
        }
        return new AnimatorGroup(animators);
    }
    
    @Override
    public BaseAnimationData clone() {
    	// The list reference copied by super.clone is replaced with a new list holding a clone of
    	// each candidate, so the copy and the original share no candidate objects. A null list is
    	// left as super.clone set it.
    	RandomAnimationData data = (RandomAnimationData) super.clone();
        if (mAnimations != null) {
            List<BaseAnimationData> animations = new ArrayList<BaseAnimationData>();
            for (BaseAnimationData animation : mAnimations) {
                animations.add(animation.clone());
            }
            data.mAnimations = animations;
        }
        return data;
    }
}
