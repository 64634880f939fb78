package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 可包含子 Grid 的容器：负责子项的增删、布局传递、绘制（含滚动偏移与裁剪）和触摸分发。
 */
public class GridGroup extends Grid {

    protected final ArrayList<Grid> mChildren = new ArrayList<Grid>();

    /**
     * 子项内边距与外边距
     */
    public Rect mChildPadding = new Rect();
    public Rect mChildMargin = new Rect();

    /**
     * 子项共用的按键背景、前景与指示图
     */
    public AbsDrawable mKeyBackground;
    public MultiColorTextDrawable mKeyForeground;
    public AbsDrawable mKeyIndicator;

    public boolean mClipChildren = true;
    private final Rect mClipPadding = new Rect();

    /**
     * 整体纵向平移与上下边缘透明度（供动画使用）
     */
    protected int mTranslationY;
    protected int mTopAlpha = 255;
    protected int mBottomAlpha = 255;

    /**
     * 切换动画中的子项：移出布局后仍被绘制，直到 endViewTransition；Top 列表画在普通子项之上
     */
    private ArrayList<Grid> mTransitioningGrids;
    private ArrayList<Grid> mTransitioningTopGrids;

    /**
     * 当前接收触摸序列的子项
     */
    private Grid mTouchTarget;
    private Grid mHoverTarget;

    public GridGroup(Context context) {
        super(context);
    }

    // ---------------------------------------------------------------- children

    public int getChildCount() {
        return mChildren.size();
    }

    public Grid getChildAt(int index) {
        if (index < 0 || index >= mChildren.size()) {
            return null;
        }
        return mChildren.get(index);
    }

    public int indexOfChild(Grid child) {
        return mChildren.indexOf(child);
    }

    public void addGrid(Grid grid) {
        addGrid(grid, -1);
    }

    public void addGrid(Grid grid, int index) {
        addGridInner(grid, index);
        requestLayout();
        invalidate();
    }

    protected void addGridInLayout(Grid grid) {
        addGridInLayout(grid, -1);
    }

    /**
     * 布局过程中添加子项：不再请求布局
     */
    protected void addGridInLayout(Grid grid, int index) {
        addGridInner(grid, index);
    }

    protected void addGridInLayout(List<Grid> grids, int index) {
        if (grids == null) {
            return;
        }
        int i = index;
        for (Grid grid : grids) {
            addGridInner(grid, i);
            if (i >= 0) {
                i++;
            }
        }
    }

    private void addGridInner(Grid grid, int index) {
        if (grid == null) {
            throw new IllegalArgumentException("Cannot add a null child grid");
        }
        if (grid.mParent != null) {
            throw new IllegalStateException("The specified child already has a parent. "
                    + "You must call removeGrid() on the child's parent first.");
        }
        if (index < 0 || index > mChildren.size()) {
            mChildren.add(grid);
        } else {
            mChildren.add(index, grid);
        }
        grid.assignParent(this);
        if (mAttachInfo != null) {
            grid.dispatchAttachedToWindow(mAttachInfo);
        }
        onGridAdded(grid);
        if (mAttachInfo != null) {
            mAttachInfo.onGlobalGridAdded(this, grid);
        }
    }

    public void removeGrid(Grid grid) {
        int index = mChildren.indexOf(grid);
        if (index >= 0) {
            removeGrids(index, 1);
        }
    }

    public void removeGridAt(int index) {
        removeGrids(index, 1);
    }

    public void removeGrids(int first, int count) {
        removeGridsInner(first, count);
        requestLayout();
        invalidate();
    }

    public void removeAllGrids() {
        removeGrids(0, mChildren.size());
    }

    /**
     * 布局过程中移除子项：不再请求布局
     */
    protected void removeGridInLayout(int first, int count) {
        removeGridsInner(first, count);
    }

    protected void removeGridInLayout(Grid grid) {
        int index = mChildren.indexOf(grid);
        if (index >= 0) {
            removeGridInLayout(index, 1);
        }
    }

    protected void removeAllGridsInLayout() {
        removeGridsInner(0, mChildren.size());
    }

    private void removeGridsInner(int first, int count) {
        if (first < 0 || count <= 0 || first >= mChildren.size()) {
            return;
        }
        int end = Math.min(mChildren.size(), first + count);
        for (int i = end - 1; i >= first; i--) {
            Grid child = mChildren.remove(i);
            if (child == mTouchTarget) {
                mTouchTarget = null;
            }
            if (child == mHoverTarget) {
                mHoverTarget = null;
            }
            if (child.mAttachInfo != null) {
                child.dispatchDetachedFromWindow();
            }
            child.assignParent(null);
            onGridRemoved(child);
            if (mAttachInfo != null) {
                mAttachInfo.onGlobalGridRemoved(this, child);
            }
        }
    }

    public void onGridAdded(Grid grid) {
    }

    public void onGridRemoved(Grid grid) {
    }

    @Override
    public Grid findViewById(int id) {
        if (mID == id) {
            return this;
        }
        for (int i = 0; i < mChildren.size(); i++) {
            Grid found = mChildren.get(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- attributes

    public void setChildPadding(int left, int top, int right, int bottom) {
        mChildPadding.set(left, top, right, bottom);
        requestLayout();
    }

    public Rect getChildPadding() {
        return mChildPadding;
    }

    public void setChildMargin(int left, int top, int right, int bottom) {
        mChildMargin.set(left, top, right, bottom);
        requestLayout();
    }

    public Rect getChildMargin() {
        return mChildMargin;
    }

    public Rect getChildMargin(Rect outRect) {
        outRect.set(mChildMargin);
        return outRect;
    }

    /**
     * 子项裁剪区域相对本容器四边的内缩量
     */
    public void setPaddingForClip(int left, int top, int right, int bottom) {
        mClipPadding.set(left, top, right, bottom);
        invalidate();
    }

    public void setClipChildren(boolean clipChildren) {
        mClipChildren = clipChildren;
    }

    public boolean getClipChildren() {
        return mClipChildren;
    }

    public AbsDrawable getKeyBackground() {
        return mKeyBackground;
    }

    public void setKeyBackground(AbsDrawable drawable) {
        mKeyBackground = drawable;
        invalidate();
    }

    public MultiColorTextDrawable getKeyForeground() {
        return mKeyForeground;
    }

    public void setKeyForeground(MultiColorTextDrawable drawable) {
        mKeyForeground = drawable;
        invalidate();
    }

    public AbsDrawable getKeyIndicator() {
        return mKeyIndicator;
    }

    public void setKeyIndicator(AbsDrawable drawable) {
        mKeyIndicator = drawable;
        invalidate();
    }

    public void setTansitionY(int translationY) {
        invalidate();
        mTranslationY = translationY;
        invalidate();
    }

    public int getTansitionY() {
        return mTranslationY;
    }

    public void setTopAlpha(int alpha) {
        mTopAlpha = alpha;
        invalidate();
    }

    public void setBottomAlpha(int alpha) {
        mBottomAlpha = alpha;
        invalidate();
    }

    // ---------------------------------------------------------------- attach / dispatch

    @Override
    void dispatchAttachedToWindow(AttachInfo info) {
        super.dispatchAttachedToWindow(info);
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).dispatchAttachedToWindow(info);
        }
    }

    @Override
    void dispatchDetachedFromWindow() {
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).dispatchDetachedFromWindow();
        }
        mTouchTarget = null;
        mHoverTarget = null;
        super.dispatchDetachedFromWindow();
    }

    @Override
    void dispatchWindowVisibilityChanged(int visibility) {
        super.dispatchWindowVisibilityChanged(visibility);
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).dispatchWindowVisibilityChanged(visibility);
        }
    }

    @Override
    public void dispatchSetLocationBy(int dx, int dy) {
        super.dispatchSetLocationBy(dx, dy);
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).dispatchSetLocationBy(dx, dy);
        }
    }

    @Override
    public void updateLoc(float scaleX, float scaleY) {
        super.updateLoc(scaleX, scaleY);
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).updateLoc(scaleX, scaleY);
        }
    }

    @Override
    public void scaleDrawable(float scaleX, float scaleY) {
        super.scaleDrawable(scaleX, scaleY);
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).scaleDrawable(scaleX, scaleY);
        }
    }

    @Override
    public void dispatchSetBackgroundAlpha(int alpha) {
        super.dispatchSetBackgroundAlpha(alpha);
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).dispatchSetBackgroundAlpha(alpha);
        }
    }

    @Override
    public void dispatchOutputLocation() {
        super.dispatchOutputLocation();
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).dispatchOutputLocation();
        }
    }

    @Override
    public void notifyInputDataChanged(int type, Object data) {
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).notifyInputDataChanged(type, data);
        }
    }

    @Override
    public void onHighLightColorChanged(int color) {
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).onHighLightColorChanged(color);
        }
    }

    @Override
    public void updateLocale(Locale locale) {
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).updateLocale(locale);
        }
    }

    // ---------------------------------------------------------------- layout

    @Override
    public void layout() {
        super.layout();
        for (int i = 0; i < mChildren.size(); i++) {
            Grid child = mChildren.get(i);
            if (child.mLayoutDirty && child.mVisibility != GONE) {
                child.dispatchLayout();
            }
        }
    }

    /**
     * 布局动画收尾（没有进行中的布局动画时无事可做）
     */
    public void endAllLayoutAnimations() {
    }

    // ---------------------------------------------------------------- scroll

    public void overScrollBy(int dx, int dy) {
        overScrollTo(mOverScrollX + dx, mOverScrollY + dy);
    }

    public void overScrollTo(int x, int y) {
        if (mOverScrollX != x || mOverScrollY != y) {
            mOverScrollX = x;
            mOverScrollY = y;
            invalidate();
        }
    }

    // ---------------------------------------------------------------- drawing

    @Override
    public void draw(Canvas canvas) {
        if (mVisibility != VISIBLE) {
            return;
        }
        computeScroll();
        drawBackground(canvas);
        dispatchDraw(canvas);
    }

    protected void dispatchDraw(Canvas canvas) {
        drawDisappearingChildren(canvas);
        for (int i = 0; i < mChildren.size(); i++) {
            Grid child = mChildren.get(i);
            if (child.mVisibility == VISIBLE) {
                drawChild(canvas, child);
            }
        }
        drawDisappearingTopChildren(canvas);
    }

    /**
     * 绘制一个子项：按需裁剪到本容器区域，并按滚动量平移
     */
    protected void drawChild(Canvas canvas, Grid child) {
        int save = canvas.save();
        if (mClipChildren && child.mClipByParent) {
            canvas.clipRect(mX + mClipPadding.left, mY + mClipPadding.top,
                    mX + mWidth - mClipPadding.right, mY + mHeight - mClipPadding.bottom);
        }
        canvas.translate(-(mScrollX + mOverScrollX), -(mScrollY + mOverScrollY) + mTranslationY);
        child.draw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * 移除中（带动画）子项的绘制钩子，画在普通子项之下
     */
    protected void drawDisappearingChildren(Canvas canvas) {
        drawTransitioningGrids(canvas, mTransitioningGrids);
    }

    /**
     * 移除中（带动画）子项的绘制钩子，画在普通子项之上
     */
    protected void drawDisappearingTopChildren(Canvas canvas) {
        drawTransitioningGrids(canvas, mTransitioningTopGrids);
    }

    /**
     * 只画已移出布局的切换子项；仍在布局中的由普通子项绘制
     */
    private void drawTransitioningGrids(Canvas canvas, ArrayList<Grid> grids) {
        if (grids == null) {
            return;
        }
        for (int i = 0; i < grids.size(); i++) {
            Grid grid = grids.get(i);
            if (grid.mParent != this && grid.mVisibility == VISIBLE) {
                drawChild(canvas, grid);
            }
        }
    }

    // ---------------------------------------------------------------- view transition

    /**
     * 标记子项进入切换动画：之后即使被移出布局，也继续绘制到 endViewTransition；onTop 为 true
     * 时画在普通子项之上。空或不属于本容器的子项被忽略
     */
    public void startViewTransition(Grid grid, boolean onTop) {
        if (grid == null || grid.mParent != this) {
            return;
        }
        ArrayList<Grid> grids;
        if (onTop) {
            if (mTransitioningTopGrids == null) {
                mTransitioningTopGrids = new ArrayList<Grid>(2);
            }
            grids = mTransitioningTopGrids;
        } else {
            if (mTransitioningGrids == null) {
                mTransitioningGrids = new ArrayList<Grid>(2);
            }
            grids = mTransitioningGrids;
        }
        if (!grids.contains(grid)) {
            grids.add(grid);
        }
    }

    /**
     * 结束子项的切换动画：已移出布局的子项不再绘制
     */
    public void endViewTransition(Grid grid) {
        if (grid == null) {
            return;
        }
        boolean removed = false;
        if (mTransitioningGrids != null) {
            removed |= mTransitioningGrids.remove(grid);
        }
        if (mTransitioningTopGrids != null) {
            removed |= mTransitioningTopGrids.remove(grid);
        }
        if (removed) {
            invalidate();
        }
    }

    // ---------------------------------------------------------------- touch

    /**
     * 按下时找到最上层包含触点的可见子项作为目标，之后的事件都交给它；没有子项处理时交给自身监听
     */
    @Override
    public boolean touchEvent(MotionEvent event) {
        boolean handled = dispatchTouchTarget(event);
        if (!handled) {
            handled = super.touchEvent(event);
        }
        return handled;
    }

    /**
     * 当前接收触摸序列的子项
     */
    protected Grid getTouchTarget() {
        return mTouchTarget;
    }

    protected Grid findTouchTarget(float x, float y) {
        int cx = (int) x + mScrollX;
        int cy = (int) y + mScrollY;
        for (int i = mChildren.size() - 1; i >= 0; i--) {
            Grid child = mChildren.get(i);
            if (child.mVisibility == VISIBLE && child.containsTouchPoint(cx, cy)) {
                return child;
            }
        }
        return null;
    }

    /**
     * 按下时找到触摸目标（列表类子类也经此把按下交给子项），把事件交给当前触摸目标（换算到子项坐标系）；抬起或取消后清除目标
     */
    protected boolean dispatchTouchTarget(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchTarget = findTouchTarget(event.getX(), event.getY());
        }
        Grid target = mTouchTarget;
        if (target == null) {
            return false;
        }
        event.offsetLocation(mScrollX, mScrollY);
        boolean handled = target.touchEvent(event);
        event.offsetLocation(-mScrollX, -mScrollY);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouchTarget = null;
        }
        return handled;
    }

    /**
     * 向当前触摸目标发送取消事件并清除目标
     */
    protected void cancelAndClearTouchTargets(MotionEvent event) {
        Grid target = mTouchTarget;
        mTouchTarget = null;
        if (target == null) {
            return;
        }
        MotionEvent cancel;
        if (event != null) {
            cancel = MotionEvent.obtain(event);
        } else {
            long now = android.os.SystemClock.uptimeMillis();
            cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
        }
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        cancel.offsetLocation(mScrollX, mScrollY);
        target.touchEvent(cancel);
        cancel.recycle();
    }

    @Override
    public boolean hoverEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE) {
            Grid target = findTouchTarget(event.getX(), event.getY());
            if (target != mHoverTarget) {
                mHoverTarget = target;
            }
        }
        Grid target = mHoverTarget;
        if (action == MotionEvent.ACTION_HOVER_EXIT) {
            mHoverTarget = null;
        }
        if (target == null) {
            return false;
        }
        event.offsetLocation(mScrollX, mScrollY);
        boolean handled = target.hoverEvent(event);
        event.offsetLocation(-mScrollX, -mScrollY);
        return handled;
    }
}
