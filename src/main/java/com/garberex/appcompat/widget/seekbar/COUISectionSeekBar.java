/*
 * Draws and drives a sectioned slider: a rounded track split into mNumber equal sections, with a
 * thumb that rests on one of mNumber + 1 indices. onTouchEvent feeds trackTouchEvent while a drag
 * is in progress, and it calls invalidateProgress on release or tap. Both routes move the thumb
 * through startMoveAnimation, whose per-frame update rewrites mThumbX and reports each index
 * change through checkThumbPosChange, which calls the listener and gives haptic feedback. All
 * thumb positions share one draw-area space, which starts after the left padding plus the shadow
 * radius and is mirrored in RTL layouts. A press animator enlarges the track and thumb, and
 * releaseAnim shrinks them back and then checks the final index.
 */
package com.garberex.appcompat.widget.seekbar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import app.AttrIds;
import app.ColorIds;
import androidx.core.view.animation.PathInterpolatorCompat;
import app.StyleableIds;
import app.ToolNavigationDimenIds;

import com.garberex.appcompat.util.COUIContextUtil;
import com.garberex.appcompat.util.COUIDarkModeUtil;
import com.garberex.appcompat.util.COUIStateListUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * COUISectionSeekBar
 */
public class COUISectionSeekBar extends View {

    /**
     * Each move-animation frame places the thumb at 0.4 of the animated value plus 0.6 of
     * mCurrentOffset. Inside a single section, a drag therefore moves the thumb 0.6 of the finger
     * distance.
     */
    private static final float MOVE_RATIO = 0.4F;
    private static final int MOVE_ANIMATING = -1;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * default width in dp
     **/
    private static final int DEFAULT_BACKGROUND_WIDTH = 252;
    private Paint mPaint; //绘图画笔
    private Paint mNodePaint; // mark绘图画笔
    private int mBackgroundHighlightColor;
    /**
     * This is the resting half-height of the track, and the press animation doubles it. The
     * track's ends also reach this far beyond the thumb's travel.
     */
    int mBackgroundRadius;
    private ColorStateList mThumbColor;
    private ColorStateList mProgressColor;
    private ColorStateList mBackgroundColor;
    private ColorStateList mTickMarkColor;
    /**
     * Resting radius of the inner dot. Pressing grows it to 1.417 times this value, and it then
     * settles at mThumbScaleInRadius until release.
     */
    int mThumbInRadius;
    /**
     * Resting radius of the outer circle, drawn in the progress color. Pressing grows it to 1.722
     * times this value before it settles at mThumbScaleOutRadius.
     */
    int mThumbOutRadius;
    int mThumbScaleInRadius;
    int mThumbScaleOutRadius;
    private boolean mIsNeedDrawMark;
    private int mThumbShadowColor;
    /**
     * Largest shadow radius. The same amount is reserved on each side of the draw area, so
     * getSeekBarWidth subtracts twice this value, and the default height is twice this value plus
     * vertical padding.
     */
    int mThumbShadowRadius;
    /**
     * Style used by refresh to re-read colors. It holds the style given in XML if there was one,
     * otherwise defStyleAttr.
     */
    private int mRefreshStyle;

    /**
     * Number of sections. Valid thumb indices run from 0 to mNumber inclusive. setNumber keeps
     * this at least 1, so every division by it is defined.
     */
    int mNumber = 3; // 节点数
    private int mTouchSlop = 0;//可滑动的阈值
    /**
     * setThumbIndex writes this directly without a callback. checkThumbPosChange writes it and
     * notifies the listener.
     */
    int mThumbPos = 0; // 处于第几个（第一个，第二个）节点的index

    private boolean mIsDragging = false;//是否正处于拖动
    private RectF mBackgroundRect = new RectF();
    /**
     * Index that the current drag is measured from. It is set to the index under the press point
     * when dragging starts, and it is rebased to mThumbPos when the drag reverses direction.
     */
    private int mTouchDownPos = -1;//记录触屏事件的idx
    /**
     * Draw-area x of that anchor index. trackTouchEvent measures finger movement from it.
     */
    private float mTouchDownThumbX = 0.f;

    /**
     * thumb的x轴
     */
    float mThumbX = -1f;

    // 基准直线上当前thumb位置
    float mOverstep;
    // 上次手指触屏的点位置
    float mLastX;
    private float mTouchDownX;

    /**
     * Animated radii read by onDraw. The press and release animators write them, starting from the
     * resting values.
     */
    float mCurThumbOutRadius;
    float mCurThumbInRadius;
    int mCurThumbShadowRadius;
    float mCurBackgroundRadius;

    /**
     * 点击时动画组合动画
     */
    private AnimatorSet mTouchAnimator = new AnimatorSet();
    private ValueAnimator mTouchReleaseAnimator;//松开动画

    private PatternExploreByTouchHelper mExploreByTouchHelper;
    /**
     * Last value produced by the move animator. trackTouchEvent passes it back as the starting
     * value, so a restarted move continues from where the previous one stopped. It is reset to 0
     * whenever the drag anchor changes.
     */
    float mMoveAnimationValue;
    /**
     * Target x of the current or last move. startMoveAnimation compares against it so that a
     * repeated request for the same target does not restart the animation.
     */
    float mMoveAnimationEndThumbX;
    /**
     * Start x used by every move frame: mThumbX = start + value * 0.4 + mCurrentOffset * 0.6.
     */
    float mMoveAnimationStartThumbX;
    private ValueAnimator mMoveAnimator; // 移动动画

    /**
     * Set when a start callback has been sent and the matching stop is still owed. The stop is
     * delivered when a move ends, is cancelled, or finds the thumb already at its target. If none
     * of these happens, the next ACTION_DOWN delivers it.
     */
    boolean mOnStopTrackingMask = false;
    /**
     * Set when invalidateProgress is called while a move is already running. onAnimationEnd then
     * reruns invalidateProgress with mLastX, so the thumb still settles against the finger's last
     * position.
     */
    boolean mIsFastMoving = false;

    /**
     * Offset mixed into each move frame at 0.6 weight. During a drag it is the finger distance
     * from the anchor. In invalidateProgress it is the whole jump, so the thumb ends exactly on
     * the target. Example: start 68, jump 136, value running 0 to 136 gives a final frame of 68 +
     * 54.4 + 81.6 = 204.
     */
    float mCurrentOffset;
    private int mCurBackgroundColor;
    private OnSectionSeekBarChangeListener mOnStateChangeListener;
    /**
     * Last drag direction: 1 for rightward, -1 for leftward. A move in the opposite sign rebases
     * the drag anchor.
     */
    private int mActionMoveDirection;

    public COUISectionSeekBar(Context context) {
        this(context, null);
    }

    public COUISectionSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.couiSectionSeekBarStyle);
    }

    /**
     * COUISectionSeekBar
     */
    public COUISectionSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // set backup style
        if (attrs != null) {
            // Kept so that refresh can later re-read colors from the same style.
            this.mRefreshStyle = attrs.getStyleAttribute();
        }
        if (this.mRefreshStyle == 0) {
            this.mRefreshStyle = defStyleAttr;
        }
        //隐藏 深色适配 强制深色
        COUIDarkModeUtil.setForceDarkAllow(this, false);
        // Fallback sizes are given in dp and converted to whole pixels. The shadow radius is read
        // with getDimensionPixelOffset, which truncates.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.COUISectionSeekBar, defStyleAttr, 0);
        mThumbColor = attributes.getColorStateList(StyleableIds.COUISectionSeekBar_couiSectionSeekBarThumbColor);
        mThumbInRadius = attributes.getDimensionPixelSize(StyleableIds.COUISectionSeekBar_couiSectionSeekBarThumbRadius, (int) dpToPx(4f));
        mThumbScaleInRadius = attributes.getDimensionPixelSize(StyleableIds.COUISectionSeekBar_couiSectionSeekBarThumbScaleRadius, (int) dpToPx(3.67f));
        mThumbScaleOutRadius = attributes.getDimensionPixelSize(StyleableIds.COUISectionSeekBar_couiSectionSeekBarProgressScaleRadius, (int) dpToPx(2f));
        // Before API 23, the progress color is built from the theme's tint attribute plus a fixed
        // disabled color, instead of being read from the styled attribute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mProgressColor = attributes.getColorStateList(StyleableIds.COUISectionSeekBar_couiSectionSeekBarProgressColor);
        } else {
            mProgressColor = COUIStateListUtil.createColorStateList(COUIContextUtil.getAttrColor(context, AttrIds.couiTintControlNormal, 0), getResources().getColor(ColorIds.coui_seekbar_progress_color_disabled));
        }
        mThumbOutRadius = attributes.getDimensionPixelSize(StyleableIds.COUISectionSeekBar_couiSectionSeekBarProgressRadius, (int) dpToPx(1f));
        mBackgroundColor = attributes.getColorStateList(StyleableIds.COUISectionSeekBar_couiSectionSeekBarBackgroundColor);
        mBackgroundRadius = attributes.getDimensionPixelSize(StyleableIds.COUISectionSeekBar_couiSectionSeekBarBackgroundRadius, (int) dpToPx(1f));
        mBackgroundHighlightColor = attributes.getColor(StyleableIds.COUISectionSeekBar_couiSectionSeekBarBackgroundHighlightColor, getResources().getColor(ColorIds.coui_seekbar_background_highlight_color));
        mThumbShadowRadius = attributes.getDimensionPixelOffset(StyleableIds.COUISectionSeekBar_couiSectionSeekBarThumbShadowRadius, (int) dpToPx(14f));
        mThumbShadowColor = attributes.getColor(StyleableIds.COUISectionSeekBar_couiSectionSeekBarThumbShadowColor, getResources().getColor(ColorIds.coui_seekbar_thumb_shadow_color));
        mIsNeedDrawMark = attributes.getBoolean(StyleableIds.COUISectionSeekBar_couiSectionMarkEnable, false);
        mTickMarkColor = attributes.getColorStateList(StyleableIds.COUISectionSeekBar_couiSectionSeekBarTickMarkColor);
        attributes.recycle();
        // 初始化控件的尺寸
        mCurThumbOutRadius = mThumbOutRadius;
        mCurThumbInRadius = mThumbInRadius;
        mCurBackgroundRadius = mBackgroundRadius;
        // The shadow starts hidden. Only the press animation makes it visible, and release returns
        // it to 0.
        mCurThumbShadowRadius = 0;
        // 获取阈值
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // 设置画笔对象
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // 设置无障碍
        mExploreByTouchHelper = new PatternExploreByTouchHelper(this, this);
        ViewCompat.setAccessibilityDelegate(this, mExploreByTouchHelper);
        // 设置焦点
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewCompat.setImportantForAccessibility(this, IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        // Marks the helper's root node as changed, so accessibility services fetch its info again.
        mExploreByTouchHelper.invalidateRoot();
        // 初始化动画动画
        initAnimator();
    }

    /**
     * Builds the press animation once. Three animators start together: growth runs from 0 to 115
     * ms, shrinking from 115 to 202 ms, and the shadow grows over the full 202 ms. Their ranges
     * are fixed from the radii read in the constructor at the moment this runs.
     */
    private void initAnimator() {
        // 按压动画插值器
        Interpolator sCubicEaseOutInterpolator = PathInterpolatorCompat.create(0.3f,
                0.0f, 0.1f, 1.0f);
        // 设置按压动画插值器
        mTouchAnimator.setInterpolator(sCubicEaseOutInterpolator);
        // 第二段动画的开始延迟时间
        final int splitAnimContent = 115;
        // 背景色矩形宽度动画
        ValueAnimator backgroundRectAnimator = ValueAnimator
                .ofFloat(mBackgroundRadius, mBackgroundRadius * 2f);
        // 背景色矩形宽度动画设置
        backgroundRectAnimator.setDuration(115);
        // 背景色矩形宽度动画监听
        backgroundRectAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The track grows from r to 2r. For r = 3 px it ends at 6 px and stays
                        // there until releaseAnim restores it.
                        mCurBackgroundRadius = (float) animation.getAnimatedValue();
                        // 放大thumb
                        float animatedFraction = animation.getAnimatedFraction();
                        // thumb 内圆
                        mCurThumbInRadius = mThumbInRadius + (mThumbInRadius * 1.417f - mThumbInRadius) * animatedFraction;
                        // Growth is proportional to the fraction. With an inner radius of 12 px,
                        // halfway gives 12 + (17.004 - 12) * 0.5 ≈ 14.5 px.
                        mCurThumbOutRadius = mThumbOutRadius + (mThumbOutRadius * 1.722f - mThumbOutRadius) * animatedFraction;

                        invalidate();
                    }
                });
        // 缩回背景和thumb
        ValueAnimator circleRadiusAnimator = ValueAnimator
                .ofFloat(mBackgroundRadius * 2f, mBackgroundRadius);
        // 设置动画开始延迟
        circleRadiusAnimator.setStartDelay(splitAnimContent);
        circleRadiusAnimator.setDuration(87);
        circleRadiusAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // 缩小到thumb的缩放尺寸
                        float animatedFraction = animation.getAnimatedFraction();
                        // Only the fraction is used here. The thumb falls from its enlarged size
                        // to the scale radii and keeps them while the finger stays down.
                        mCurThumbInRadius = mThumbScaleInRadius + (1 - animatedFraction) * (mThumbInRadius * 1.417f - mThumbScaleInRadius);
                        mCurThumbOutRadius = mThumbScaleOutRadius + (1 - animatedFraction) * (mThumbOutRadius * 1.722f - mThumbScaleOutRadius);
                        invalidate();
                    }
                });
        // 阴影宽度动画
        ValueAnimator shadowAnimator = ValueAnimator.ofInt(0, mThumbShadowRadius);
        shadowAnimator.setDuration(115 + 87);
        shadowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // No invalidate here. The other press listeners redraw during the same frames.
                mCurThumbShadowRadius = (int) animator.getAnimatedValue();

            }
        });

        // 播放按压动画
        mTouchAnimator.play(backgroundRectAnimator)
                .with(circleRadiusAnimator).with(shadowAnimator);

    }

    /**
     * Start and end map to the left and right padding, not to layout-direction-relative padding.
     */
    final int getStart() {
        return getPaddingLeft();
    }

    final int getEnd() {
        return getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any mode other than EXACTLY, including AT_MOST, gets the default 252 dp width and a
        // height that fits the full shadow diameter plus vertical padding.
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(
                widthSpecMode != MeasureSpec.EXACTLY ? dpToPx(DEFAULT_BACKGROUND_WIDTH) : widthSpecSize,
                heightSpecMode != MeasureSpec.EXACTLY ? mThumbShadowRadius * 2 + getPaddingBottom() + getPaddingTop() : heightSpecSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // -1 marks an unresolved position. It is set at construction and by
        // onConfigurationChanged, and it is recomputed from mThumbPos once the view has a size.
        if (mThumbX == -1f) {
            calculateThumbPositionByIndex();
            mOverstep = mThumbX;
            mMoveAnimationEndThumbX = mOverstep;
        }
        int centerHeight = ((getHeight() - getPaddingBottom() - getPaddingTop()) >> 1) + getPaddingTop();
        // 缩进去，盖住阴影多余的部分
        int backgroundStart = getStart() + mThumbShadowRadius - mBackgroundRadius;
        // rect
        int backgroundEnd = getWidth() - getEnd() - (mThumbShadowRadius - mBackgroundRadius);
        // The track reaches mBackgroundRadius past the thumb's travel on each side, so its rounded
        // ends surround the thumb at index 0 and at mNumber. With shadow 14 and radius 3, travel
        // starts 14 px in and the track starts 11 px in.
        mBackgroundRect.set(backgroundStart, centerHeight - mCurBackgroundRadius,
                backgroundEnd, centerHeight + mCurBackgroundRadius);
        //背景
        mPaint.setColor(COUISeekBarHelper.getDefaultColor(this, mBackgroundColor));
        canvas.drawRoundRect(mBackgroundRect, mCurBackgroundRadius, mCurBackgroundRadius, mPaint);
        // Draws mNumber + 1 dots spaced rectangle width / mNumber apart. The first sits on the
        // track's left edge and the last on its right edge.
        if (mIsNeedDrawMark) {
            mPaint.setColor(COUISeekBarHelper.getDefaultColor(this, mTickMarkColor));
            for (int i = 0; i <= mNumber; i++) {
                canvas.drawCircle(i * mBackgroundRect.width() / mNumber + backgroundStart, centerHeight, getResources().getDimensionPixelSize(ToolNavigationDimenIds.coui_section_seekbar_tick_mark_radius), mPaint);
            }
        }

        // Left edge of the draw area; mThumbX is measured from here.
        final int x = getStart() + mThumbShadowRadius;
        //阴影
        mPaint.setColor(mThumbShadowColor);
        // Shadow, outer circle and inner dot are drawn in that order, so each one covers the one
        // before it.
        canvas.drawCircle(x + mThumbX, centerHeight, mCurThumbShadowRadius, mPaint);
        //外层圆圈
        mPaint.setColor(COUISeekBarHelper.getColor(this, mProgressColor, COUISeekBarHelper.DEFAULT_PROGRESS_COLOR));
        canvas.drawCircle(x + mThumbX, centerHeight, mCurThumbOutRadius, mPaint);
        //内部小圆点
        mPaint.setColor(COUISeekBarHelper.getColor(this, mThumbColor, Color.WHITE));
        canvas.drawCircle(x + mThumbX, centerHeight, mCurThumbInRadius, mPaint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view does not consume touches, so they reach the parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A stop left pending by an earlier tap or release is delivered before the new
                // gesture begins.
                if (mOnStopTrackingMask) {
                    mOnStopTrackingMask = false;
                    onStopTrackingTouch();
                }
                // Clamped into the draw area, so touches in the padding map to 0 or to the full
                // width.
                mTouchDownX = getTouchXOfDrawArea(event);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                float touchX = getTouchXOfDrawArea(event);
                if (mIsDragging) {
                    // 正在拖动的时候，trackTouchEvent
                    int direction = 0;
                    // Direction comes from the change since the previous move event: 1, -1, or 0
                    // when the finger did not move horizontally.
                    if (touchX - mLastX > 0) {
                        direction = 1;
                    } else if (touchX - mLastX < 0) {
                        direction = -1;
                    }
                    // 检测到方向调转的情况
                    if (direction == -mActionMoveDirection) {
                        mActionMoveDirection = direction;
                        // On a reversal, the anchor moves to the current index so that later
                        // movement is measured from where the thumb is now. A running move is
                        // cancelled so the new direction takes effect at once.
                        if (mTouchDownPos != mThumbPos) {
                            // 从拖动的时候，当前点动态位置
                            mTouchDownPos = mThumbPos;
                            // 从拖动的时候，当前点动态位置x值
                            mTouchDownThumbX = getThumbXByIndex(mThumbPos);
                            mMoveAnimationValue = 0;
                        }
                        // 打断当前动画
                        if (mMoveAnimator != null) {
                            mMoveAnimator.cancel();
                        }
                    }
                    // 跟随当前拖动位置移动滑块
                    trackTouchEvent(touchX);
                } else {
                    // Until dragging starts, moves outside the bar are not consumed.
                    if (!COUISeekBarHelper.touchInSeekBar(event, this)) {
                        return false;
                    }
                    // 滑动坐标大于Thumb阈值，开始拖动事件
                    if (Math.abs(touchX - mTouchDownX) > mTouchSlop) {
                        // start drag
                        startDrag();
                        // 按压动画
                        touchAnim();

                        // 按下位置对应的刻度
                        mTouchDownPos = getThumbPosByX(mTouchDownX);
                        // Snaps to the index nearest the press point, notifying the listener if
                        // that changes the index. The thumb jumps there and then follows the
                        // finger.
                        checkThumbPosChange(mTouchDownPos);
                        // 按下刻度对应的x值
                        mTouchDownThumbX = getThumbXByIndex(mTouchDownPos);
                        mMoveAnimationValue = 0;
                        // Thumb位置
                        mThumbX = mTouchDownThumbX;
                        invalidate();
                        // 跟随当前拖动位置移动滑块
                        trackTouchEvent(touchX);
                        // 设置是否向左向右
                        mActionMoveDirection = touchX - mTouchDownX > 0 ? 1 : -1;
                    }
                }
                // 记录上次点击点位置
                mLastX = touchX;
                break;
            case MotionEvent.ACTION_UP:
                // On release, a drag settles by whole sections toward the finger, while a tap
                // inside the bar jumps to the nearest index.
                startTrackingTouchEndAnimation(getTouchXOfDrawArea(event), event);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    // A cancel during a drag settles using the last recorded finger x instead of
                    // the cancel event's coordinates.
                    startTrackingTouchEndAnimation(mLastX, event);
                } else {
                    releaseAnim();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 结束移动动画
     *
     * @param touchX 触点在绘制区域内的x坐标
     * @param event  触屏事件
     */
    private void startTrackingTouchEndAnimation(float touchX, MotionEvent event) {
        // When a drag is in progress, it settles over 100 ms and the pressed state is cleared. A
        // tap outside the bar only runs the release animation.
        if (mIsDragging) {
            // 已经在拖动了，执行移动效果
            invalidateProgress(touchX, true);
            setPressed(false);
        } else if (COUISeekBarHelper.touchInSeekBar(event, this)) {
            // 立即执行拖动
            onStartTrackingTouch();
            // Clears the flag that onStartTrackingTouch just set, so that invalidateProgress
            // rounds to the nearest index instead of truncating. The move then runs with duration
            // 0.
            mIsDragging = false;
            // The move animation path delivers the matching stop callback.
            mOnStopTrackingMask = true;
            invalidateProgress(touchX, false);
        }
        // 触屏恢复执行动画
        releaseAnim();
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // The non-short-circuit | runs both dispatchers on every hover event and reports it as
        // handled if either one handled it.
        return super.dispatchHoverEvent(event)
                | mExploreByTouchHelper.dispatchHoverEvent(event);
    }

    /**
     * perform vibration
     */
    private void performFeedback() {
        // Called from checkThumbPosChange, so feedback fires once for each index change, including
        // changes that happen during an animation.
        performHapticFeedback(302, 0);
    }

    /**
     * Moves the thumb by whole sections from the current index toward touchX. The move is animated
     * over 100 ms when isCanAnima is true, and takes 0 ms otherwise.
     */
    final void invalidateProgress(float touchX, boolean isCanAnima) {
        float stepWidth = getSectionWidth();
        // Thumb如果在拖动的时候，直接获取应该移动的相对段数
        float centerMinus = subtract(touchX, getThumbXByIndex(mThumbPos));
        // Dragging truncates and a tap rounds. With section 68, thumb at x 68 and touch at 180:
        // the difference is 112 and 112 / 68 = 1.65. A tap moves 2 sections to 204, while a drag
        // moves 1 section to 136.
        int posChange = mIsDragging ? (int) (centerMinus / stepWidth)
                : Math.round(centerMinus / stepWidth);
        // 快放动画标志位
        if (mMoveAnimator != null && mMoveAnimator.isRunning()) {
            // A move requested while another is running is remembered and rerun when that one
            // ends. A new move starts only when none is running or the target differs. It starts
            // from the current index's x, with the thumb's present offset from that x as the first
            // animated value.
            mIsFastMoving = true;
        }
        // 当前正在移动的x值与结束值
        if (mMoveAnimator == null || !mMoveAnimator.isRunning()
                || mMoveAnimationEndThumbX != (getThumbXByIndex(mThumbPos)
                + (posChange * stepWidth))) {
            // 偏移量
            mCurrentOffset = posChange * stepWidth;
            // 重置基准线
            mOverstep = getThumbXByIndex(mThumbPos);
            // 移动动画结束值位置为当前位置
            mMoveAnimationEndThumbX = mOverstep;
            // 当前的偏移量
            float offSetThumbX = mThumbX - getThumbXByIndex(mThumbPos);
            // 展示动画期间，忽略停止滚动
            mOnStopTrackingMask = true;
            // 开始移动动画
            startMoveAnimation(getThumbXByIndex(mThumbPos),
                    getThumbXByIndex(mThumbPos) + (posChange * stepWidth),
                    offSetThumbX, isCanAnima ? 100 : 0);
        }
    }

    /**
     * 精确计算减法
     *
     * @param v1 被减数
     * @param v2 减数
     * @return v1 - v2
     */
    private float subtract(float v1, float v2) {
        // Both floats are converted to their shortest decimal strings, subtracted exactly, and
        // rounded back to float once.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.subtract(b2).floatValue();
    }

    /**
     * 拖动开始
     */
    private void startDrag() {
        // Sets the pressed state, sends the start callback, and then asks the parent not to
        // intercept, so a scrolling container does not take the rest of the gesture.
        setPressed(true);
        onStartTrackingTouch();
        attemptClaimDrag();
    }

    /**
     * 获取触点在绘制区域内的x坐标
     *
     * @param event 触屏事件
     * @return 限制在绘制区域内的x坐标
     */
    private float getTouchXOfDrawArea(MotionEvent event) {
        // Shifts the raw x by the left padding and the shadow radius, then clamps it to
        // 0..getSeekBarWidth().
        float drawX = Math.max(0, (event.getX() - getPaddingLeft() - mThumbShadowRadius));
        // 范围越界修正
        return Math.min(drawX, getSeekBarWidth());
    }


    /**
     * 拖动触发处理
     *
     * @param touchX 触点在绘制区域内的x坐标
     */
    private void trackTouchEvent(float touchX) {
        // Thumb拖动的相对距离
        float relativeMovement = subtract(touchX, mTouchDownThumbX);
        // 求得一段的刻度数值
        float sectionWidth = getSectionWidth();
        // 相对拖动的段数（说明每段分割为几）
        float temp = new BigDecimal(Float.toString(relativeMovement)).divide(new BigDecimal(Float.toString(sectionWidth)), RoundingMode.HALF_DOWN).floatValue();
        // BigDecimal division keeps the dividend's scale, here one decimal, before truncation.
        // Example: 100.0 / 68.0 = 1.47 rounds to 1.5, and the cast gives 1.
        int point = (int) (temp);
        // 记录变化的位置刻度
        float distance = sectionWidth * point;
        // 如果是从右向左，修正当前触屏坐标
        int currentTranPoint = isLayoutRtl() ? -point : point;
        // The whole finger distance is kept, so the move frames blend it in at 0.6 weight.
        mCurrentOffset = relativeMovement;
        // 移动了一个刻度之后刷新，否则旧进行一个比率的移动（ 移动的位置 |currentThumbPos - mThumbPos| > 0的情况）
        if (Math.abs(currentTranPoint + mTouchDownPos - mThumbPos) > 0) {
            // Crossing into another section animates toward that section boundary, continuing from
            // the previous animated value.
            startMoveAnimation(mTouchDownThumbX, mTouchDownThumbX + distance,
                    mMoveAnimationValue, 100);
        } else {
            // Within the anchor's section the thumb lags the finger. Example: anchor 68, finger
            // moved 30, section 68 gives point 0, and the thumb is at 68 + 30 * 0.6 = 86.
            mThumbX = mTouchDownThumbX + distance + (mCurrentOffset - distance)
                    * (1 - MOVE_RATIO);
            invalidate();
        }
    }

    /**
     * 开始滑动动画
     *
     * @param startValue 移动动画起始位置
     * @param endValue   移动动画截至位置
     * @param currentX   移动动画起始的偏移值
     * @param duration   动画执行时长
     */
    private void startMoveAnimation(float startValue, float endValue,
                                    float currentX, int duration) {
        // If the thumb is already at the target, or a running move already heads there, nothing
        // restarts, and any owed stop callback is sent now.
        if (mThumbX == endValue || (mMoveAnimator != null
                && mMoveAnimator.isRunning() && mMoveAnimationEndThumbX == endValue)) {
            //滚动到 stop position
            if (mOnStopTrackingMask) {
                onStopTrackingTouch();
                mOnStopTrackingMask = false;
            }
            return;
        }
        mMoveAnimationEndThumbX = endValue;
        mMoveAnimationStartThumbX = startValue;
        if (mMoveAnimator == null) {
            mMoveAnimator = new ValueAnimator();
            // Applies the custom ease-out curve only above API 21; older versions keep the
            // animator's default interpolator.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                Interpolator sCubicEaseOutInterpolator = PathInterpolatorCompat.create(0f,
                        0f, 0.25f, 1.0f);
                mMoveAnimator.setInterpolator(sCubicEaseOutInterpolator);
            }
            // 监听器更新滑动动画后
            mMoveAnimator
                    .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            mMoveAnimationValue = (float) animation
                                    .getAnimatedValue();
                            // 移动距离Rtl可兼容
                            mThumbX = mMoveAnimationStartThumbX
                                    + (mMoveAnimationValue * MOVE_RATIO + mCurrentOffset
                                    * (1 - MOVE_RATIO));
                            mOverstep = mThumbX;
                            invalidate();
                            // 修正位置信息
                            int currentThumbPos = mThumbPos;
                            boolean isDirection = false;
                            // Moving right truncates x / section, and moving left takes the
                            // ceiling. With section 68 and x 140, that gives index 2 moving right
                            // and 3 moving left. RTL then mirrors the index as mNumber - index.
                            if ((mMoveAnimationEndThumbX - mMoveAnimationStartThumbX) > 0) {
                                currentThumbPos = (int) (mThumbX / getSectionWidth());
                                isDirection = true;
                            } else if ((mMoveAnimationEndThumbX - mMoveAnimationStartThumbX) < 0) {
                                currentThumbPos = (int) (Math.ceil(((int) mThumbX)
                                        / getSectionWidth()));
                                isDirection = true;
                            }
                            if (isLayoutRtl() && isDirection) {
                                currentThumbPos = mNumber - currentThumbPos;
                            }
                            // 刷新当前刻度,动画的实时更新
                            checkThumbPosChange(currentThumbPos);
                        }
                    });

            mMoveAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // 结束滚动事件
                    if (mOnStopTrackingMask) {
                        // A finished move delivers any owed stop callback.
                        onStopTrackingTouch();
                        mOnStopTrackingMask = false;
                    }
                    // 执行快放修正事件
                    if (mIsFastMoving) {
                        mIsFastMoving = false;
                        // Reruns the settle with the finger's last position, so a move requested
                        // mid-animation still takes effect.
                        invalidateProgress(mLastX, true);

                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled move also delivers any owed stop callback.
                    if (mOnStopTrackingMask) {
                        onStopTrackingTouch();
                        mOnStopTrackingMask = false;
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        // 取消当前动画
        mMoveAnimator.cancel();
        // cancel() runs the cancel and end listeners. The end listener may start a new move
        // through invalidateProgress, and if it did, that nested move is left running.
        if (mMoveAnimator.isRunning()) {
            return;
        }
        // 如果没有取消该动画事件
        mMoveAnimator.setDuration(duration);
        // Animates from the given offset to the full distance end - start. The update listener
        // adds that value to the start x.
        mMoveAnimator.setFloatValues(currentX, endValue - startValue);
        mMoveAnimator.start();
    }

    /**
     * 获取父空间取消截获事件
     */
    private void attemptClaimDrag() {
        // Only a ViewGroup parent is asked; nothing happens for other parent types.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * dp转化为px
     *
     * @param dipValue value of dip
     * @return int value of px
     */
    private int dpToPx(int dipValue) {
        // The result is truncated to a whole pixel.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }

    /**
     * dp转化为px
     *
     * @param dipValue value of dip
     * @return float value of px
     */
    private float dpToPx(float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }


    /**
     * 修正从x轴
     */
    private float getLimitThumbX(float x) {
        // 与绘图区域最小之间取最大值
        float max = Math.max(0, Math.min(x, getSeekBarWidth()));
        return max;
    }

    /**
     * 通过x点的坐标，获取对应的刻度；如果布局是从右向左，先修正x坐标
     *
     * @param x 原始x坐标
     */
    final int getThumbPosByX(float x) {
        // Maps x to the nearest index and clamps it to 0..mNumber. Example: width 272 with 4
        // sections and x 110 gives 4 * 110 / 272 = 1.62, which rounds to 2.
        int seekBarWidth = getSeekBarWidth();
        float newX = isLayoutRtl() ? (seekBarWidth - x) : x;
        // 范围修正
        return Math.max(0, Math.min(Math.round(mNumber * newX / (seekBarWidth)), mNumber));
    }

    /**
     * 通过刻度转换得到Thumb的x值
     */
    private float getThumbXByIndex(int currentThumbPos) {
        int seekBarWidth = getSeekBarWidth();
        // Float division, then mirrored in RTL. Example: width 272 with 4 sections gives index 1
        // at 68 in LTR and at 204 in RTL.
        float currentThumbX = (float) (currentThumbPos * seekBarWidth) / mNumber;
        // Note that: we should check the range to avoid some problems
        currentThumbX = Math.max(0, Math.min(currentThumbX, seekBarWidth));
        // 修正后的值
        return isLayoutRtl() ? (seekBarWidth - currentThumbX) : currentThumbX;
    }

    /**
     * 接口通知拖动开始
     */
    void onStartTrackingTouch() {
        // Sets mIsDragging before notifying, so invalidateProgress truncates from this point on.
        mIsDragging = true;
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onStartTrackingTouch(this);
        }
    }

    /**
     * 按下时候的动画
     */
    private void touchAnim() {
        // Restarts the press animation from its first frame on each new drag.
        if (mTouchAnimator.isRunning()) {
            mTouchAnimator.cancel();
        }
        mTouchAnimator.start();
    }

    /**
     * 释放触屏时候恢复动画
     */
    private void releaseAnim() {
        // Stops the press animation and then animates every radius from its current value back to
        // rest over 120 ms. The animator is built once, and its ranges are reset on each call.
        mTouchAnimator.cancel();
        if (mTouchReleaseAnimator == null) {
            mTouchReleaseAnimator = new ValueAnimator();
            mTouchReleaseAnimator.setDuration(120);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                Interpolator sCubicEaseOutInterpolator = PathInterpolatorCompat.create(0f, 0f, 0.2f, 1f);
                mTouchReleaseAnimator.setInterpolator(sCubicEaseOutInterpolator);
            }
            mTouchReleaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    mCurThumbOutRadius = (float) animator.getAnimatedValue("radiusOut");
                    mCurThumbInRadius = (float) animator.getAnimatedValue("radiusIn");
                    mCurThumbShadowRadius = (int) animator.getAnimatedValue("thumbShadowRadius");
                    mCurBackgroundRadius = (float) animator.getAnimatedValue("backgroundRadius");
                    invalidate();
                    // On the last frame, the index nearest the thumb is checked, so a thumb left
                    // between sections still reports its index.
                    if (animator.getAnimatedFraction() == 1) {
                        int currentIndex = getThumbPosByX(mThumbX);
                        checkThumbPosChange(currentIndex);
                    }

                }
            });
        }
        PropertyValuesHolder radiusIn = PropertyValuesHolder.ofFloat("radiusIn", mCurThumbInRadius, mThumbInRadius);
        PropertyValuesHolder radiusOut = PropertyValuesHolder.ofFloat("radiusOut", mCurThumbOutRadius, mThumbOutRadius);
        PropertyValuesHolder thumbShadowRadius = PropertyValuesHolder.ofInt("thumbShadowRadius", mCurThumbShadowRadius, 0);
        PropertyValuesHolder backgroundRadius = PropertyValuesHolder.ofFloat("backgroundRadius", mCurBackgroundRadius, mBackgroundRadius);
        mTouchReleaseAnimator.setValues(radiusIn, radiusOut, thumbShadowRadius, backgroundRadius);
        mTouchReleaseAnimator.start();

    }


    /**
     * 当刻度段数变化后，根据当前段数刷新Thumb的位置
     */
    private void calculateThumbPositionByIndex() {
        int seekBarWidth = getSeekBarWidth();
        // Integer division truncates: with width 272 and 3 sections, index 1 lands at 90, not
        // 90.67.
        mThumbX = mThumbPos * seekBarWidth / mNumber;
        if (isLayoutRtl()) {
            mThumbX = seekBarWidth - mThumbX;
        }
    }

    /**
     * 周知拖动结束
     */
    void onStopTrackingTouch() {
        // Clears mIsDragging before notifying, so later settles round again.
        mIsDragging = false;
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onStopTrackingTouch(this);
        }
    }

    /**
     * 移除内边距的绘图区域宽度
     *
     * @return 绘图区域宽度
     */
    private int getSeekBarWidth() {
        // Example: width 300, no padding and shadow 14 give 272.
        int seekBarWidth = getWidth() - getStart() - getEnd() - 2 * mThumbShadowRadius;
        return seekBarWidth;
    }


    /**
     * 获取每段的宽度
     */
    final float getSectionWidth() {
        // Example: 272 wide with 4 sections gives 68 per section.
        return (float) getSeekBarWidth() / (float) mNumber;
    }


    /**
     * 获取Index
     */
    public int getThumbIndex() {
        return mThumbPos;
    }


    /**
     * 设置刻度index,第几格，刻度超出范围时忽略
     */
    public void setThumbIndex(int index) {
        // Out-of-range indices are ignored. The listener is not notified of this change.
        if (index < 0 || index > mNumber) {
            // 越界异常直接返回，防止待插入的点大于点数之外
            return;
        }
        mThumbPos = index;
        // Before layout, the position is resolved in onDraw while mThumbX is still -1.
        if (getWidth() != 0) {
            calculateThumbPositionByIndex();
            mOverstep = mThumbX;
            mMoveAnimationEndThumbX = mOverstep;
            invalidate();
        }
    }

    /**
     * 设置是否需要绘制node
     */
    public void setMarkEnable(boolean enable) {
        mIsNeedDrawMark = enable;
        //必须触发绘图的同时
        invalidate();
    }

    /**
     * set section number
     */
    public void setNumber(int number) {
        // 过滤值
        if (number < 1) {
            // Counts below 1 become 1.
            number = 1;
        }
        mNumber = number;
        // An index beyond the new count moves to the last index and notifies the listener.
        if (mThumbPos > mNumber) {
            checkThumbPosChange(mNumber);
        }
        if (getWidth() != 0) {
            calculateThumbPositionByIndex();
            invalidate();
        }

    }

    /**
     * 设置监听器
     */
    public void setOnSectionSeekBarChangeListener(
            OnSectionSeekBarChangeListener listener) {
        this.mOnStateChangeListener = listener;
    }

    /**
     * 判断是否支持从右到左布局
     */
    public boolean isLayoutRtl() {
        // Layout direction exists only from API 17, so older versions always report LTR.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * thumb index has changed ,and need check
     */
    final void checkThumbPosChange(int pos) {
        //point has changed
        if (mThumbPos != pos) {
            // Only an actual change updates the index, notifies the listener and gives feedback.
            mThumbPos = pos;
            if (mOnStateChangeListener != null) {
                mOnStateChangeListener.onPositionChanged(this, pos);
            }
            performFeedback();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The thumb position is recomputed from mThumbPos on the next draw, since sizes may differ
        // in the new configuration.
        super.onConfigurationChanged(newConfig);
        //reset x
        mThumbX = -1f;
    }

    /**
     * 刷新相关的UI属性
     **/
    public void refresh() {
        TypedArray attributes = null;
        //through backup style.
        String resourceTypeName = getResources().getResourceTypeName(mRefreshStyle);
        // A style attribute is passed as defStyleAttr and a style resource as defStyleRes. Other
        // resource types leave the colors unchanged.
        if (TextUtils.equals(resourceTypeName, "attr")) {
            attributes = getContext().getTheme().obtainStyledAttributes(null,
                    StyleableIds.COUISectionSeekBar, mRefreshStyle, 0);
        } else if (TextUtils.equals(resourceTypeName, "style")) {
            attributes = getContext().getTheme().obtainStyledAttributes(null,
                    StyleableIds.COUISectionSeekBar, 0, mRefreshStyle);
        }
        // Only colors are re-read. Radii and mark visibility stay as they are.
        if (attributes != null) {
            // 滑块颜色
            mThumbColor = attributes.getColorStateList(StyleableIds.COUISectionSeekBar_couiSectionSeekBarThumbColor);
            // 进度颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mProgressColor = attributes.getColorStateList(StyleableIds.COUISectionSeekBar_couiSectionSeekBarProgressColor);
            } else {
                mProgressColor = COUIStateListUtil.createColorStateList(COUIContextUtil
                                .getAttrColor(getContext(), AttrIds.couiTintControlNormal, 0),
                        getResources().getColor(ColorIds.coui_seekbar_progress_color_disabled));
            }
            mBackgroundColor = attributes.getColorStateList(StyleableIds.COUISectionSeekBar_couiSectionSeekBarBackgroundColor);
            mThumbShadowColor = attributes.getColor(StyleableIds.COUISectionSeekBar_couiSectionSeekBarThumbShadowColor, getResources().getColor(ColorIds.coui_seekbar_thumb_shadow_color));
            mTickMarkColor = attributes.getColorStateList(StyleableIds.COUISectionSeekBar_couiSectionSeekBarTickMarkColor);
            invalidate();
            attributes.recycle();
        }
    }

    /**
     * 设置Thumb的颜色
     */
    public void setThumbColor(ColorStateList color) {
        // Setters compare by reference and redraw only when a different object or value is given.
        if (mThumbColor != color) {
            mThumbColor = color;
            invalidate();
        }
    }

    /**
     * 设置时间轴的颜色
     */
    public void setProgressColor(ColorStateList color) {
        if (mProgressColor != color) {
            mProgressColor = color;
            invalidate();
        }
    }

    /**
     * 设置时间轴背景颜色
     */
    public void setSeekBarBackgroundColor(ColorStateList color) {
        // 设置时间轴背景颜色
        if (mBackgroundColor != color) {
            mBackgroundColor = color;
            invalidate();
        }
    }

    /**
     * 设置Thumb阴影的颜色
     */
    public void setThumbShadowColor(int color) {
        if (mThumbShadowColor != color) {
            mThumbShadowColor = color;
            invalidate();
        }
    }

    /**
     * 设置刻度点的颜色
     */
    public void setTickMarkColor(ColorStateList color) {
        if (mTickMarkColor != color) {
            mTickMarkColor = color;
        }
    }

    /**
     * 网格条件拖动条的拖动变化的回调接口
     */
    public interface OnSectionSeekBarChangeListener {

        /**
         * 当拖动位置发生变化的时候，触发回调
         *
         * @param seekBar  拖动条目控件
         * @param position 当前的刻度
         */
        void onPositionChanged(COUISectionSeekBar seekBar, int position);

        /**
         * 拖动开始的时候触发的回调
         *
         * @param seekBar 拖动条目控件
         */
        void onStartTrackingTouch(COUISectionSeekBar seekBar);

        /**
         * 拖动停止的时候触发的回调
         *
         * @param seekBar 拖动条目控件
         */
        void onStopTrackingTouch(COUISectionSeekBar seekBar);
    }
}
