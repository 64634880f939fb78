package com.iflytek.inputmethod.input.animation.keyboard.handler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.entity.AnimationTargetProvider;
import com.iflytek.inputmethod.input.animation.entity.Event;
import com.iflytek.inputmethod.input.animation.interfaces.IScale;
import com.iflytek.inputmethod.input.animation.keyboard.AnimationKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Animates one part of a key. The animation data animate this handler by property name ("alpha"
 * from 0 to 1, "rotation" in degrees, "translationX"/"translationY" in pixels,
 * "xScale"/"yScale" around the pivot given as ratios of the key's size); each built animator is kept under the event that
 * starts it. Subclasses draw their part of the key with the current values.
 */
public abstract class AbstractAnimationHandler extends AnimatorListenerAdapter
        implements AnimationTargetProvider, IScale, ValueAnimator.AnimatorUpdateListener {

    protected AnimationKey mKey;

    /**
     * The same event can have several animators. Lookups match by the Event's equality with the
     * key it was added under.
     */
    private final Map<Event, List<Animator>> mAnimations = new HashMap<Event, List<Animator>>();

    private boolean mVisibleOnAnimationDelay;

    private AnimatorSet mRunning;

    private Animator.AnimatorListener mEndListener;

    /**
     * While the started animation still waits for its start delay, the part is hidden unless
     * visible on delay was set.
     */
    private long mHiddenUntil;

    private float mAlpha = 1f;

    private float mRotation;

    private float mTranslationX;

    private float mTranslationY;

    private float mXScale = 1f;

    private float mYScale = 1f;

    private float mPivotX = 0.5f;

    private float mPivotY = 0.5f;

    protected final Rect mTmpRect = new Rect();

    public AbstractAnimationHandler(AnimationKey key) {
        mKey = key;
    }

    public void setKey(AnimationKey key) {
        mKey = key;
    }

    public AnimationKey getKey() {
        return mKey;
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
        // Every value animator, including those nested in sets, redraws the key on each frame.
        listenUpdates(animator);
    }

    private void listenUpdates(Animator animator) {
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).addUpdateListener(this);
        } else if (animator instanceof AnimatorSet) {
            for (Animator child : ((AnimatorSet) animator).getChildAnimations()) {
                listenUpdates(child);
            }
        }
    }

    public boolean hasAnimation(Event event) {
        return mAnimations.containsKey(event);
    }

    public void setVisibleOnAnimationDelay(boolean visible) {
        mVisibleOnAnimationDelay = visible;
    }

    /**
     * Starts the animators kept under the event, stopping any still running; the end listener is
     * told when they have all finished. False when the handler has none for the event.
     */
    public boolean play(Event event, Animator.AnimatorListener endListener) {
        List<Animator> list = mAnimations.get(event);
        if (list == null || list.isEmpty()) {
            return false;
        }
        // Cancelling the old set ends it through onAnimationEnd while it is still current. Its
        // values are reset and its end listener is told before the new listener is stored.
        cancel();
        // The part hides until the earliest start delay has passed. With delays 100 and 300 at
        // uptime 5000, it is hidden until 5100. With delay 0 it is never hidden, since isHidden
        // needs now < mHiddenUntil.
        long minDelay = Long.MAX_VALUE;
        for (Animator animator : list) {
            minDelay = Math.min(minDelay, animator.getStartDelay());
        }
        mHiddenUntil = mVisibleOnAnimationDelay ? 0 : SystemClock.uptimeMillis() + minDelay;
        mEndListener = endListener;
        AnimatorSet set = new AnimatorSet();
        // Each animator keeps its own start delay inside the set.
        set.playTogether(list);
        // The listener is on the set rather than its children, so onAnimationEnd runs once, after
        // every animator has finished.
        set.addListener(this);
        mRunning = set;
        set.start();
        return true;
    }

    public boolean isRunning() {
        return mRunning != null;
    }

    public void cancel() {
        if (mRunning != null) {
            mRunning.cancel();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Ends from a set that is no longer current are ignored, so they cannot reset the values
        // of the running one.
        if (animation != mRunning) {
            return;
        }
        mRunning = null;
        mHiddenUntil = 0;
        // reset does not redraw; the invalidate at the end of this method does.
        reset();
        // Cleared before the call, so a listener that starts a new play keeps the end listener it
        // passed.
        Animator.AnimatorListener listener = mEndListener;
        mEndListener = null;
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    /**
     * Puts every animated value back to its idle value.
     */
    public void reset() {
        mAlpha = 1f;
        mRotation = 0f;
        mTranslationX = 0f;
        mTranslationY = 0f;
        mXScale = 1f;
        mYScale = 1f;
    }

    protected void invalidate() {
        if (mKey != null) {
            mKey.invalidateAnimation();
        }
    }

    public boolean isHidden() {
        // 0 means not hidden.
        return mHiddenUntil != 0 && SystemClock.uptimeMillis() < mHiddenUntil;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
        invalidate();
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setRotation(float rotation) {
        mRotation = rotation;
        invalidate();
    }

    public float getRotation() {
        return mRotation;
    }

    public void setTranslationX(float translationX) {
        mTranslationX = translationX;
        invalidate();
    }

    public float getTranslationX() {
        return mTranslationX;
    }

    public void setTranslationY(float translationY) {
        mTranslationY = translationY;
        invalidate();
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
        invalidate();
    }

    public float getXScale() {
        return mXScale;
    }

    @Override
    public void setYScale(float yScale) {
        mYScale = yScale;
        invalidate();
    }

    public float getYScale() {
        return mYScale;
    }

    /**
     * Moves, rotates and scales the canvas for a part drawn inside bounds; the caller saves and
     * restores the canvas around it.
     */
    protected void applyTransform(Canvas canvas, Rect bounds) {
        // Translation comes first, then rotation and scale around the pivot inside bounds. Left
        // 10, width 100 and pivot 0.5 give px 60.
        canvas.translate(mTranslationX, mTranslationY);
        float px = bounds.left + mPivotX * bounds.width();
        float py = bounds.top + mPivotY * bounds.height();
        // Rotation and scale are skipped at their idle values.
        if (mRotation != 0f) {
            canvas.rotate(mRotation, px, py);
        }
        if (mXScale != 1f || mYScale != 1f) {
            canvas.scale(mXScale, mYScale, px, py);
        }
    }

    /**
     * Draws a drawable of the key inside bounds with the animated values, its alpha scaled from its
     * default alpha.
     */
    protected void drawAnimated(Canvas canvas, Rect bounds, AbsDrawable drawable) {
        if (drawable == null || isHidden()) {
            return;
        }
        // The alpha is set on the drawable at every draw. A default of 255 with an animated alpha
        // of 0.5 gives 127.
        drawable.setAlpha((int) (drawable.getDefaultAlpha() * clampAlpha()));
        int save = canvas.save();
        applyTransform(canvas, bounds);
        // Drawn through the key with its current state, inside the transformed canvas.
        mKey.drawContent(canvas, bounds, drawable, mKey.getState());
        canvas.restoreToCount(save);
    }

    /**
     * Values outside 0..1 from the animation data are clamped, so the computed alpha stays within
     * 0..255.
     */
    protected float clampAlpha() {
        return Math.max(0f, Math.min(1f, mAlpha));
    }
}
