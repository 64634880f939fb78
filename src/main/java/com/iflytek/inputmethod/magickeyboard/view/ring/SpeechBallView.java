/*
 * Renders an animated circular voice button: a dark disc, a halo image, a microphone icon over a
 * dashed glow that pulses, up to 18 dashed rings that rotate, and a gradient outer ring whose
 * width follows the volume. Callers drive it through setState, which cancels or starts the
 * matching animators, and through setVolume, which animates the outer ring's width toward a target
 * taken from the level. expandProgress, phase, pulseScale, micAlpha and arcRotation change only
 * through the static setters, which are exposed for the animators' listeners; onDraw reads them on
 * every frame. Paints, paths and dash patterns are built in the constructor, while gradients and
 * bounds that depend on the view's center are built on the first draw.
 */
package com.iflytek.inputmethod.magickeyboard.view.ring;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.AnimationEndListener2;
import app.AlphaSizeUpdateListener;
import app.DashedPathData;
import app.DrawableResources2;
import app.FractionUpdateListener;
import app.LerpUpdateListener;
import app.ProgressUpdateListener;
import app.PulseUpdateListener;
import app.RingDot;
import app.RotationUpdateListener;
import app.ScalePulseUpdateListener;
import app.StartStateListener;
import app.StateRunnable;
import app.SweepUpdateListener;

import com.iflytek.inputmethod.common.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 语音球
 */
public class SpeechBallView extends View {

    /** 语音球图标，状态：默认状态 */
    private static final int STATE_NORMAL = 0;
    /** 语音球图标，状态：禁止状态 */
    private static final int STATE_FORBID = 1;
    /** 语音球图标，状态：等待中 */
    private static final int STATE_WAITING = 2;
    /** 语音球图标，状态：收录中 */
    private static final int STATE_RECORDING = 3;
    /** 语音球图标，状态：加载错误 */
    private static final int STATE_ERROR = 4;

    /** 梯度渐变的颜色 */
    private int[] ringColors;

    /** 与梯度对应的位置 - 百分比 */
    private float[] ringPositions;

    /**
     * Tinted stops alternate with fully transparent (0) ones, so the sweep gradient fades in and
     * out twice around the circle. The first and last stops match, so the seam at 0/360 degrees
     * does not show.
     */
    private int[] haloColors = {
            Color.argb(178, 72, 56, 241),
            0,
            Color.argb(178, 72, 56, 241),
            0,
            Color.argb(178, 72, 56, 241)
    };
    private float[] haloPositions = {
            0.f, 0.2f, 0.5f, 0.8f, 1.f
    };

    /**
     * Opaque stops alternate with 30% alpha (76) stops of the same blue, with matching ends so the
     * circle has no seam.
     */
    private int[] waveColors = {
            Color.rgb(120, 203, 254),
            Color.argb(76, 120, 203, 254),
            Color.rgb(120, 203, 254),
            Color.argb(76, 120, 203, 254),
            Color.rgb(120, 203, 254)
    };
    private float[] wavePositions = {
            0.f, 0.2f, 0.5f, 0.8f, 1.f
    };

    /**
     * Size steps indexed by ring number. initRingDots turns entry i into a radius inset of
     * (size+1)/3 dp; for example, entry 1 (4) gives 5/3 dp. Entry 0 is never read because ring 0
     * has no inset, and ring 17 has no entry, so it falls back to 1 dp.
     */
    private int[] dotSizes = {7, 4, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2, 2, 1, 1, 1, 1};
    private List<RingDot> dots;

    /**
     * Radial stops run from near-white at the center to blue at 90% and almost transparent blue
     * (alpha 25) at the edge.
     */
    private int[] micColors = new int[] {
            Color.rgb(232, 245, 255),
            Color.rgb(129, 137, 255),
            Color.rgb(0, 43, 214),
            Color.argb(25, 0, 43, 214)
    };
    private float[] micPositions = { 0.f, 0.5f, 0.9f, 1.f };

    private Random random = new Random();

    /** 圈的半径 */
    private float innerRadius;

    /** 弧线宽度 */
    private float arcDotRadius;
    /** 弧半径 */
    private float arcRadius;
    /** 弧线跳动宽度 */
    private float maxStrokeWidth;
    /** 弧线跳动宽度 */
    private float baseStrokeWidth;
    /**
     * These hold stroke widths in pixels, not raw levels; initOuterArc starts all three at
     * baseStrokeWidth.
     */
    private float targetVolume;
    private float currentVolume;
    private float strokeWidth;

    private ValueAnimator volumeAnimator;
    private ValueAnimator idleAnimator;
    private ValueAnimator waveAnimator;
    private float pulseScale = 1f;
    private ValueAnimator rotateAnimator;

    private AnimatorSet pulseAnimatorSet;
    private int pulseDuration;
    /** 展开动画进度 */
    private float expandProgress;

    private Drawable haloDrawable;
    private float haloDiameter;

    private float dotRingRadius;

    /**
     * -1 means no state has been set yet. setState treats leaving it specially by running the
     * expand animation first.
     */
    private int state = -1;
    /**
     * Multiplies the change in phase per frame when rotating the rings: 10 while waiting and 1 in
     * every other state.
     */
    private int speedScale;
    private float phase = 0f;
    /**
     * The phase seen at the previous draw; its difference from phase sets how far the rings turn
     * in this frame.
     */
    private float lastPhase = 0f;
    private Matrix rotationMatrix = new Matrix();

    // Accessors used by the animation listeners
    public static float getExpandProgress(SpeechBallView view) {
        return view.expandProgress;
    }

    /**
     * Each setter returns the value it stores, so the caller can assign it and use it in one
     * expression.
     */
    public static float setPhase(SpeechBallView view, float phase) {
        view.phase = phase;
        return phase;
    }

    public static int setHiddenDotCount(SpeechBallView view, int count) {
        view.hiddenDotCount = count;
        return count;
    }

    public static float setExpandProgress(SpeechBallView view, float progress) {
        view.expandProgress = progress;
        return progress;
    }

    public static Paint getVolumePaint(SpeechBallView view) {
        return view.volumePaint;
    }

    public static float getBaseStrokeWidth(SpeechBallView view) {
        return view.baseStrokeWidth;
    }

    public static float setMicAlpha(SpeechBallView view, float alpha) {
        view.micAlpha = alpha;
        return alpha;
    }

    public static float getMaxStrokeWidth(SpeechBallView view) {
        return view.maxStrokeWidth;
    }

    public static float setStrokeWidth(SpeechBallView view, float width) {
        view.strokeWidth = width;
        return width;
    }

    public static float setArcRotation(SpeechBallView view, float rotation) {
        view.arcRotation = rotation;
        return rotation;
    }

    public static int getDotCount(SpeechBallView view) {
        return view.dotCount;
    }

    public static float getCurrentVolume(SpeechBallView view) {
        return view.currentVolume;
    }

    public static float setPulseScale(SpeechBallView view, float scale) {
        view.pulseScale = scale;
        return scale;
    }

    public static float getTargetVolume(SpeechBallView view) {
        return view.targetVolume;
    }

    public static float setCurrentVolume(SpeechBallView view, float volume) {
        view.currentVolume = volume;
        return volume;
    }

    /**
     * Return the base duration of the init animation.
     * @return The base duration of the init animation.
     */
    public int getInitDuration() {
        // This is pulseDuration (800 ms), which is shorter than the 1300 ms that getInitTime
        // reports for the whole pulse set.
        return pulseDuration;
    }

    private float dotGap;
    private List<DashedPathData> dotPaths;
    private Paint dotPaint;
    private Paint dashPaint;

    private Paint innerFillPaint;
    private Paint micPaint;
    private Paint outerArcPaint;

    private int dotCount = 10;
    /**
     * Number of inner rings that onDraw skips: rings with an index of dots.size() - hiddenDotCount
     * or more are not drawn, so 12 of 18 leaves the 6 outermost.
     */
    private int hiddenDotCount = 0;

    private SweepGradient haloGradient;
    private SweepGradient waveGradient;
    private SweepGradient ringGradient;
    private Paint innerRingPaint;
    private Rect micBounds;
    private float micSize;

    private RectF arcBounds;
    private RectF outerArcBounds;
    private Paint arcPaint;
    private Paint arcDotPaint;
    private float arcRotation;

    private Paint volumePaint;
    private float volumeRadius;

    private float dashGap;

    private float micAlpha;
    private float micRadius;
    private RadialGradient micGradient;


    /**
     * Builds one path and dash effect for each concentric circle of the mic glow. Path i dashes 1
     * px on, then leaves a gap of (1 dp in px) minus i, so later, smaller circles have shorter
     * gaps. onDraw resets and refills the paths on every frame.
     */
    private void initDashPaths(int count) {
        dotPaths = new ArrayList<>(count);
        final int c = count;
        final float len = DeviceUtil.dpToPx(getContext(), 1f);
        float[] intervals = null;
        for (int i = 0; i < c; i++) {
            DashedPathData pathData = new DashedPathData();
            pathData.path = new Path();
            intervals = new float[] {
                        1f,
                        len - i
                    };
            pathData.dashEffect = new DashPathEffect(intervals, 0);
            dotPaths.add(pathData);
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initVolumePaint() {
        // Uses the same 34.33 dp as arcRadius, so the full volume ring and the recording arc share
        // one circle.
        volumeRadius = DeviceUtil.dpToPx(getContext(), 34.33f);
        final float stroke = DeviceUtil.dpToPx(getContext(), 1.5f);

        volumePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // At alpha 0 the full ring stays invisible until showError or showIdle raises it to 255.
        volumePaint.setAlpha(0);
        volumePaint.setStyle(Paint.Style.STROKE);
        volumePaint.setStrokeWidth(stroke);
    }

    private void initArcPaint() {
        arcRadius = DeviceUtil.dpToPx(getContext(), 34.33f);
        arcDotRadius = DeviceUtil.dpToPx(getContext(), 2f);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The arc's stroke is as wide as the end dot's radius, so the 2dp-radius dot (4dp across)
        // looks like a bead twice as thick as the arc.
        arcPaint.setStrokeWidth(arcDotRadius);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        arcDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        arcDotPaint.setColor(Color.rgb(0x41, 0xFF, 0xC7));
        arcDotPaint.setStrokeJoin(Paint.Join.ROUND);
        arcDotPaint.setStrokeCap(Paint.Cap.ROUND);
        arcDotPaint.setStrokeWidth(3f);
    }

    private void initOuterArc() {
        final Context context = getContext();
        // setVolume scales maxStrokeWidth by the level, and the state methods reset the width to
        // baseStrokeWidth.
        baseStrokeWidth = DeviceUtil.dpToPx(context, 1.333f);
        maxStrokeWidth = DeviceUtil.dpToPx(context, 13.333f);

        outerArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        outerArcPaint.setStyle(Paint.Style.STROKE);
        outerArcPaint.setColor(Color.WHITE);
        outerArcPaint.setStrokeWidth(1f);
        outerArcBounds = new RectF();

        currentVolume = targetVolume = strokeWidth = baseStrokeWidth;
    }

    /**
     * Creates count rings. Ring 0 has no inset, and each later ring adds its own inset, which
     * builds up in onDraw. Each ring gets a random dash pattern and a random direction, so the
     * rings look different every time they are created.
     */
    private void initRingDots(int count) {
        dots = new ArrayList<>(count);
        final Context context = getContext();
        final int c = count;
        RingDot dot = null;
        final float defRadPx = DeviceUtil.dpToPx(context, 1f);
        for (int i = 0; i < c; i++) {
            dot = new RingDot();
            if (i == 0) {
                dot.radiusOffset = 0;
                dot.angleOffset = 0;
            } else {
                dot.angleOffset = i * 0.33f;
                if (dotSizes.length > i) {
                    dot.radiusOffset = DeviceUtil.dpToPx(context, (dotSizes[i] + 1) / 3f);
                } else {
                    dot.radiusOffset = defRadPx;
                }
            }
            final float[] intervals = createDashPattern(15, i);
            dot.dashEffect = new DashPathEffect(intervals, 0);

            dot.clockwise = random.nextBoolean();
            dots.add(dot);
            dot.path = new Path();
        }
    }

    /**
     * Even slots are 2 px dashes and odd slots are random gaps that depend on the ring's index:
     * 15–20 px for ring 0, 20–30 px for rings 1–4, and 2–8 px for every later ring. The outer
     * rings therefore look like sparse dots and the inner ones like near-solid lines.
     */
    private float[] createDashPattern(int count, int position) {
        float[] intervals = new float[count];
        for (int i = 0; i < count; i++) {
            if (i % 2 == 0) {
                intervals[i] = 2;
            } else {
                if (position == 0) {
                    intervals[i] = random.nextFloat() * 5f + 15f;
                } else if (position > 0 && position < 5) {
                    intervals[i] = random.nextFloat() * 10f + 20f;
                } else if (position >= 5 && position < 10) {
                    intervals[i] = random.nextFloat() * 6f + 2f;
                } else if (position >= 10 && position < 14) {
                    intervals[i] = random.nextFloat() * 6f + 2f;
                } else {
                    intervals[i] = random.nextFloat() * 6f + 2f;
                }
            }
        }
        return intervals;
    }

    /**
     * rotateAnimator loops from 0 to 1 every 10 s, waveAnimator every 1 s and idleAnimator every
     * 800 ms, and volumeAnimator runs once for 100 ms per volume change. The pulse set runs four
     * children together; a null interpolator makes ValueAnimator use linear timing.
     */
    private void initAnimators() {
        rotateAnimator = ValueAnimator.ofFloat(0f, 1f);
        rotateAnimator.setDuration(10000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(new RotationUpdateListener(this));

        pulseAnimatorSet = new AnimatorSet();
        pulseDuration = 800;


        ValueAnimator pulseAnimator1 = ValueAnimator.ofFloat(0f, 1f);
        pulseAnimator1.setDuration(pulseDuration);
        pulseAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator1.addUpdateListener(new FractionUpdateListener(this));

        ValueAnimator pulseAnimator2 = ValueAnimator.ofFloat(0f, 1f);
        // Starts at 0.36 × 800 = 288 ms and runs 0.65 × 800 = 520 ms, so it ends at 808 ms,
        // roughly when the first pulse ends at 800 ms.
        pulseAnimator2.setStartDelay((long)(pulseDuration * 0.36));
        pulseAnimator2.setDuration((long)(pulseDuration * 0.65));
        pulseAnimator2.setInterpolator(new LinearInterpolator());
        pulseAnimator2.addUpdateListener(new ProgressUpdateListener(this));

        ValueAnimator pulseAnimator3 = ValueAnimator.ofFloat(0f, 1f);
        pulseAnimator3.setDuration(500);
        // Starts when the 800 ms pulse ends and runs until 1300 ms, the same time as
        // pulseAnimator4 (800 + 500).
        pulseAnimator3.setStartDelay(pulseDuration);
        pulseAnimator3.setInterpolator(new LinearInterpolator());
        pulseAnimator3.addUpdateListener(new AlphaSizeUpdateListener(this));
        pulseAnimator3.addListener(new StartStateListener(this));

        ValueAnimator pulseAnimator4 = ValueAnimator.ofFloat(0f, 1f);
        pulseAnimator4.setDuration(pulseDuration + 500);
        pulseAnimator4.setInterpolator(null);
        pulseAnimator4.addUpdateListener(new PulseUpdateListener(this));

        pulseAnimatorSet.playTogether(pulseAnimator1, pulseAnimator2, pulseAnimator3, pulseAnimator4);


        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setDuration(1000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new SweepUpdateListener(this));

        idleAnimator = ValueAnimator.ofFloat(0f, 1f);
        idleAnimator.setDuration(800);
        idleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        idleAnimator.setInterpolator(null);
        idleAnimator.addUpdateListener(new ScalePulseUpdateListener(this));

        volumeAnimator = ValueAnimator.ofFloat(0f, 1f);
        volumeAnimator.setDuration(100);
        volumeAnimator.setInterpolator(null);
        volumeAnimator.addUpdateListener(new LerpUpdateListener(this));
        volumeAnimator.addListener(new AnimationEndListener2(this));
    }

    /**
     * Cancelling first makes the 10 s loop start again from its beginning.
     */
    private void restartRotation() {
        if (rotateAnimator != null) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
            }
            rotateAnimator.start();
        }
    }

    /**
     * Cancel all animations.
     */
    public void cancelAnimations() {
        // Needs the animators from initAnimators, which every constructor builds. cancel() leaves
        // each value where it is and does not jump to the end.
        if (pulseAnimatorSet.isRunning()) {
            pulseAnimatorSet.cancel();
        }

        if (rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }

        if (waveAnimator.isRunning()) {
            waveAnimator.cancel();
        }
        if (idleAnimator.isRunning()) {
            idleAnimator.cancel();
        }
        if (volumeAnimator.isRunning()) {
            volumeAnimator.cancel();
        }
    }

    /**
     * Everything is cancelled first, so the pulse timeline starts at 0 whatever state came before.
     */
    private void startExpandAnimation() {
        cancelAnimations();
        pulseAnimatorSet.start();
        restartRotation();
    }

    /**
     * Set volume.
     *
     * @param volume the volume level
     */
    public void setVolume(int volume) {
        // The level maps linearly onto stroke width as (volume+1)/7 of maxStrokeWidth. Level 0
        // gives about 1.9 dp of 13.333 dp, and level 6 gives the full 13.333 dp.
        targetVolume = (volume + 1) / 7f * maxStrokeWidth;
        if (targetVolume != currentVolume) {
            if (volumeAnimator.isRunning()) {
                // end(), not cancel(), jumps the running step to its final value and fires its end
                // callbacks before the new 100 ms step starts.
                volumeAnimator.end();
            }
            volumeAnimator.start();
        }
    }

    private void startWave() {
        if (waveAnimator.isRunning()) {
            waveAnimator.cancel();
        }
        if (idleAnimator.isRunning()) {
            idleAnimator.cancel();
        }
        if (volumeAnimator.isRunning()) {
            volumeAnimator.cancel();
        }
        // The outer ring goes back to the thin base width, and only the 6 outermost rings stay
        // visible (18 − 12).
        strokeWidth = baseStrokeWidth;
        hiddenDotCount = 12;
        waveAnimator.start();
    }

    private void showError() {
        if (waveAnimator.isRunning()) {
            waveAnimator.cancel();
        }
        if (idleAnimator.isRunning()) {
            idleAnimator.cancel();
        }
        if (volumeAnimator.isRunning()) {
            volumeAnimator.cancel();
        }
        strokeWidth = baseStrokeWidth;
        hiddenDotCount = 12;
        // Making volumePaint opaque shows the full ring, which onDraw draws only in STATE_FORBID
        // and STATE_ERROR.
        volumePaint.setAlpha(255);
    }

    private void showIdle() {
        if (waveAnimator.isRunning()) {
            waveAnimator.cancel();
        }
        if (idleAnimator.isRunning()) {
            idleAnimator.cancel();
        }
        if (volumeAnimator.isRunning()) {
            volumeAnimator.cancel();
        }
        strokeWidth = baseStrokeWidth;
        hiddenDotCount = 12;
        // Same reset as showError; setState uses this for STATE_FORBID.
        volumePaint.setAlpha(255);
    }

    private void startIdleAnimation() {
        // All 18 rings show while waiting. The volume animator is left running here, unlike in the
        // other state methods.
        hiddenDotCount = 0;
        if (waveAnimator.isRunning()) {
            waveAnimator.cancel();
        }
        if (idleAnimator.isRunning()) {
            idleAnimator.cancel();
        }
        idleAnimator.start();
    }

    /**
     * Returns the longest child duration in the pulse set, which is 1300 ms with the values in
     * initAnimators. Start delays are not added, but the delayed children also finish by 1300 ms
     * (288 + 520 and 800 + 500).
     */
    private long getInitTime() {
        long time = 0;
        if (pulseAnimatorSet != null) {
            for (Animator a : pulseAnimatorSet.getChildAnimations()) {
                time = a.getDuration() > time ? a.getDuration() : time;
            }
        }
        return time;
    }

    /**
     * Set the state.
     * @param state The state.
     */
    public void setState(int state) {
        // Setting the state it already has does nothing, so the running animators are not
        // restarted.
        if (this.state == state) {
            return;
        }
        // For the first state other than NORMAL, the expand animation runs now through
        // STATE_NORMAL, and a StateRunnable carrying the requested state is posted for getInitTime
        // later. For example, setState(STATE_RECORDING) on a new view starts NORMAL and posts
        // RECORDING 1300 ms later.
        if (this.state == -1 && state != STATE_NORMAL) {
            setState(STATE_NORMAL);
            postDelayed(new StateRunnable(this, state), this.getInitTime());
        } else {
            this.state = state;
            // speedScale goes back to 1 on every change of state; only STATE_WAITING raises it.
            speedScale = 1;
            switch (state) {
                // Only reached when a view that already has a state is set back to -1.
                case -1:
                    cancelAnimations();
                    break;
                case STATE_NORMAL:
                    startExpandAnimation();
                    break;
                case STATE_ERROR:
                    showError();
                    break;
                case STATE_FORBID:
                    showIdle();
                    break;
                case STATE_WAITING:
                    speedScale = 10;
                    startIdleAnimation();
                    break;
                case STATE_RECORDING:
                    startWave();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Return the current state.
     * @return The current state.
     */
    public int getState() {
        return state;
    }

    public SpeechBallView(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public SpeechBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public SpeechBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpeechBallView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        final Context context = getContext();

        // attrs is not read. All sizes are fixed dp values converted with the device density.
        micRadius = DeviceUtil.dpToPx(context, 3.3f);
        micSize = DeviceUtil.dpToPx(context, 30.f);
        dashGap = DeviceUtil.dpToPx(context, 0.6f);
        dotRingRadius = DeviceUtil.dpToPx(context, 36.7f);
        innerRadius = DeviceUtil.dpToPx(context, 43.33f);

        haloDrawable = DeviceUtil.compatGetDrawable(getContext(), DrawableResources2.speech_ball_halo_bg);
        haloBounds = new Rect();
        haloDiameter = DeviceUtil.dpToPx(context, 83.33f);

        speedScale = 1;

        // The stops are symmetric and their ends match, so the seam does not show. The teal peak
        // sits halfway round, at the bottom once onDraw turns the gradient's start to 12 o'clock.
        ringColors = new int[] { Color.rgb(0x6B, 0x19, 0xE6), Color.rgb(0x49, 0x87, 0xFF), Color.rgb(0x41, 0xFF, 0xC7), Color.rgb(0x49, 0x87, 0xFF), Color.rgb(0x6B, 0x19, 0xE6) };
        ringPositions = new float[] { 0.f, 0.30f, 0.50f, 0.70f, 1.f };

        innerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        innerFillPaint.setColor(Color.rgb(0x23, 0x20, 0x2c));
        innerFillPaint.setStyle(Paint.Style.FILL);

        micPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        micPaint.setColor(Color.WHITE);
        micPaint.setStrokeWidth(3f);

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(Color.rgb(0x47, 0x9a, 0xf8));
        dashPaint.setStrokeWidth(1f);
        initDashPaths(10);

        final float dotStrokeWidth = DeviceUtil.dpToPx(context, 1f);
        final float innerRingWidth = DeviceUtil.dpToPx(context, 1/3f);
        innerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        innerRingPaint.setColor(Color.argb(178, 72, 56, 241));
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setStrokeWidth(innerRingWidth);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        dotPaint.setColor(Color.rgb(120, 203, 254));
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(dotStrokeWidth);

        initRingDots(18);
        initVolumePaint();
        initArcPaint();
        initOuterArc();
        initAnimators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The endless animators paused at detach carry on from where they stopped.
        rotateAnimator.resume();
        waveAnimator.resume();
        idleAnimator.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The endless animators would keep running and holding this view while it is off screen.
        rotateAnimator.pause();
        waveAnimator.pause();
        idleAnimator.pause();
    }

    private Rect haloBounds;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (dots.size() == 0) {
            return;
        }

        final int width = getWidth();
        final int height = getHeight();
        // Integer division rounds an odd width or height down to a whole pixel before the center
        // becomes a float.
        final float centerX = width / 2;
        final float centerY = height / 2;
        // This gradient, and micBounds, micGradient, arcBounds and the two ring gradients, are
        // built once with the center from the first draw and kept after that.
        if (ringGradient == null) {
            ringGradient = new SweepGradient(centerX, centerY, ringColors, ringPositions);
        }
        // A SweepGradient starts at 3 o'clock; rotating it −90° about the center moves the start
        // to 12 o'clock. The recording arc, the volume ring and the outer ring all share this
        // shader.
        rotationMatrix.setRotate(-90f, centerX, centerY);
        ringGradient.setLocalMatrix(rotationMatrix);

        canvas.drawCircle(centerX, centerY, innerRadius, innerFillPaint);

        if (micBounds == null) {
            final float offset = micSize / 2f;
            micBounds = new Rect((int)(centerX - offset), (int)(centerY - offset), (int)(centerX + offset), (int)(centerY + offset));
        }


        // Unlike micBounds, the halo bounds are worked out again on every draw.
        final float haloRadius = haloDiameter / 2f;
        haloBounds.left = (int)(centerX - haloRadius);
        haloBounds.top = (int)(centerY - haloRadius);
        haloBounds.right = (int)(centerX + haloRadius);
        haloBounds.bottom = (int)(centerY + haloRadius);
        haloDrawable.setBounds(haloBounds);
        if (state == STATE_FORBID) {
            // The halo is drawn at 40% alpha (102 of 255) while the state is forbidden.
            haloDrawable.setAlpha(102);
        } else {
            haloDrawable.setAlpha(255);
        }
        haloDrawable.draw(canvas);

        Drawable mic;
        if (state == STATE_ERROR) {
            mic = DeviceUtil.compatGetDrawable(getContext(), DrawableResources2.ic_speech_box_error);

            mic.setBounds(micBounds);
            mic.draw(canvas);
        } else {
            mic = DeviceUtil.compatGetDrawable(getContext(), DrawableResources2.ic_speech_box_mic);

            // micAlpha from 0 to 1 maps to an alpha from 51 to 255, so the icon never disappears
            // completely; 0.5 gives 153.
            mic.setAlpha((int)(micAlpha * 204) + 51);

            // The glow grows with expandProgress and has zero radius at 0.
            final float scaledMicRadius = micRadius * expandProgress;
            if (micGradient == null) {
                micGradient = new RadialGradient(centerX, centerY, micRadius, micColors, micPositions, Shader.TileMode.CLAMP);
                micPaint.setShader(micGradient);
            }
            micPaint.setAlpha((int)(micAlpha * 204) + 51);
            canvas.save();
            // pulseScale scales the glow and its dashed circles about the center. The canvas is
            // restored before the icon is drawn, so the icon is not scaled.
            canvas.scale(pulseScale, pulseScale, centerX, centerY);
            canvas.drawCircle(centerX, centerY, scaledMicRadius, micPaint);

            for (int i = 0; i < dotPaths.size(); i++) {
                DashedPathData dd = dotPaths.get(i);
                dd.path.reset();

                // Each circle is dashGap (0.6 dp) smaller than the one before, so the 10 circles
                // reach 5.4 dp in from the glow's edge.
                float circleRadius = scaledMicRadius - i * dashGap;
                dd.path.addCircle(centerX, centerY, circleRadius, Path.Direction.CW);
                // The shared dashPaint takes each path's own dash effect just before that path is
                // drawn.
                dashPaint.setPathEffect(dd.dashEffect);
                canvas.drawPath(dd.path, dashPaint);
            }

            canvas.restore();
        }

        mic.setBounds(micBounds);
        mic.draw(canvas);

        // Recording shows a 330° gradient arc, which leaves a 30° gap, and both the arc and its
        // dot turn by −arcRotation. Forbid and error show the full volume ring instead.
        if (state == STATE_RECORDING) {
            arcPaint.setShader(ringGradient);
            canvas.save();
            canvas.rotate(-arcRotation, centerX, centerY);
            if (arcBounds == null) {
                arcBounds = new RectF(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
            }
            canvas.drawArc(arcBounds, 0, 330, false, arcPaint);
            // The point (centerX + arcRadius, centerY) is at 0°, where the arc starts, so the dot
            // sits on that end of the arc and turns with it.
            canvas.drawCircle(centerX + arcRadius, centerY, arcDotRadius, arcDotPaint);
            canvas.restore();
        } else if (state == STATE_FORBID || state == STATE_ERROR) {
            volumePaint.setShader(ringGradient);
            canvas.drawCircle(centerX, centerY, volumeRadius, volumePaint);
        }

        float r = dotRingRadius;
        if (haloGradient == null) {
            haloGradient = new SweepGradient(centerX, centerY, haloColors, haloPositions);
        }
        if (waveGradient == null) {
            waveGradient = new SweepGradient(centerX, centerY, waveColors, wavePositions);
        }
        // The rings turn by how far phase moved since the last draw, ten times as far while
        // waiting. The first draw compares against a lastPhase of 0.
        final float phaseDelta = (phase - lastPhase) * speedScale;
        lastPhase = phase;
        for (int i = 0; i < dots.size(); i++) {
            if (i < dots.size() - hiddenDotCount) {
                canvas.save();
                RingDot dot = dots.get(i);
                // The insets add up, and r is multiplied by expandProgress on every pass, so ring
                // i is scaled by expandProgress to the power i+1. At progress 1, ring 0 sits at
                // 36.7 dp, ring 1 at about 35.03 dp and ring 2 at about 33.7 dp.
                r -= dot.radiusOffset;
                r *= expandProgress;

                // Ring 0 turns by 1/8 of the phase change and ring i by (18−i)/18 of it, so ring 9
                // turns by half. dot.clockwise decides whether the angle grows or shrinks.
                if (i == 0) {
                    dot.angleStep = phaseDelta / 8f;
                } else {
                    dot.angleStep = (18 - i) * phaseDelta / 18f;
                }
                dot.angle = dot.clockwise ? dot.angle + dot.angleStep : dot.angle - dot.angleStep;
                // The remainder keeps the angle between −360 and 360 so it cannot grow without
                // bound.
                if (dot.angle > 360 || dot.angle < -360) {
                    dot.angle %= 360;
                }
                canvas.rotate(dot.angle, centerX, centerY);
                DashPathEffect pe = dot.dashEffect;
                dotPaint.setPathEffect(pe);
                dot.path.reset();
                dot.path.addCircle(centerX, centerY, r, Path.Direction.CW);
                // The first dots.size() − 4 = 14 rings use the gradient shaders, and the last 4
                // draw in the paints' solid colors. With 12 rings hidden, all 6 visible rings use
                // the gradients.
                if (i < dots.size() - 4) {
                    innerRingPaint.setShader(haloGradient);
                    dotPaint.setShader(waveGradient);
                } else {
                    innerRingPaint.setShader(null);
                    dotPaint.setShader(null);
                }

                canvas.drawCircle(centerX, centerY, r, innerRingPaint);
                canvas.drawPath(dot.path, dotPaint);
                canvas.restore();
            }
        }


        // The outer ring's width is strokeWidth, which setVolume's animator and the state methods
        // change.
        outerArcPaint.setStrokeWidth(strokeWidth);
        outerArcPaint.setShader(ringGradient);
        final float halfStrokeWidth = strokeWidth / 2f;
        // The bounds grow by half the stroke so the stroke's inner edge stays on innerRadius and
        // the ring thickens outward. A 13.333 dp stroke is centered 6.67 dp outside the dark
        // disc's edge.
        outerArcBounds.left = centerX - innerRadius - halfStrokeWidth;
        outerArcBounds.top = centerY - innerRadius - halfStrokeWidth;
        outerArcBounds.right = centerX + innerRadius + halfStrokeWidth;
        outerArcBounds.bottom = centerY + innerRadius + halfStrokeWidth;
        canvas.drawArc(outerArcBounds, 0, 360, false, outerArcPaint);
    }
}
