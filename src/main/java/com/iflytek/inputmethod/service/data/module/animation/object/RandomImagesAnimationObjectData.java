package com.iflytek.inputmethod.service.data.module.animation.object;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.style.ImageData;

import java.util.ArrayList;
import java.util.List;

/**
 * [随机图片动画对象] A number of children, each an image picked at random, placed at random
 * between the left/right and top/bottom ratios of the area, each starting after a delay picked
 * from the delay range (in the given number of steps).
 */
public class RandomImagesAnimationObjectData extends BaseAnimationObjectData {

    private List<ImageData> mImages;
    /**
     * Final and reused. It is filled only by loadAnimationDrawable. The getter hands out this live
     * list.
     */
    private final List<AbsDrawable> mDrawables = new ArrayList<AbsDrawable>();
    private int mChildCount;
    private int mMinDelay;
    private int mMaxDelay;
    private int mDelayCount;
    private float mLeftRatio;
    /**
     * Together with the zero left and top ratios, these defaults of 1.0 cover the whole area.
     */
    private float mRightRatio = 1.0f;
    private float mTopRatio;
    private float mBottomRatio = 1.0f;

    public void setImages(List<ImageData> images) {
        mImages = images;
    }

    public List<AbsDrawable> getDrawables() {
        return mDrawables;
    }

    public int getChildCount() {
        return mChildCount;
    }

    public void setChildCount(int childCount) {
        mChildCount = childCount;
    }

    /**
     * Both bounds are stored as given. Nothing here puts them in order.
     */
    public void setAnimationDelayRange(int minDelay, int maxDelay) {
        mMinDelay = minDelay;
        mMaxDelay = maxDelay;
    }

    public int getMinDelay() {
        return mMinDelay;
    }

    public int getMaxDelay() {
        return mMaxDelay;
    }

    public int getAnimationDelayCount() {
        return mDelayCount;
    }

    public void setAnimationDelayCount(int delayCount) {
        mDelayCount = delayCount;
    }

    public void setLeftRatio(float ratio) {
        mLeftRatio = ratio;
    }

    public void setRightRatio(float ratio) {
        mRightRatio = ratio;
    }

    public void setTopRatio(float ratio) {
        mTopRatio = ratio;
    }

    public void setBottomRatio(float ratio) {
        mBottomRatio = ratio;
    }

    public float getLeftRatio() {
        return mLeftRatio;
    }

    public float getRightRatio() {
        return mRightRatio;
    }

    public float getTopRatio() {
        return mTopRatio;
    }

    public float getBottomRatio() {
        return mBottomRatio;
    }

    @Override
    public void loadAnimationDrawable(Context context, IDrawableLoader loader, boolean animations) {
        super.loadAnimationDrawable(context, loader, animations);
        // Cleared before refilling, so repeated loads don't pile up drawables. Event images are
        // loaded first, by super.
        mDrawables.clear();
        if (mImages != null) {
            // Without a loader, images use style origin 0.
            int styleFrom = loader == null ? 0 : loader.getStyleFrom();
            for (ImageData image : mImages) {
                AbsDrawable drawable = image.loadAnimationDrawable(context, loader, styleFrom, animations);
                // Images that fail to load are dropped. So the drawables can be fewer than the
                // images, and their indices may not match.
                if (drawable != null) {
                    mDrawables.add(drawable);
                }
            }
        }
    }
}
