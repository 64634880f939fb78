package com.iflytek.inputmethod.input.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;
import com.iflytek.inputmethod.input.animation.entity.Event;
import com.iflytek.inputmethod.input.animation.interfaces.IAnimationObject;
import com.iflytek.inputmethod.input.animation.interfaces.IScale;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An image drawn for an animation. It sits at a position given as ratios of the bounds it is drawn
 * in (its top left corner), at its own size times a ratio, or fills the bounds when placed at no
 * position. Its animations animate it by property name like a key's handlers do ("alpha",
 * "rotation", "translationX"/"translationY" in pixels, "xScale"/"yScale").
 */
public class AnimationObject extends AnimatorListenerAdapter implements IAnimationObject, AnimationTargetProvider, IScale {

    private final AbsDrawable mDrawable;

    private final boolean mPlaced;

    private final float mXRatio;

    private final float mYRatio;

    private final float mSizeRatio;

    /**
     * Each event maps to a list, and all animators added under the same event play together.
     */
    private final Map<Event, List<Animator>> mAnimations = new HashMap<Event, List<Animator>>();

    private boolean mVisibleOnIdle;

    private boolean mResetOnFinish;

    private boolean mRepeat;

    private AnimatorSet mRunning;

    private final Rect mRect = new Rect();

    private float mAlpha = 1f;

    private float mRotation;

    private float mTranslationX;

    private float mTranslationY;

    private float mXScale = 1f;

    private float mYScale = 1f;

    private float mPivotX = 0.5f;

    private float mPivotY = 0.5f;

    /**
     * An image filling the bounds it is drawn in.
     */
    public AnimationObject(AbsDrawable drawable) {
        mDrawable = drawable;
        mPlaced = false;
        mXRatio = 0f;
        mYRatio = 0f;
        mSizeRatio = 1f;
    }

    /**
     * An image whose top left corner sits at the given ratios of the bounds, at its own size times
     * sizeRatio.
     */
    public AnimationObject(AbsDrawable drawable, float xRatio, float yRatio, float sizeRatio) {
        mDrawable = drawable;
        mPlaced = true;
        mXRatio = xRatio;
        mYRatio = yRatio;
        mSizeRatio = sizeRatio;
    }

    public void setVisibleOnIdle(boolean visibleOnIdle) {
        mVisibleOnIdle = visibleOnIdle;
    }

    public void setResetOnFinish(boolean resetOnFinish) {
        mResetOnFinish = resetOnFinish;
    }

    @Override
    public void setRepeat(boolean repeat) {
        mRepeat = repeat;
    }

    @Override
    public Object getAnimationTarget() {
        return this;
    }

    @Override
    public IScale getIScale() {
        return this;
    }

    @Override
    public void addAnimation(Event event, Animator animator) {
        List<Animator> list = mAnimations.get(event);
        if (list == null) {
            list = new ArrayList<Animator>();
            mAnimations.put(event, list);
        }
        list.add(animator);
    }

    @Override
    public boolean onEvent(Event event) {
        List<Animator> list = mAnimations.get(event);
        if (list == null || list.isEmpty()) {
            return false;
        }
        // Stops any running set and resets the animated properties, so the new set starts from the
        // defaults.
        cancel();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(list);
        // The set reports its end back here; onAnimationEnd repeats it or resets.
        set.addListener(this);
        mRunning = set;
        set.start();
        return true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Ends of sets that were replaced or cancelled are ignored. cancel() clears mRunning
        // before cancelling, so a repeating set is not restarted here.
        if (animation != mRunning) {
            return;
        }
        // isRunning stays true across repeats until cancel() is called.
        if (mRepeat) {
            // Played again from the start while repeating; cancel() stops it.
            animation.start();
            return;
        }
        mRunning = null;
        if (mResetOnFinish) {
            reset();
        }
    }

    @Override
    public boolean isRunning() {
        return mRunning != null;
    }

    @Override
    public void cancel() {
        // mRunning is cleared before running.cancel(). The end callback that cancel fires then
        // fails the identity check and does not restart the set.
        AnimatorSet running = mRunning;
        mRunning = null;
        if (running != null) {
            running.cancel();
        }
        reset();
    }

    /**
     * Pivot is left alone; only the animated properties return to their defaults.
     */
    private void reset() {
        mAlpha = 1f;
        mRotation = 0f;
        mTranslationX = 0f;
        mTranslationY = 0f;
        mXScale = 1f;
        mYScale = 1f;
    }

    @Override
    public void draw(Canvas canvas, Rect bounds) {
        // When no set runs, the object draws only if it is visible on idle.
        if (mDrawable == null || bounds == null || (mRunning == null && !mVisibleOnIdle)) {
            return;
        }
        if (mPlaced) {
            // A drawable with no intrinsic size falls back to the bounds' size. For example, with
            // bounds (0,0,200,100), ratios 0.25 and 0.5, intrinsic size 40x20 and sizeRatio 1.5,
            // the rect is (50,50,110,80).
            int width = mDrawable.getIntrinsicWidth() > 0 ? mDrawable.getIntrinsicWidth() : bounds.width();
            int height = mDrawable.getIntrinsicHeight() > 0 ? mDrawable.getIntrinsicHeight() : bounds.height();
            int left = bounds.left + (int) (mXRatio * bounds.width());
            int top = bounds.top + (int) (mYRatio * bounds.height());
            mRect.set(left, top, left + (int) (width * mSizeRatio), top + (int) (height * mSizeRatio));
        } else {
            mRect.set(bounds);
        }
        // Translation is applied first, so the rotate and scale pivot moves with it.
        int save = canvas.save();
        canvas.translate(mTranslationX, mTranslationY);
        // The pivot is a ratio of the placed rect; the default 0.5, 0.5 is its center.
        float px = mRect.left + mPivotX * mRect.width();
        float py = mRect.top + mPivotY * mRect.height();
        canvas.rotate(mRotation, px, py);
        canvas.scale(mXScale, mYScale, px, py);
        // Alpha is clamped to 0..1 and then scales the drawable's default alpha. For example, 0.5
        // with a default of 255 gives 127.
        mDrawable.setAlpha((int) (mDrawable.getDefaultAlpha() * Math.max(0f, Math.min(1f, mAlpha))));
        mDrawable.setBounds(mRect);
        mDrawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setRotation(float rotation) {
        mRotation = rotation;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setTranslationX(float translationX) {
        mTranslationX = translationX;
    }

    public float getTranslationX() {
        return mTranslationX;
    }

    public void setTranslationY(float translationY) {
        mTranslationY = translationY;
    }

    public float getTranslationY() {
        return mTranslationY;
    }

    @Override
    public void setPivot(float xRatio, float yRatio) {
        mPivotX = xRatio;
        mPivotY = yRatio;
    }

    @Override
    public void setXScale(float xScale) {
        mXScale = xScale;
    }

    public float getXScale() {
        return mXScale;
    }

    @Override
    public void setYScale(float yScale) {
        mYScale = yScale;
    }

    public float getYScale() {
        return mYScale;
    }
}
