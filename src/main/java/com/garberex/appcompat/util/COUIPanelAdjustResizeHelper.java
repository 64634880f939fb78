/*
 * Moves a panel card's content out of the way of the soft keyboard by animating bottom padding,
 * either on the card itself or on the parent of a scrollable container that holds the focused
 * view. adjustResize is the entry point: it cancels any running padding animation through
 * releaseData, re-measures the card if one was cancelled, and records the focused view's position
 * and scroll container through handleFocusView. It then works out the start height, keyboard
 * height and offset, and calls doAdjustKeyboardAnim, which picks the target view and duration and
 * hands off to doPaddingBottomAnim. The fields carry keyboard state from one call to the next, so
 * each offset depends on the height and shown flag stored by the previous call.
 */
package com.garberex.appcompat.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.widget.COUIMaxHeightDraggableVerticalLinearLayout;

public class COUIPanelAdjustResizeHelper {
    private boolean mIsIgnoreHideKeyboardAnim = true;//windowSoftInputMode=adjustResize下，当键盘继续显示时，不要运行hide动画
    private boolean mIsKeyboardShow = false;//键盘状态跟踪，只用在键盘弹出前、键盘弹出后（包括仅高度变化的改变）这两个状态变化上进行标记

    private int mAdjustKeyboardStartHeight = 0;//保存键盘状态变化的处理时，ContentView的真实高度，如果没变化就直接取measureHeihgt
    private int mAdjustKeyboardHeight = 0;//键盘高度变化参数传入的键盘高度
    private int mAdjustKeyboardOffset = 0;//实际根据键盘状态变化，执行布局动画要偏移的高度
    private int mAdjustKeyboardTargetHeight = 0;// 键盘高度变化后，弹起卡片的期望高度

    private boolean mIsAdjustKeyboardHeightChange = false;//adjustResize下，键盘已显示前提下的状态变化，布局动画最终的高度/属性要根据最终的状态进行

    private View mFocusView = null;//焦点View--如果是输入框类型的View，需要判断可输入区域是否被键盘遮盖
    private int mFocusViewRawY = 0;// 焦点View--top + measuredheight，再加上所有父容器的top
    private boolean mIsFocusViewDisplayInVerticalScrolledView = false;//焦点View是否显示在可滚动的垂直布局内
    private View mFocusVerticalScrolledView = null;
    /**
     * Holds -1 when no padding was saved; recoveryScrollingParentViewPaddingBottom restores only
     * values of zero or more, which doAdjustKeyboardAnim records before animating a scroll parent.
     */
    private int mInitialScrollParentViewPaddingBottom = -1;

    /**
     * Durations are base plus offset times coefficient over the card's max height, in ms; an 800
     * px offset with a 2000 px max height gives 300 + 800 * 120 / 2000 = 348 ms on show.
     */
    private static final float SHOW_HEIGHT_ANIM_DURATION_INITIAL_VALUE = 300;
    private static final float SHOW_HEIGHT_ANIM_DURATION_COEFFICIENT = 120;
    private static final Interpolator SHOW_HEIGHT_ANIM_INTERPOLATOR = new PathInterpolator(0.0f, 0, 0.15f, 1);
    private static final float DISMISS_HEIGHT_ANIM_DURATION_INITIAL_VALUE = 200;
    private static final float DISMISS_HEIGHT_ANIM_DURATION_COEFFICIENT = 50;
    private static final Interpolator DISMISS_HEIGHT_ANIM_INTERPOLATOR = new PathInterpolator(0.0f, 0.0f, 1.0f, 1.0f);

    /**
     * Only the most recent animator is kept, so releaseData can cancel just that one.
     */
    private ValueAnimator mPaddingBottomAnim = null;

    public void adjustResize(COUIMaxHeightDraggableVerticalLinearLayout cardLayout, boolean isKeyboardShow, int keyboardHeight) {
        // Nothing to do when both the shown flag and the height match the last call.
        if ((cardLayout == null) || (mIsKeyboardShow == isKeyboardShow && mAdjustKeyboardHeight == keyboardHeight)) {
            return;
        }
        //根据当前需要的最大高度属性重新进行布局测量计算，高度变化量才是真实的
        //但如果无变化就不用重新测量布局来计算高度
        if (releaseData()) {
            // Cancelling fires onAnimationEnd, which sets the padding to its target, so this
            // measure sees final padding under the card's max height.
            cardLayout.measure(View.MeasureSpec.makeMeasureSpec(cardLayout.getWidth(), View.MeasureSpec.EXACTLY)
                    , View.MeasureSpec.makeMeasureSpec(cardLayout.getMaxHeight(), View.MeasureSpec.AT_MOST));
        }
        //查找焦点View、判断其所属的可能存在父容器的滚动情况、以及在滚动情况下所有父容器都有的顶部间距
        handleFocusView(cardLayout);
        // The first show stores height 0, so it takes the first branch; a repeat with the same
        // height also lands there.
        if (isKeyboardShow) {//键盘已推出并且当前要显示时进行的高度适配动画
            //键盘已推出后键盘高度出现变化，这里会出现两种情况的高度变化（随机的先增加再拉升、或者先拉升再增加）：1）只是状态改变，此时mAdjustKeyboardHeight=0;2）键盘高度真实改变
            if (mAdjustKeyboardHeight == 0 || mAdjustKeyboardHeight == keyboardHeight) {
                mIsAdjustKeyboardHeightChange = false;
                // First show with an 800 px keyboard: offset 800, and the target is the measured
                // height plus 800.
                mAdjustKeyboardStartHeight = cardLayout.getMeasuredHeight();
                mAdjustKeyboardHeight = keyboardHeight;
                mAdjustKeyboardTargetHeight = mAdjustKeyboardStartHeight + mAdjustKeyboardHeight;
                //这个时候的目标高度由于已经计算了真实键盘高度，即使cardLayout显示真实属性被键盘遮盖，也可以在changed中拿到新属性而重新测量计算
                mAdjustKeyboardOffset = mAdjustKeyboardHeight;
                doAdjustKeyboardAnim(cardLayout, true);
            } else {//由于键盘状态一直是true,内部直接就进行高度更新处理
                // The keyboard stayed up but changed height, so only the difference is animated.
                mIsAdjustKeyboardHeightChange = true;
                //以最开始的键盘初始高度为起始点
                if (mIsKeyboardShow) {
                    // Going from 800 to 900 px gives an offset of 100, and the start height
                    // excludes the new keyboard; shrinking gives a negative offset.
                    mAdjustKeyboardStartHeight = cardLayout.getMeasuredHeight() - keyboardHeight;
                    mAdjustKeyboardOffset = keyboardHeight - mAdjustKeyboardHeight;
                } else {
                    // A previous hide left a nonzero stored height, so the whole new height is the
                    // offset.
                    mAdjustKeyboardStartHeight = cardLayout.getMeasuredHeight();
                    mAdjustKeyboardOffset = keyboardHeight;
                }
                //这个时候的目标高度由于已经计算了真实键盘高度，即使cardLayout显示真实属性被键盘遮盖，也可以在changed中拿到新属性而重新测量计算
                mAdjustKeyboardHeight = keyboardHeight;
                doAdjustKeyboardAnim(cardLayout, true);
            }
        } else if (!mIsIgnoreHideKeyboardAnim) {
            // Hide path: the passed height becomes the offset, and doAdjustKeyboardAnim applies a
            // -1 sign, so the padding shrinks by it; passing 0 makes the animation a no-op.
            mIsAdjustKeyboardHeightChange = false;
            mAdjustKeyboardHeight = keyboardHeight;
            mAdjustKeyboardOffset = mAdjustKeyboardHeight;
            doAdjustKeyboardAnim(cardLayout, false);
        }
        // Only the first hide after construction, or after setIgnoreHideKeyboardAnim(true), is
        // skipped.
        mIsIgnoreHideKeyboardAnim = false;
        mIsKeyboardShow = isKeyboardShow;
    }

    private void handleFocusView(ViewGroup cardLayout) {
        if (cardLayout == null) {
            return;
        }
        // With no focused descendant, the return below leaves position and scroll fields from the
        // previous call in place.
        mFocusView = cardLayout.findFocus();
        if (mFocusView == null) {
            return;
        }
        mFocusViewRawY = 0;
        mIsFocusViewDisplayInVerticalScrolledView = false;
        mFocusVerticalScrolledView = null;
        if (isScrolled(mFocusView)) {
            mIsFocusViewDisplayInVerticalScrolledView = true;
            mFocusVerticalScrolledView = mFocusView;
        }
        // The focus view's bottom plus each ancestor's top up to and including the card; top 40
        // and height 60 inside a parent at 200 in a card at 100 gives 400.
        mFocusViewRawY = mFocusView.getTop() + getMeasureHeight(mFocusView);
        View nextView = (View) mFocusView.getParent();
        while (nextView != null && nextView != cardLayout.getParent()) {
            // Each scrollable ancestor overwrites the last, so the outermost one inside the card
            // is kept.
            if (isScrolled(nextView)) {
                mIsFocusViewDisplayInVerticalScrolledView = true;
                mFocusVerticalScrolledView = nextView;
            }
            mFocusViewRawY += nextView.getTop();
            nextView = (View) nextView.getParent();
        }
    }

    private void doAdjustKeyboardAnim(COUIMaxHeightDraggableVerticalLinearLayout cardLayout, Boolean isShow) {
        if (cardLayout == null) {
            return;
        }
        if (mAdjustKeyboardOffset == 0) {
            return;
        }
        // On a height change the sign is +1 because the offset already carries its own sign;
        // otherwise show grows and hide shrinks.
        final int offset = (mAdjustKeyboardHeight != mAdjustKeyboardOffset) ? 1 : (isShow) ? 1 : -1;
        final float duration;
        final int maxHeight = cardLayout.getMaxHeight();
        duration = (isShow)
                ? SHOW_HEIGHT_ANIM_DURATION_INITIAL_VALUE + Math.abs(offset * mAdjustKeyboardOffset * SHOW_HEIGHT_ANIM_DURATION_COEFFICIENT / maxHeight)
                : DISMISS_HEIGHT_ANIM_DURATION_INITIAL_VALUE + Math.abs(offset * mAdjustKeyboardOffset * DISMISS_HEIGHT_ANIM_DURATION_COEFFICIENT / maxHeight);
        final int cardLayoutY = mAdjustKeyboardStartHeight - mFocusViewRawY //移动距离 = 键盘弹起时最初窗口自带的高度(有可能不包含键盘高度、也可能直接包含了键盘高度) - 焦点View距离整个屏幕（考虑状态条，可能也考虑了全面屏底部小白条）的高度
                - (mIsKeyboardShow ? mAdjustKeyboardHeight : 0);//如果当前键盘已经是显示状态，则这里最初窗口高度已经是需要减去mAdjustKeyboardHeight了
        //键盘已弹起，且本次键盘高度有变化-应计算会不会被键盘遮盖（由于可以快速操作来回改变键盘布局大小，需要保证重新计算遮挡情况来决定是否执行动画）
        if (mIsFocusViewDisplayInVerticalScrolledView && maxHeight != 0) {//获取焦点控件可能在可滑动父容器内，此时调整滚动容器父布局的底部间距
            View parentView = null;
            if (mFocusVerticalScrolledView != null) {
                parentView = (View) mFocusVerticalScrolledView.getParent();
                // The scroll container's parent gets the padding, and its current bottom is saved
                // for recovery.
                mInitialScrollParentViewPaddingBottom = parentView.getPaddingBottom();
            } else {
                parentView = cardLayout;
                mInitialScrollParentViewPaddingBottom = -1;
            }
            doPaddingBottomAnim(parentView, offset * mAdjustKeyboardOffset, (long) duration);
        } else {
            // A focus view whose bottom is 500 px from the card's start height, under an 800 px
            // keyboard, is covered (500 < 800), so the card is padded.
            if (mIsKeyboardShow == isShow || cardLayoutY < mAdjustKeyboardHeight) {//键盘状态未变化，或焦点View会被键盘遮挡时，同步布局大小变化
                doPaddingBottomAnim(cardLayout, offset * mAdjustKeyboardOffset, (long) duration);
            }
        }
    }

    private void doPaddingBottomAnim(View view, int offsetHeight, long duration) {
        if (offsetHeight == 0 || view == null) {
            return;
        }
        final View cardLayout = view;
        final int paddingLeft = cardLayout.getPaddingLeft();
        final int paddingRight = cardLayout.getPaddingRight();
        final int paddingTop = cardLayout.getPaddingTop();
        // Both ends are clamped at zero; a 900 px padding with a -1200 offset animates to 0.
        final int bottomSrc = Math.max(0, cardLayout.getPaddingBottom());
        final int bottomDest = Math.max(0, bottomSrc + offsetHeight);
        mPaddingBottomAnim = ValueAnimator.ofInt(bottomSrc, bottomDest);
        mPaddingBottomAnim.setDuration(duration);
        // Growing padding uses the eased show curve and shrinking padding uses the linear dismiss
        // curve.
        if (bottomSrc < bottomDest) {
            mPaddingBottomAnim.setInterpolator(SHOW_HEIGHT_ANIM_INTERPOLATOR);
        } else {
            mPaddingBottomAnim.setInterpolator(DISMISS_HEIGHT_ANIM_INTERPOLATOR);
        }
        mPaddingBottomAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs on cancel as well, so the padding always lands on bottomDest.
                cardLayout.setPadding(paddingLeft, paddingTop, paddingRight, bottomDest);
            }
        });
        mPaddingBottomAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Updates to a detached view are skipped; the end listener still sets the final
                // value.
                if (cardLayout == null || !cardLayout.isAttachedToWindow()) {
                    return;
                }
                int animatedValue = (int) animation.getAnimatedValue();
                cardLayout.setPadding(paddingLeft, paddingTop, paddingRight, animatedValue);
            }
        });
        mPaddingBottomAnim.start();
    }

    private int getMeasureHeight(View view) {
        int measuredHeight = 0;
        if (view != null && view.getVisibility() != View.GONE) {
            measuredHeight = view.getMeasuredHeight();
            if (measuredHeight == 0) {
                // A zero measured height is retried with exact width and unconstrained height to
                // get the view's natural height.
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                measuredHeight = view.getMeasuredHeight();
            }
        }
        return measuredHeight;
    }

    private boolean isScrolled(View v) {
        // Only these three types count as scroll containers for the focus search.
        return (v instanceof ScrollView || v instanceof AbsListView || v instanceof RecyclerView);
    }

    public void setIgnoreHideKeyboardAnim(boolean ignoreHideKeyboardAnim) {
        mIsIgnoreHideKeyboardAnim = ignoreHideKeyboardAnim;
    }

    private View getScrollingParentView() {
        return mFocusVerticalScrolledView != null ? (View) mFocusVerticalScrolledView.getParent() : null;
    }

    /**
     * Undoes the padding from the last animation: restores the saved bottom padding on the scroll
     * parent, or clears the card's padding.
     */
    public void recoveryScrollingParentViewPaddingBottom(COUIMaxHeightDraggableVerticalLinearLayout cardLayout) {
        if (mIsFocusViewDisplayInVerticalScrolledView) {
            View view = getScrollingParentView();
            if (view != null && mInitialScrollParentViewPaddingBottom >= 0) {
                // Side and top paddings are kept and the bottom is set back to the saved value.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), mInitialScrollParentViewPaddingBottom);//还原布局正常期望高度
            }
        } else {
            if (cardLayout != null) {
                // Clears all four paddings on the card, not only the bottom one.
                cardLayout.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Returns true only if an animation was running and got cancelled; the reference is dropped in
     * every case.
     */
    public boolean releaseData() {
        boolean isDoAnimationing = false;
        if (mPaddingBottomAnim != null) {
            isDoAnimationing = mPaddingBottomAnim.isRunning();
            if (isDoAnimationing) {
                mPaddingBottomAnim.cancel();
            }
            mPaddingBottomAnim = null;
        }
        return isDoAnimationing;
    }
}
