package com.iflytek.inputmethod.service.data.module.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.FrameSwitchDrawable;
import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.style.ImageData;

import java.util.List;

/**
 * [帧动画数据] Images shown in turn over the duration; the frames go into a frame switching
 * drawable whose current frame is animated.
 */
public class FrameAnimationData extends SimpleAnimationData {

    private List<ImageData> mImages;

    private FrameSwitchDrawable mFrames;

    public void setImages(List<ImageData> images) {
        mImages = images;
    }

    public FrameSwitchDrawable getFrameDrawable() {
        return mFrames;
    }

    @Override
    public void loadAnimationDrawable(Context context, IDrawableLoader loader, boolean animations) {
        if (mImages == null || mImages.isEmpty()) {
            return;
        }
        FrameSwitchDrawable frames = new FrameSwitchDrawable();
        int styleFrom = loader == null ? 0 : loader.getStyleFrom();
        for (ImageData image : mImages) {
            AbsDrawable drawable = image.loadAnimationDrawable(context, loader, styleFrom, animations);
            if (drawable != null) {
                frames.add(drawable);
            }
        }
        mFrames = frames.size() == 0 ? null : frames;
    }

    @Override
    public Animator loadAnimation(AnimationTargetProvider provider, boolean keepScaleWhenPress) {
        if (mFrames == null) {
            return null;
        }
        final FrameSwitchDrawable frames = mFrames;
        ValueAnimator animator = ValueAnimator.ofInt(0, frames.size());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                frames.switchFrame(Math.min((Integer) animation.getAnimatedValue(), frames.size() - 1));
            }
        });
        configAnimator(animator, new LinearInterpolator());
        animator.setStartDelay(mDelay);
        return animator;
    }
}
