/*
 * Draws a custom on/off switch in one of two ways: as a rounded bar with a sliding outer circle
 * and a fading inner circle, or, when the themed flag is set, as state-specific background
 * drawables. setChecked handles each state change, either by animating the public property setters
 * (circleTranslation, circleScaleX, innerCircleAlpha, barColor) or, before layout and attach, by
 * writing their end values directly. Every setter invalidates, and onDraw rebuilds the circle
 * rectangles from those fields. Loading mode starts from startLoading, or from a touch release
 * when loading style is on, and spins a loading drawable until stopLoading flips the checked state
 * and notifies the listener. A touch release arms a one-shot sound and haptic effect that the next
 * real state change uses up.
 */
package com.garberex.appcompat.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.AttrIds;
import app.BoolIds;
import androidx.core.view.animation.PathInterpolatorCompat;
import app.RawIds;
import app.StringIds;
import app.SwitchStyleable;
import app.ToolNavigationDimenIds;

import com.garberex.appcompat.util.COUIDarkModeUtil;
import com.garberex.appcompat.util.COUISoundLoadUtil;

/**
 * ObjectAnimator finds the animated fields by property name through their setters, so each getter
 * and setter pair must keep its exact name (for example setCircleTranslation for
 * "circleTranslation") or that animation stops working.
 */
public class COUISwitch extends CompoundButton {

    /**
     * Used only to decide whether to announce loading and state strings, and checked for null
     * before each use.
     */
    private AccessibilityManager mManager;

    private Paint mBarPaint;
    private Paint mOuterCirclePaint;
    private Paint mInnerCirclePaint;

    private RectF mOuterCircleRectF = new RectF();
    private RectF mInnerCircleRectF = new RectF();

    /**
     * Sizes in pixels, read from the style with 0 as the default; mBarWidth and mBarHeight also
     * set the measured size and the bar's drawn bounds.
     */
    private int mBarWidth;
    private int mBarHeight;
    private int mOuterCircleStrokeWidth;
    /**
     * Used as both the width and the height of the circle box; it also sizes the themed loading
     * drawable.
     */
    private int mOuterCircleWidth;
    private int mInnerCircleWidth;
    // Padding of the outer circle from the bar edge
    private int mCirclePadding;
    /**
     * Enabled-state colors. The bar color is interpolated between the checked and unchecked bar
     * colors, while the circle colors are applied as they are.
     */
    private int mBarCheckedColor;
    private int mBarUnCheckedColor;
    private int mInnerCircleColor;
    private int mOuterCircleColor;
    /**
     * Replace the enabled colors whenever isEnabled() is false, picked at draw time by the checked
     * state.
     */
    private int mBarUncheckedDisabledColor;
    private int mBarCheckedDisabledColor;
    private int mInnerCircleUncheckedDisabledColor;
    private int mInnerCircleCheckedDisabledColor;
    private int mOuterCircleUncheckedDisabledColor;
    private int mOuterCircleCheckedDisabledColor;
    private Drawable mLoadingDrawable;
    private String mSwitchOnStr;
    private String mSwitchOffStr;
    private String mSwitchLoadingStr;

    /**
     * Offset of the circle in pixels, from 0 to mDefaultTranslation. Which end 0 stands for
     * depends on checked state and layout direction; see setOuterCircleRectF.
     */
    private int mCircleTranslation;
    // Transverse scaling factor for the outer circle
    private float mCircleScaleX = 1.0f;
    // Scaling factor for the outer and inner circles
    private float mCircleScale = 1.0f;
    // Alpha of the inner circle
    private float mInnerCircleAlpha;
    // Current color value of the bar
    private int mBarColor;
    // Scaling factor of the loading drawable
    private float mLoadingScale;
    // Alpha of the loading drawable
    private float mLoadingAlpha;
    // Rotation angle of the loading drawable
    private float mLoadingRotation;

    /**
     * setChecked animates only when both this flag and mIsLaidOut are true; otherwise it writes
     * the end values at once. Detaching clears both flags.
     */
    private boolean mIsAttachedToWindow;
    private boolean mIsLaidOut;
    /**
     * True from startLoading until stopLoading. While it is true, touches never reach the base
     * class, so the user cannot toggle.
     */
    private boolean mIsLoading = false;
    /**
     * When true, a touch release starts loading instead of toggling, and the accessibility node is
     * reported as not checkable.
     */
    private boolean mIsLoadingStyle = false;
    private AnimatorSet mStartLoadingAnimator;
    private AnimatorSet mStopLoadingAnimator;
    /**
     * Created empty so setChecked can cancel it before the first animation runs; each animated
     * change replaces it with a new set.
     */
    private AnimatorSet mToggleAnimator = new AnimatorSet();
    private AnimatorSet mThemedLoadingAnimator;

    private COUISwitch$OnLoadingStateChangedListener mOnLoadingStateChangedListener;

    // Full travel distance of the circle from one end of the bar to the other
    private int mDefaultTranslation;
    /**
     * Guards the one-time seeding of the animated values from the checked state on the first
     * measure.
     */
    private boolean mIsMeasured = false;
    /**
     * One-shot flag: set on a touch release and cleared once performFeedBack fires the haptic.
     */
    private boolean mEnableHapticFeedback;
    /**
     * One-shot flag: set on a touch release or through setShouldPlaySound, and cleared after the
     * next state change plays its sound.
     */
    private boolean mShouldPlaySound;
    private COUISoundLoadUtil mSoundUtil;
    private int mSoundIdOn;
    private int mSoundIdOff;

    /**
     * Style reference that refresh reuses; refresh tells an attribute from a style resource by its
     * resource type name.
     */
    private int mStyle;

    /**
     * When true, setChecked leaves the animated values alone and onDraw uses only the drawables.
     */
    private boolean mIsThemedEnabled;
    private Drawable mCheckedDrawable;
    private Drawable mUncheckedDrawable;
    private Drawable mThemedLoadingCheckedBackground;
    private Drawable mThemedLoadingUncheckedBackground;
    private Drawable mThemedLoadingDrawable;
    /**
     * Inset on every side; the measured size is the bar size plus twice this value.
     */
    private int mPadding;

    public COUISwitch(Context context) {
        this(context, null);
    }

    public COUISwitch(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.couiSwitchStyle);
    }

    /**
     * mDefaultTranslation can only be derived after the bar and circle sizes have been read, and
     * all values must be read before the TypedArray is recycled.
     */
    public COUISwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The framework click sound is turned off, and on/off sounds are played through
        // playSoundEffect instead.
        setSoundEffectsEnabled(false);
        COUIDarkModeUtil.setForceDarkAllow(this, false);
        // A style given explicitly in XML wins over the default attribute, and refresh later
        // resolves whichever one was kept.
        if (attrs != null && attrs.getStyleAttribute() != 0) {
            mStyle = attrs.getStyleAttribute();
        } else {
            mStyle = defStyleAttr;
        }
        mManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        TypedArray array = context.obtainStyledAttributes(attrs, SwitchStyleable.COUISwitch, defStyleAttr, 0);

        mBarWidth = array.getDimensionPixelSize(SwitchStyleable.COUISwitch_barWidth, 0);
        mBarHeight = array.getDimensionPixelSize(SwitchStyleable.COUISwitch_barHeight,0);
        mOuterCircleStrokeWidth = array.getDimensionPixelSize(SwitchStyleable.COUISwitch_outerCircleStrokeWidth,0);
        mBarUnCheckedColor = array.getColor(SwitchStyleable.COUISwitch_barUncheckedColor,0);
        mBarCheckedColor = array.getColor (SwitchStyleable.COUISwitch_barCheckedColor,0);
        mOuterCircleWidth = array.getDimensionPixelOffset(SwitchStyleable.COUISwitch_outerCircleWidth,0);
        mOuterCircleColor = array.getColor(SwitchStyleable.COUISwitch_outerCircleColor,0);
        mInnerCircleWidth = array.getDimensionPixelSize(SwitchStyleable.COUISwitch_innerCircleWidth,0);
        mInnerCircleColor = array.getColor(SwitchStyleable.COUISwitch_innerCircleColor,0);
        mCirclePadding = array.getDimensionPixelSize(SwitchStyleable.COUISwitch_circlePadding,0);
        mLoadingDrawable = array.getDrawable(SwitchStyleable.COUISwitch_loadingDrawable);
        mBarUncheckedDisabledColor = array.getColor(SwitchStyleable.COUISwitch_barUncheckedDisabledColor,0);
        mBarCheckedDisabledColor = array.getColor(SwitchStyleable.COUISwitch_barCheckedDisabledColor,0);
        mInnerCircleUncheckedDisabledColor = array.getColor(SwitchStyleable.COUISwitch_innerCircleUncheckedDisabledColor,0);
        mInnerCircleCheckedDisabledColor = array.getColor(SwitchStyleable.COUISwitch_innerCircleCheckedDisabledColor,0);
        mOuterCircleUncheckedDisabledColor = array.getColor(SwitchStyleable.COUISwitch_outerCircleUncheckedDisabledColor,0);
        mOuterCircleCheckedDisabledColor = array.getColor(SwitchStyleable.COUISwitch_outerCircleCheckedDisabledColor,0);
        mCheckedDrawable = array.getDrawable(SwitchStyleable.COUISwitch_themedCheckedDrawable);
        mUncheckedDrawable = array.getDrawable(SwitchStyleable.COUISwitch_themedUncheckedDrawable);
        mThemedLoadingCheckedBackground = array.getDrawable(SwitchStyleable.COUISwitch_themedLoadingCheckedBackground);
        mThemedLoadingUncheckedBackground = array.getDrawable(SwitchStyleable.COUISwitch_themedLoadingUncheckedBackground);
        mThemedLoadingDrawable = array.getDrawable(SwitchStyleable.COUISwitch_themedLoadingDrawable);

        // Travel distance between the two ends. For example, bar width 60, circle padding 4 and
        // circle width 24 give 60 - 8 - 24 = 28 pixels. It is computed only here.
        mDefaultTranslation = mBarWidth - 2 * mCirclePadding - mOuterCircleWidth;
        array.recycle();

        mPadding = getContext().getResources().getDimensionPixelSize(ToolNavigationDimenIds.coui_switch_padding);
        mIsThemedEnabled = getContext().getResources().getBoolean(BoolIds.coui_switch_theme_enable);

        initPaint();
        initAnimator();

        // Sound ids are loaded once per instance and chosen by the new checked state in
        // playSoundEffect.
        mSoundUtil = COUISoundLoadUtil.getInstance();
        mSoundIdOn = mSoundUtil.loadSoundFile(context, RawIds.coui_switch_sound_on);
        mSoundIdOff = mSoundUtil.loadSoundFile(context, RawIds.coui_switch_sound_off);

        mSwitchOnStr = getResources().getString(StringIds.switch_on);
        mSwitchOffStr = getResources().getString(StringIds.switch_off);
        mSwitchLoadingStr = getResources().getString(StringIds.switch_loading);

    }

    private void initPaint() {
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOuterCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInnerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void initAnimator() {
        initStartLoadingAnimator();
        initStopLoadingAnimator();
        initThemedLoadingAnimator();
    }

    /**
     * All four animators start together. The circle shrinks to nothing over 433 ms while the
     * loading drawable grows from half size and fades in over 550 ms. The rotation repeats
     * forever, so this set ends only when stopLoading cancels it.
     */
    private void initStartLoadingAnimator() {
        Interpolator interpolator = PathInterpolatorCompat.create(0.3f, 0f, 0.1f, 1f);
        mStartLoadingAnimator = new AnimatorSet();
        // Drives setCircleScale, which scales both circles about the outer circle's centre.
        ObjectAnimator textScaleX = ObjectAnimator.ofFloat(this, "circleScale", 1.0f, 0.0f);
        textScaleX.setInterpolator(interpolator);
        textScaleX.setDuration(433);
        ObjectAnimator loadingScale = ObjectAnimator.ofFloat(this, "loadingScale", 0.5f, 1.0f);
        loadingScale.setInterpolator(interpolator);
        loadingScale.setDuration(550);
        ObjectAnimator loadingAlpha = ObjectAnimator.ofFloat(this, "loadingAlpha", 0f, 1.f);
        loadingAlpha.setInterpolator(interpolator);
        loadingAlpha.setDuration(550);
        ObjectAnimator loadingRotation = ObjectAnimator.ofFloat(this, "loadingRotation", 0f, 360f);
        loadingRotation.setRepeatCount(ObjectAnimator.INFINITE);
        loadingRotation.setDuration(800);
        loadingRotation.setInterpolator(new LinearInterpolator());
        mStartLoadingAnimator.play(textScaleX).with(loadingAlpha).with(loadingScale).with(loadingRotation);
    }

    /**
     * Fades only the loading drawable. stopLoading restores the circle scale directly, and the
     * loading scale stays where it was.
     */
    private void initStopLoadingAnimator() {
        Interpolator interpolator = PathInterpolatorCompat.create(0.3f, 0f, 0.1f, 1f);
        mStopLoadingAnimator = new AnimatorSet();
        ObjectAnimator loadingAlpha = ObjectAnimator.ofFloat(this, "loadingAlpha", 1f, 0f);
        loadingAlpha.setInterpolator(interpolator);
        loadingAlpha.setDuration(100);
        mStopLoadingAnimator.play(loadingAlpha);
    }

    /**
     * The themed mode has no circles to shrink, so only the endless rotation runs.
     */
    private void initThemedLoadingAnimator() {
        mThemedLoadingAnimator = new AnimatorSet();
        ObjectAnimator loadingRotation = ObjectAnimator.ofFloat(this, "loadingRotation", 0f, 360f);
        loadingRotation.setRepeatCount(ObjectAnimator.INFINITE);
        loadingRotation.setDuration(800);
        loadingRotation.setInterpolator(new LinearInterpolator());
        mThemedLoadingAnimator.play(loadingRotation);
    }

    public void setOnLoadingStateChangedListener(COUISwitch$OnLoadingStateChangedListener listener){
        this.mOnLoadingStateChangedListener = listener;
    }

    /**
     * Goes through setChecked so that toggles take the same animation, sound and haptic path.
     */
    @Override
    public void toggle(){
        setChecked(!isChecked());
    }

    /**
     * Picks the on or off sound from the new state; the other arguments are passed to the sound
     * utility as they stand.
     */
    private void playSoundEffect(boolean checked){
        mSoundUtil.play(getContext(), checked ? mSoundIdOn : mSoundIdOff,1,1,0,0,1);
    }

    /**
     * Fires at most once per arming. Clearing the flag means a later setChecked gives no haptic
     * until a touch release or setTactileFeedbackEnabled(true) arms it again.
     */
    private void performFeedBack() {
        if (isTactileFeedbackEnabled()) {
            performHapticFeedback(302);
            setTactileFeedbackEnabled(false);
        }
    }

    public void setTactileFeedbackEnabled(boolean enable){
        this.mEnableHapticFeedback = enable;
    }

    public boolean isTactileFeedbackEnabled(){
        return this.mEnableHapticFeedback;
    }

    /**
     * Does nothing when the state is unchanged, so a repeated call neither animates nor uses up
     * the sound and haptic flags.
     */
    @Override
    public void setChecked(boolean checked) {
        if (checked != isChecked()) {
            super.setChecked(checked);
            if (!mIsThemedEnabled) {
                // From here on the method follows the stored state rather than the argument.
                checked = isChecked();
                // Any running toggle set is stopped first so that two sets never drive the same
                // properties at once.
                if (mToggleAnimator != null) {
                    mToggleAnimator.cancel();
                    mToggleAnimator.end();
                }
                // Before layout or attach, the end values are written directly so the first draw
                // already shows the final position and colors.
                if (mIsLaidOut && mIsAttachedToWindow) {
                    animateWhenStateChanged(checked);
                } else {
                    // In RTL the checked position is translation 0 and the unchecked position is
                    // mDefaultTranslation, the mirror image of LTR.
                    if (isRtlMode()) {
                        setCircleTranslation(checked ? 0 : mDefaultTranslation);
                    } else {
                        setCircleTranslation(checked ? mDefaultTranslation : 0);
                    }
                    setInnerCircleAlpha(checked ? 0F : 1F);
                    setBarColor(checked ? mBarCheckedColor : mBarUnCheckedColor);
                }
            }
            if (mShouldPlaySound) {
                playSoundEffect(checked);
                mShouldPlaySound = false;
            }
            // Runs in themed mode too, since only the animation branch above depends on the themed
            // flag.
            performFeedBack();
            invalidate();
        }
    }

    /**
     * Each property starts from its current value, so a change made mid-animation continues from
     * where the circle is. The scale-X pulse runs from 1.0 to 1.3 over 133 ms, then back over 250
     * ms after a 133 ms delay, ending at 383 ms, the same length as the slide.
     */
    private void animateWhenStateChanged(boolean checked) {
        Interpolator interpolator = PathInterpolatorCompat.create(0.3f, 0f, 0.1f, 1f);
        mToggleAnimator = new AnimatorSet();
        mToggleAnimator.setInterpolator(interpolator);
        ObjectAnimator outerCircleScaleUp = ObjectAnimator.ofFloat(this, "circleScaleX", 1.0f, 1.3f);
        outerCircleScaleUp.setDuration(133);
        ObjectAnimator outerCircleScaleDown = ObjectAnimator.ofFloat(this, "circleScaleX", 1.3f, 1.0f);
        outerCircleScaleDown.setStartDelay(133);
        outerCircleScaleDown.setDuration(250);
        ObjectAnimator translation = isRtlMode() ? ObjectAnimator.ofInt(this, "circleTranslation", getCircleTranslation(), checked ? 0 : mDefaultTranslation)
                : ObjectAnimator.ofInt(this, "circleTranslation", getCircleTranslation(), checked ? mDefaultTranslation : 0);
        translation.setDuration(383);
        // The inner circle fades out when checked and back in when unchecked.
        ObjectAnimator innerCircleAlpha = ObjectAnimator.ofFloat(this, "innerCircleAlpha", getInnerCircleAlpha(), checked ? 0F : 1F);
        innerCircleAlpha.setDuration(100);
        // Animates the bar from its current color to the color of the new state
        ObjectAnimator barColor = ObjectAnimator.ofArgb(this, "barColor", getBarColor(), checked ? mBarCheckedColor : mBarUnCheckedColor);
        barColor.setDuration(450);

        mToggleAnimator.play(outerCircleScaleUp).with(outerCircleScaleDown).with(translation).with(innerCircleAlpha).with(barColor);
        mToggleAnimator.start();
    }

    /**
     * Drawing order sets the stacking: bar, then loading drawable, then both circles on top. The
     * rectangles are rebuilt every frame from the animated fields before anything is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mIsThemedEnabled) {
            drawThemedBackground(canvas);
            drawThemedLoading(canvas);
        } else {
            setOuterCircleRectF();
            setInnerCircleRectF();
            drawBar(canvas);
            drawLoading(canvas);
            drawOuterCircle(canvas);
            drawInnerCircle(canvas);
        }
    }

    private void drawThemedBackground(Canvas canvas) {
        canvas.save();
        Drawable drawable = backgroundDrawable();
        // The bounds and alpha are set on every draw, because the drawable in use changes with the
        // loading and checked state.
        drawable.setAlpha(drawableAlpha());
        drawable.setBounds(mPadding, mPadding, mBarWidth + mPadding, mBarHeight + mPadding);
        backgroundDrawable().draw(canvas);
        canvas.restore();
    }

    /**
     * 255 when enabled and (int) 127.5 = 127 when disabled.
     */
    private int drawableAlpha() {
        return (int) ((isEnabled() ? 1.0f : 0.5f) * 255.0f);
    }

    /**
     * Loading takes priority: the loading backgrounds replace the checked and unchecked drawables
     * until mIsLoading is cleared.
     */
    private Drawable backgroundDrawable() {
        return isLoading() ? (isChecked() ? mThemedLoadingCheckedBackground
                : mThemedLoadingUncheckedBackground) : (isChecked() ? mCheckedDrawable : mUncheckedDrawable);
    }

    private void drawBar(Canvas canvas) {
        canvas.save();
        mBarPaint.setColor(mBarColor);
        // The disabled color overrides the animated bar color for this frame only; mBarColor
        // itself is left unchanged.
        if (!isEnabled()) {
            mBarPaint.setColor(isChecked() ? mBarCheckedDisabledColor : mBarUncheckedDisabledColor);
        }
        // A corner radius of half the height gives the bar round ends.
        float radius = mBarHeight / 2.0f;
        canvas.drawRoundRect(mPadding, mPadding, mBarWidth + mPadding, mBarHeight + mPadding, radius, radius, mBarPaint);
        canvas.restore();
    }

    private void drawOuterCircle(Canvas canvas) {
        canvas.save();
        // mCircleScale shrinks the circle about its own centre during the start-loading animation.
        canvas.scale(mCircleScale, mCircleScale, mOuterCircleRectF.centerX(), mOuterCircleRectF.centerY());
        mOuterCirclePaint.setColor(mOuterCircleColor);
        if (!isEnabled()) {
            mOuterCirclePaint.setColor(isChecked() ? mOuterCircleCheckedDisabledColor : mOuterCircleUncheckedDisabledColor);
        }
        float radius = (float) mOuterCircleWidth / 2.0f;
        canvas.drawRoundRect(mOuterCircleRectF, radius, radius, mOuterCirclePaint);
        canvas.restore();

    }

    /**
     * The anchored edge depends on the checked state, so the scale-X stretch always extends behind
     * the direction of travel. Example in LTR, with bar 60, padding 4, circle 24, travel 28 and
     * mPadding 0: checked at T=28 gives right = 60-4-0 = 56 and left = 32; checked at T=0 gives
     * right = 28 and left = 4, the same box as unchecked at T=0.
     */
    private void setOuterCircleRectF() {
        float left;
        float right;
        if (isChecked()) {
            if (isRtlMode()) {
                left = mCirclePadding + mCircleTranslation + mPadding;
                right = left + mOuterCircleWidth * mCircleScaleX;
            } else {
                right = mBarWidth - mCirclePadding - (mDefaultTranslation - mCircleTranslation) + mPadding;
                left = right - mOuterCircleWidth * mCircleScaleX;
            }
        } else {
            if (isRtlMode()) {
                right = mBarWidth - mCirclePadding - (mDefaultTranslation - mCircleTranslation) + mPadding;
                left = right - mOuterCircleWidth * mCircleScaleX;
            } else {
                left = mCirclePadding + mCircleTranslation + mPadding;
                right = left + mOuterCircleWidth * mCircleScaleX;
            }
        }
        // Centres the circle vertically in the bar, shifted by the view padding.
        float top = (mBarHeight - mOuterCircleWidth) / 2.0f + mPadding;
        float bottom = top + mOuterCircleWidth;
        mOuterCircleRectF.set(left, top, right, bottom);
    }

    private void drawInnerCircle(Canvas canvas) {
        canvas.save();
        canvas.scale(mCircleScale, mCircleScale, mOuterCircleRectF.centerX(), mOuterCircleRectF.centerY());
        float radius = mInnerCircleWidth / 2.0f;
        mInnerCirclePaint.setColor(mInnerCircleColor);
        if (!isEnabled()) {
            mInnerCirclePaint.setColor(isChecked() ? mInnerCircleCheckedDisabledColor : mInnerCircleUncheckedDisabledColor);
        }
        mInnerCirclePaint.setAlpha((int) (mInnerCircleAlpha * 255));
        canvas.drawRoundRect(mInnerCircleRectF, radius, radius, mInnerCirclePaint);
        canvas.restore();

    }

    /**
     * Insets the outer box by the stroke width on each side, so it must run after
     * setOuterCircleRectF in every frame.
     */
    private void setInnerCircleRectF() {
        float left = mOuterCircleRectF.left + mOuterCircleStrokeWidth;
        float right = mOuterCircleRectF.right - mOuterCircleStrokeWidth;
        float top = mOuterCircleRectF.top + mOuterCircleStrokeWidth;
        float bottom = mOuterCircleRectF.bottom - mOuterCircleStrokeWidth;
        mInnerCircleRectF.set(left, top, right, bottom);
    }

    /**
     * Called on every frame but invisible unless loading, because mLoadingAlpha starts at 0 and
     * the stop animation fades it back to 0.
     */
    private void drawLoading(Canvas canvas) {
        canvas.save();
        canvas.scale(mLoadingScale, mLoadingScale, mOuterCircleRectF.centerX(), mOuterCircleRectF.centerY());
        canvas.rotate(mLoadingRotation, mOuterCircleRectF.centerX(), mOuterCircleRectF.centerY());
        if (mLoadingDrawable != null) {
            // The float rectangle is truncated to integer bounds, which can shift the drawable by
            // up to a pixel.
            mLoadingDrawable.setBounds((int) mOuterCircleRectF.left, (int) mOuterCircleRectF.top, (int) mOuterCircleRectF.right, (int) mOuterCircleRectF.bottom);
            mLoadingDrawable.setAlpha((int) (mLoadingAlpha * 255));
            mLoadingDrawable.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * The spinner is centred in the view rather than on the circle. For example, a width of 68
     * with a circle width of 24 gives left 22 and right 46.
     */
    private void drawThemedLoading(Canvas canvas) {
        if (mIsLoading) {
            int left = (getWidth() - mOuterCircleWidth) / 2;
            int right = (getWidth() + mOuterCircleWidth) / 2;
            int top = (getHeight() - mOuterCircleWidth) / 2;
            int bottom = (getHeight() + mOuterCircleWidth) / 2;
            int rotatePivotX = getWidth() / 2;
            int rotatePivotY = getHeight() / 2;
            canvas.save();
            canvas.rotate(mLoadingRotation, rotatePivotX, rotatePivotY);
            mThemedLoadingDrawable.setBounds(left, top, right, bottom);
            mThemedLoadingDrawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Every release arms the sound and haptic flags, even one on a loading-style switch. A
     * loading-style release starts loading and returns false. While loading, no event reaches the
     * base class, so no click toggles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mShouldPlaySound = true;
            mEnableHapticFeedback = true;
        }
        if (mIsLoadingStyle && event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            startLoading();
        } else {
            if (!mIsLoading) {
                handled = super.onTouchEvent(event);
            }
        }
        return handled;
    }

    /**
     * Repeated calls while loading are ignored. The animator is picked by the themed flag, and the
     * listener is told only after the animation has started.
     */
    public void startLoading() {
        if (!mIsLoading) {
            if (mManager != null && mManager.isEnabled()) {
                announceForAccessibility(mSwitchLoadingStr);
            }
            mIsLoading = true;
            if (mIsThemedEnabled) {
                mThemedLoadingAnimator.start();
            } else {
                mStartLoadingAnimator.start();
            }
            if (mOnLoadingStateChangedListener != null) {
                mOnLoadingStateChangedListener.onStartLoading();
            }
            invalidate();
        }
    }

    /**
     * The announcement and the animator cancels run even when not loading; only the block below
     * checks mIsLoading. The announcement gives the opposite of the current state because toggle()
     * below flips it.
     */
    public void stopLoading() {
        if (mIsLoadingStyle && mManager != null && mManager.isEnabled()) {
            announceForAccessibility(isChecked() ? mSwitchOffStr : mSwitchOnStr);
        }
        if (mStartLoadingAnimator != null && mStartLoadingAnimator.isRunning()) {
            mStartLoadingAnimator.cancel();
        }
        if (mThemedLoadingAnimator != null && mThemedLoadingAnimator.isRunning()) {
            mThemedLoadingAnimator.cancel();
        }
        if (mIsLoading) {
            if (!mIsThemedEnabled) {
                mStopLoadingAnimator.start();
            }
            // The stop animation only fades the drawable, so the circles are restored to full size
            // here at once.
            setCircleScale(1F);
            // Cleared before toggle() so that the themed background switches back to the
            // non-loading drawables for the new state.
            mIsLoading = false;
            toggle();
            if (mOnLoadingStateChangedListener != null) {
                mOnLoadingStateChangedListener.onStopLoading();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttachedToWindow = true;
    }

    /**
     * The parent's size specs are overridden with a fixed size. For example, a 60×36 bar with
     * padding 4 measures 68×44.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mBarWidth + mPadding * 2, mBarHeight + mPadding * 2);
        // Seeds the animated fields from the checked state once; later changes reach them only
        // through setChecked.
        if (!mIsMeasured) {
            mIsMeasured = true;
            if (isRtlMode()) {
                mCircleTranslation = !isChecked() ? mDefaultTranslation : 0;
            } else {
                mCircleTranslation = isChecked() ? mDefaultTranslation : 0;
            }
            mInnerCircleAlpha = isChecked() ? 0F : 1F;
            mBarColor = isChecked() ? mBarCheckedColor : mBarUnCheckedColor;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mIsLaidOut = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsAttachedToWindow = false;
        mIsLaidOut = false;
    }

    /**
     * Ends a running toggle set so its properties jump to their final values along with the
     * framework drawables.
     */
    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (mToggleAnimator != null && mToggleAnimator.isStarted()) {
            mToggleAnimator.end();
        }
    }

    /**
     * Arms a single sound for the next state change.
     */
    public void setShouldPlaySound(boolean shouldPlaySound) {
        this.mShouldPlaySound = shouldPlaySound;
    }

    /**
     * Neither call requests a redraw; the switch takes effect at the next draw.
     */
    public void disableThemed() {
        this.mIsThemedEnabled = false;
    }

    public void enableThemed() {
        this.mIsThemedEnabled = true;
    }

    public boolean isLoading() {
        return this.mIsLoading;
    }

    /**
     * Lets a caller allow animated state changes before onLayout has run.
     */
    public void setLaidOut() {
        this.mIsLaidOut = true;
    }

    public void setLoadingStyle(boolean isLoadingStyle) {
        this.mIsLoadingStyle = isLoadingStyle;
    }

    /**
     * Property setters used as ObjectAnimator targets; each one invalidates so that every
     * animation frame is redrawn.
     */
    public void setCircleTranslation(int circleTranslation) {
        this.mCircleTranslation = circleTranslation;
        invalidate();
    }

    public int getCircleTranslation() {
        return mCircleTranslation;
    }

    public void setCircleScaleX(float circleScaleX) {
        this.mCircleScaleX = circleScaleX;
        invalidate();
    }

    public float getCircleScaleX() {
        return mCircleScaleX;
    }

    public void setInnerCircleAlpha(float alpha) {
        this.mInnerCircleAlpha = alpha;
        invalidate();
    }

    public float getInnerCircleAlpha() {
        return mInnerCircleAlpha;
    }

    public void setBarColor(int barColor) {
        this.mBarColor = barColor;
        invalidate();
    }

    public int getBarColor() {
        return mBarColor;
    }

    public void setCircleScale(float circleScale) {
        this.mCircleScale = circleScale;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public float getCircleScale() {
        return mCircleScale;
    }

    public void setLoadingScale(float loadingScale) {
        this.mLoadingScale = loadingScale;
        invalidate();
    }

    public float getLoadingScale() {
        return mLoadingScale;
    }

    public void setLoadingAlpha(float loadingAlpha) {
        this.mLoadingAlpha = loadingAlpha;
        invalidate();
    }

    public float getLoadingAlpha() {
        return mLoadingAlpha;
    }

    public void setLoadingRotation(float loadingRotation) {
        this.mLoadingRotation = loadingRotation;
        invalidate();
    }

    public float getLoadingRotation() {
        return mLoadingRotation;
    }

    /**
     * Reports the class as a standard Switch to accessibility services.
     */
    @Override
    public CharSequence getAccessibilityClassName() {
        return Switch.class.getName();
    }

    /**
     * Before API 17 the view is always treated as LTR.
     */
    private boolean isRtlMode() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            return (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        } else {
            return false;
        }
    }

    /**
     * A loading-style switch is reported as not checkable, but its on or off text is still set.
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        if (mIsLoadingStyle) {
            info.setCheckable(false);
            info.setText(isChecked() ? mSwitchOnStr : mSwitchOffStr);
        } else {
            info.setText(isChecked() ? mSwitchOnStr : mSwitchOffStr);
        }
    }

    /**
     * Plain assignments that take effect at the next measure or draw. mDefaultTranslation keeps
     * its constructor value.
     */
    public void setBarWidth(int barWidth) {
        this.mBarWidth = barWidth;
    }

    public void setBarHeight(int barHeight) {
        this.mBarHeight = barHeight;
    }

    public void setOuterCircleStrokeWidth(int outerCircleStrokeWidth) {
        this.mOuterCircleStrokeWidth = outerCircleStrokeWidth;
    }

    public void setOuterCircleWidth(int outerCircleWidth) {
        this.mOuterCircleWidth = outerCircleWidth;
    }

    public void setInnerCircleWidth(int innerCircleWidth) {
        this.mInnerCircleWidth = innerCircleWidth;
    }

    public void setCirclePadding(int circlePadding) {
        this.mCirclePadding = circlePadding;
    }

    /**
     * The current bar color is reapplied at once so the change shows without waiting for a toggle.
     */
    public void setBarUnCheckedColor(int barUnCheckedColor) {
        this.mBarUnCheckedColor = barUnCheckedColor;
        setBarColor(isChecked() ? mBarCheckedColor : mBarUnCheckedColor);
    }

    public void setBarCheckedColor(int barCheckedColor) {
        this.mBarCheckedColor = barCheckedColor;
        setBarColor(isChecked() ? mBarCheckedColor : mBarUnCheckedColor);
    }

    /**
     * The circle colors and disabled colors are read at draw time, so they show on the next
     * redraw.
     */
    public void setInnerCircleColor(int innerCircleColor) {
        this.mInnerCircleColor = innerCircleColor;
    }

    public void setOuterCircleColor(int outerCircleColor) {
        this.mOuterCircleColor = outerCircleColor;
    }

    public void setBarUncheckedDisabledColor(int barUncheckedDisabledColor) {
        this.mBarUncheckedDisabledColor = barUncheckedDisabledColor;
    }

    public void setBarCheckedDisabledColor(int barCheckedDisabledColor) {
        this.mBarCheckedDisabledColor = barCheckedDisabledColor;
    }

    public void setInnerCircleUncheckedDisabledColor(int innerCircleUncheckedDisabledColor) {
        this.mInnerCircleUncheckedDisabledColor = innerCircleUncheckedDisabledColor;
    }

    public void setInnerCircleCheckedDisabledColor(int innerCircleCheckedDisabledColor) {
        this.mInnerCircleCheckedDisabledColor = innerCircleCheckedDisabledColor;
    }

    public void setOuterCircleUncheckedDisabledColor(int outerCircleUncheckedDisabledColor) {
        this.mOuterCircleUncheckedDisabledColor = outerCircleUncheckedDisabledColor;
    }

    public void setOuterCircleCheckedDisabledColor(int outerCircleCheckedDisabledColor) {
        this.mOuterCircleCheckedDisabledColor = outerCircleCheckedDisabledColor;
    }

    /**
     * Drawables are read at draw time; these setters do not request a redraw.
     */
    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.mLoadingDrawable = loadingDrawable;
    }

    public void setCheckedDrawable(Drawable checkedDrawable) {
        this.mCheckedDrawable = checkedDrawable;
    }

    public void setUncheckedDrawable(Drawable uncheckedDrawable) {
        this.mUncheckedDrawable = uncheckedDrawable;
    }

    public void setThemedLoadingCheckedBackground(Drawable themedLoadingCheckedBackground) {
        this.mThemedLoadingCheckedBackground = themedLoadingCheckedBackground;
    }

    public void setThemedLoadingUncheckedBackground(Drawable themedLoadingUncheckedBackground) {
        this.mThemedLoadingUncheckedBackground = themedLoadingUncheckedBackground;
    }

    public void setThemedLoadingDrawable(Drawable themedLoadingDrawable) {
        this.mThemedLoadingDrawable = themedLoadingDrawable;
    }

    /**
     * Re-reads only six colors from the saved style, resolved as an attribute or as a style
     * resource by its type name. Any other type leaves every value unchanged.
     */
    public void refresh() {
        TypedArray a = null;
        String stringStyleType = getResources().getResourceTypeName(mStyle);
        if ("attr".equals(stringStyleType)) {
            a = getContext().obtainStyledAttributes(null, SwitchStyleable.COUISwitch, mStyle, 0);
        } else if ("style".equals(stringStyleType)) {
            a = getContext().obtainStyledAttributes(null, SwitchStyleable.COUISwitch, 0, mStyle);
        }

        if (a != null) {
            mBarUnCheckedColor = a.getColor(SwitchStyleable.COUISwitch_barUncheckedColor, 0);
            mInnerCircleColor = a.getColor(SwitchStyleable.COUISwitch_innerCircleColor, 0);
            mBarUncheckedDisabledColor = a.getColor(SwitchStyleable.COUISwitch_barUncheckedDisabledColor, 0);
            mInnerCircleUncheckedDisabledColor = a.getColor(SwitchStyleable.COUISwitch_innerCircleUncheckedDisabledColor, 0);
            mOuterCircleUncheckedDisabledColor = a.getColor(SwitchStyleable.COUISwitch_outerCircleUncheckedDisabledColor, 0);
            mOuterCircleCheckedDisabledColor = a.getColor(SwitchStyleable.COUISwitch_outerCircleCheckedDisabledColor, 0);
            a.recycle();
        }
        // Reapplies the bar color and redraws, so an unchecked bar picks up the re-read unchecked
        // color at once.
        setBarColor(isChecked() ? mBarCheckedColor : mBarUnCheckedColor);

    }

}
