package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.AttachInterface;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnGridStateChangeListener;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnGridTouchEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 轻量级的"视图"：不是 Android View，由 GridRootView 承载并绘制。
 * <p>
 * 坐标系：所有 Grid 的 mX、mY 都是在根视图（GridRootView）坐标系中的位置；父容器滚动时，
 * 子 Grid 的坐标不变，绘制与命中测试时再减去父容器的滚动量。
 */
public class Grid {

    public static final int VISIBLE = View.VISIBLE;
    public static final int INVISIBLE = View.INVISIBLE;
    public static final int GONE = View.GONE;

    /**
     * 主线程 Handler，供动画与延时任务使用
     */
    public static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 共享的临时矩形，只在一次调用内有效
     */
    public static final Rect mTmpInvalRect = new Rect();

    /**
     * 共享的临时列表，只在一次调用内有效
     */
    public static final List<Grid> mTmpInvalList = new ArrayList<Grid>();

    /**
     * 全零矩形，不可修改
     */
    public static final Rect ZERO_BOUND_RECT = new Rect();

    /**
     * Ids start at 1 and are shared by every Grid on every thread.
     */
    private static final AtomicInteger sNextUniqueId = new AtomicInteger(1);

    /**
     * 供列表类容器复用子项时记录子项类型
     */
    public static class LayoutParams {
        public int viewType;
    }

    /**
     * 挂载信息：所在的根视图
     */
    public static class AttachInfo {
        private final GridRootView mRootView;

        /**
         * 根视图内容相对窗口的横向偏移（如隐藏导航栏时键盘右移的距离）
         */
        private int mGlobalOffsetX;

        /**
         * rootView must not be null: every forwarding method below dereferences it.
         */
        public AttachInfo(GridRootView rootView) {
            mRootView = rootView;
        }

        public GridRootView getAttachedView() {
            return mRootView;
        }

        public void setGlobalOffsetX(int offsetX) {
            mGlobalOffsetX = offsetX;
        }

        public int getGlobalOffsetX() {
            return mGlobalOffsetX;
        }

        public AttachInterface getAttachInterface() {
            return mRootView.getInputInterface();
        }

        public void onGlobalGridAdded(GridGroup parent, Grid grid) {
            mRootView.onGlobalGridAdded(parent, grid);
        }

        public void onGlobalGridRemoved(GridGroup parent, Grid grid) {
            mRootView.onGlobalGridRemoved(parent, grid);
        }

        public void onGlobalGridVisibilityChanged(Grid grid, int visibility) {
            mRootView.onGlobalGridVisibilityChanged(grid, visibility);
        }

        public void onGlobalGridAccessibilityModeChanged(Grid grid, boolean accessibilityMode) {
            mRootView.onGlobalGridAccessibilityModeChanged(grid, accessibilityMode);
        }

        public void onGlobalGridGroupScrollChanged(GridGroup group, int scrollX, int scrollY, int oldScrollX,
                int oldScrollY) {
            mRootView.onGlobalGridGroupScrollChanged(group, scrollX, scrollY, oldScrollX, oldScrollY);
        }

        public void invalidate(int left, int top, int right, int bottom) {
            mRootView.invalidateGrid(left, top, right, bottom);
        }

        public void requestLayout() {
            mRootView.requestGridLayout();
        }

        public int getWindowVisibility() {
            return mRootView.getWindowVisibility();
        }
    }

    public Context mContext;

    /**
     * 位置与尺寸（根视图坐标）
     */
    public int mX;
    public int mY;
    public int mWidth;
    public int mHeight;

    /**
     * 测量结果
     */
    public int mMeasuredWidth;
    public int mMeasuredHeight;

    /**
     * 初始（未缩放）的位置与尺寸，updateLoc 以它为基准缩放
     */
    public Rect mOriRect = new Rect();

    /**
     * 触摸区域；为空时与显示区域相同
     */
    public Rect mTouchRect;
    /**
     * Base for updateLoc; while null, updateLoc leaves the touch rect alone.
     */
    public Rect mOriTouchRect;

    public final Rect mPadding = new Rect();

    public int mScrollX;
    public int mScrollY;
    public int mOverScrollX;
    public int mOverScrollY;

    public int mVisibility = VISIBLE;
    public int mID = -1;
    public int mType;
    protected final int mUniqueID = sNextUniqueId.getAndIncrement();
    public Object mTag;

    /**
     * Starts dirty so the first layout pass always runs.
     */
    public boolean mLayoutDirty = true;
    public boolean mInLayout;

    public AbsDrawable mBackground;
    /**
     * 255 is fully opaque; setBackground only pushes the alpha when it differs from this.
     */
    public int mBackgroundAlpha = 255;

    public int[] mModes;
    public int[] mExtraModes;
    public int[] mDataTypes;
    public String mPreviewID;

    public boolean mCapital;
    public boolean mEnabled = true;
    public boolean mAccessibilityMode = true;
    public boolean mClipByParent = true;

    public LayoutParams mLayoutParams;

    /**
     * 当前绘制状态（KeyState 取值）
     */
    public int mState = KeyState.NORMAL;
    public int mVibrateLevel;
    public boolean mActive;
    public boolean mGridContentAnimating;
    public boolean mGridObjAnimating;
    public Pair<Rect, AbsDrawable> mForegroundPair;

    public GridGroup mParent;
    public AttachInfo mAttachInfo;

    public OnGridTouchEventListener mOnGridTouchEventListener;
    public OnGridStateChangeListener mOnAttachStateChangeListener;

    public Grid(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    // ---------------------------------------------------------------- identity

    public int getID() {
        return mID;
    }

    public void setID(int id) {
        mID = id;
    }

    public int getUniqueID() {
        return mUniqueID;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public int[] getModes() {
        return mModes;
    }

    public void setModes(int[] modes) {
        mModes = modes;
    }

    public int[] getExtraModes() {
        return mExtraModes;
    }

    public void setExtraModes(int[] extraModes) {
        mExtraModes = extraModes;
    }

    public int[] getDataTypes() {
        return mDataTypes;
    }

    public void setDataTypes(int[] dataTypes) {
        mDataTypes = dataTypes;
    }

    public String getPreviewID() {
        return mPreviewID;
    }

    public void setPreviewID(String previewID) {
        mPreviewID = previewID;
    }

    public void setCapital(boolean capital) {
        mCapital = capital;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isAccessibilityMode() {
        return mAccessibilityMode;
    }

    public void setAccessibilityMode(boolean accessibilityMode) {
        // Only a real change is reported, and only while attached; a change made while detached is
        // never reported later.
        if (mAccessibilityMode != accessibilityMode) {
            mAccessibilityMode = accessibilityMode;
            if (mAttachInfo != null) {
                mAttachInfo.onGlobalGridAccessibilityModeChanged(this, accessibilityMode);
            }
        }
    }

    // ---------------------------------------------------------------- tree

    public GridGroup getParent() {
        return mParent;
    }

    void assignParent(GridGroup parent) {
        mParent = parent;
    }

    /**
     * child 是否为 ancestor 本身或其后代
     */
    public static boolean isGridDescendantOf(Grid child, Grid ancestor) {
        // A grid counts as its own descendant; either argument null gives false.
        if (child == null || ancestor == null) {
            return false;
        }
        Grid g = child;
        while (g != null) {
            if (g == ancestor) {
                return true;
            }
            g = g.mParent;
        }
        return false;
    }

    public Grid findViewById(int id) {
        // A plain Grid only checks itself. mID defaults to -1, so a lookup for -1 matches any grid
        // with no id set.
        return mID == id ? this : null;
    }

    // ---------------------------------------------------------------- attach

    public AttachInfo getAttachInfo() {
        return mAttachInfo;
    }

    public AttachInterface getAttachInterface() {
        return mAttachInfo != null ? mAttachInfo.getAttachInterface() : null;
    }

    public boolean isAttached() {
        return mAttachInfo != null;
    }

    void dispatchAttachedToWindow(AttachInfo info) {
        // Set before the hooks so onAttachedToWindow and the listener can already reach the root
        // view.
        mAttachInfo = info;
        onAttachedToWindow();
        if (mOnAttachStateChangeListener != null) {
            mOnAttachStateChangeListener.onAttachedToWindow(this);
        }
    }

    void dispatchDetachedFromWindow() {
        onDetachedFromWindow();
        if (mOnAttachStateChangeListener != null) {
            mOnAttachStateChangeListener.onDetachedFromWindow(this);
        }
        // Cleared last so the detach hooks can still use the attach info.
        mAttachInfo = null;
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    public void setOnAttachStateChangeListener(OnGridStateChangeListener listener) {
        mOnAttachStateChangeListener = listener;
    }

    public int getWindowVisibility() {
        // A detached grid reports GONE.
        return mAttachInfo != null ? mAttachInfo.getWindowVisibility() : GONE;
    }

    void dispatchWindowVisibilityChanged(int visibility) {
        onWindowVisibilityChanged(visibility);
        if (mOnAttachStateChangeListener != null) {
            mOnAttachStateChangeListener.onWindowVisibilityChanged(this, visibility);
        }
    }

    public void onWindowVisibilityChanged(int visibility) {
    }

    // ---------------------------------------------------------------- visibility

    public int getVisibility() {
        return mVisibility;
    }

    public boolean isVisible() {
        return mVisibility == VISIBLE;
    }

    public void setVisibility(int visibility) {
        if (mVisibility == visibility) {
            return;
        }
        // Must be read before mVisibility changes. Only a move to or from GONE changes the space
        // taken, so VISIBLE and INVISIBLE swaps only repaint.
        boolean gone = mVisibility == GONE || visibility == GONE;
        // invalidate() does nothing unless VISIBLE, so this call repaints when leaving VISIBLE and
        // the one after the change repaints when entering it.
        invalidate();
        mVisibility = visibility;
        invalidate();
        if (gone) {
            requestLayout();
        }
        if (mOnAttachStateChangeListener != null) {
            mOnAttachStateChangeListener.onGridVisibilityChanged(this, visibility);
        }
        if (mAttachInfo != null) {
            mAttachInfo.onGlobalGridVisibilityChanged(this, visibility);
        }
    }

    /**
     * 自身与所有祖先都可见，且已挂载
     */
    public boolean isShown() {
        Grid g = this;
        while (g != null) {
            if (g.mVisibility != VISIBLE) {
                return false;
            }
            g = g.mParent;
        }
        // Only this grid's attach state is checked, not the ancestors'.
        return mAttachInfo != null;
    }

    // ---------------------------------------------------------------- bounds

    public int getLeft() {
        return mX;
    }

    public int getTop() {
        return mY;
    }

    public int getRight() {
        return mX + mWidth;
    }

    public int getBottom() {
        return mY + mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * 在根视图上的实际横坐标（扣除各级父容器的滚动量）
     */
    public int getAbsX() {
        // Only ancestors' scroll counts, not this grid's own: mX 100 under a parent scrolled 30
        // inside one scrolled 10 gives 60.
        int x = mX;
        GridGroup p = mParent;
        while (p != null) {
            x -= p.mScrollX;
            p = p.mParent;
        }
        return x;
    }

    public int getAbsY() {
        int y = mY;
        GridGroup p = mParent;
        while (p != null) {
            y -= p.mScrollY;
            p = p.mParent;
        }
        return y;
    }

    public Rect getBounds() {
        return new Rect(mX, mY, mX + mWidth, mY + mHeight);
    }

    public Rect getBounds(Rect outRect) {
        outRect.set(mX, mY, mX + mWidth, mY + mHeight);
        return outRect;
    }

    /**
     * 根视图中实际显示的区域
     */
    public Rect getVisibleRect(Rect outRect) {
        int x = getAbsX();
        int y = getAbsY();
        outRect.set(x, y, x + mWidth, y + mHeight);
        return outRect;
    }

    /**
     * 根视图中实际的触摸区域
     */
    public Rect getVisibleTouchRect(Rect outRect) {
        // dx and dy are the summed ancestor scroll (zero or negative), applied to the touch rect
        // instead of the display rect.
        int dx = getAbsX() - mX;
        int dy = getAbsY() - mY;
        outRect.set(getTouchLeft() + dx, getTouchTop() + dy, getTouchRight() + dx, getTouchBottom() + dy);
        return outRect;
    }

    public void setBounds(Rect bounds) {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void setBounds(int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Unchanged bounds skip both repaints and onBoundsChange.
        if (mX == left && mY == top && mWidth == width && mHeight == height) {
            return;
        }
        // Repainting before and after clears the old area and draws the new one.
        invalidate();
        if (mTouchRect != null) {
            // Uses the old mX and mY, so it must run before they are overwritten. The touch rect
            // follows moves only; a size change leaves it as is.
            mTouchRect.offset(left - mX, top - mY);
        }
        mX = left;
        mY = top;
        mWidth = width;
        mHeight = height;
        onBoundsChange(left, top, right, bottom);
        invalidate();
    }

    /**
     * 设定初始位置：同时记下未缩放的原始区域
     */
    public void initBounds(int left, int top, int right, int bottom) {
        mOriRect.set(left, top, right, bottom);
        setBounds(left, top, right, bottom);
    }

    /**
     * 取另一个 Grid 的原始区域与当前区域
     */
    public void initBounds(Grid grid) {
        if (grid == null) {
            return;
        }
        // Takes the source's original rect, so a later updateLoc scales from the source's base,
        // not from the copied current bounds.
        mOriRect.set(grid.mOriRect);
        setBounds(grid.mX, grid.mY, grid.mX + grid.mWidth, grid.mY + grid.mHeight);
    }

    public void setBounds(Grid grid) {
        if (grid != null) {
            setBounds(grid.mX, grid.mY, grid.mX + grid.mWidth, grid.mY + grid.mHeight);
        }
    }

    public void onBoundsChange(int left, int top, int right, int bottom) {
    }

    /**
     * 点 (x, y)（根视图坐标，已扣除父容器滚动）是否落在本 Grid 内
     */
    public boolean pointInView(float x, float y) {
        int left = getAbsX();
        int top = getAbsY();
        // Right and bottom edges are excluded: with left 0 and width 10, x 9.9 hits and x 10
        // misses.
        return x >= left && x < left + mWidth && y >= top && y < top + mHeight;
    }

    public void setMeasuredDimens(int width, int height) {
        mMeasuredWidth = width;
        mMeasuredHeight = height;
    }

    public int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public int getMeasuredHeight() {
        return mMeasuredHeight;
    }

    /**
     * Always requests layout, even when the padding is unchanged.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        mPadding.set(left, top, right, bottom);
        requestLayout();
    }

    public int getPaddingLeft() {
        return mPadding.left;
    }

    public int getPaddingTop() {
        return mPadding.top;
    }

    public int getPaddingRight() {
        return mPadding.right;
    }

    public int getPaddingBottom() {
        return mPadding.bottom;
    }

    public int getInnerWidth() {
        // Goes negative when padding exceeds the width.
        return mWidth - mPadding.left - mPadding.right;
    }

    public int getInnerHeight() {
        return mHeight - mPadding.top - mPadding.bottom;
    }

    // ---------------------------------------------------------------- touch bounds

    public void setTouchBounds(int left, int top, int right, int bottom) {
        // Same coordinate system as mX and mY; once set, the display bounds no longer decide
        // touches.
        if (mTouchRect == null) {
            mTouchRect = new Rect();
        }
        mTouchRect.set(left, top, right, bottom);
    }

    /**
     * Also records the base that updateLoc scales the touch rect from.
     */
    public void initTouchBounds(int left, int top, int right, int bottom) {
        if (mOriTouchRect == null) {
            mOriTouchRect = new Rect();
        }
        mOriTouchRect.set(left, top, right, bottom);
        setTouchBounds(left, top, right, bottom);
    }

    public void setTouchLeft(int left) {
        ensureTouchRect();
        mTouchRect.left = left;
    }

    public void setTouchTop(int top) {
        ensureTouchRect();
        mTouchRect.top = top;
    }

    public void setTouchRight(int right) {
        ensureTouchRect();
        mTouchRect.right = right;
    }

    public void setTouchBottom(int bottom) {
        ensureTouchRect();
        mTouchRect.bottom = bottom;
    }

    private void ensureTouchRect() {
        if (mTouchRect == null) {
            // Seeded from the display bounds so setting one edge keeps the other three where
            // touches already landed.
            mTouchRect = new Rect(mX, mY, mX + mWidth, mY + mHeight);
        }
    }

    public int getTouchLeft() {
        return mTouchRect != null ? mTouchRect.left : mX;
    }

    public int getTouchTop() {
        return mTouchRect != null ? mTouchRect.top : mY;
    }

    public int getTouchRight() {
        return mTouchRect != null ? mTouchRect.right : mX + mWidth;
    }

    public int getTouchBottom() {
        return mTouchRect != null ? mTouchRect.bottom : mY + mHeight;
    }

    public int getTouchWidth() {
        return getTouchRight() - getTouchLeft();
    }

    public int getTouchHeight() {
        return getTouchBottom() - getTouchTop();
    }

    /**
     * 点 (x, y)（与本 Grid 同一坐标系）是否落在触摸区域内
     */
    public boolean containsTouchPoint(int x, int y) {
        // Unlike pointInView, takes ints and ignores ancestor scroll.
        return x >= getTouchLeft() && x < getTouchRight() && y >= getTouchTop() && y < getTouchBottom();
    }

    // ---------------------------------------------------------------- location

    public void setLocationBy(int dx, int dy) {
        // A zero move skips setBounds entirely.
        if (dx == 0 && dy == 0) {
            return;
        }
        setBounds(mX + dx, mY + dy, mX + dx + mWidth, mY + dy + mHeight);
    }

    public void setLocationTo(int x, int y) {
        setLocationBy(x - mX, y - mY);
    }

    /**
     * 移动自身（容器会连同子项一起移动）
     */
    public void dispatchSetLocationBy(int dx, int dy) {
        setLocationBy(dx, dy);
    }

    /**
     * 按比例缩放：以 initBounds 记下的原始区域为基准
     */
    public void updateLoc(float scaleX, float scaleY) {
        // An empty rect at the origin means initBounds never gave a base, so the current bounds
        // become the base once; later calls reuse it.
        if (mOriRect.isEmpty() && mOriRect.left == 0 && mOriRect.top == 0) {
            mOriRect.set(mX, mY, mX + mWidth, mY + mHeight);
        }
        // Each edge is rounded on its own, so the width can differ from a rounded scaled width:
        // left 1, right 4 at 0.5 gives 1 to 2, width 1 rather than 2.
        setBounds(Math.round(mOriRect.left * scaleX), Math.round(mOriRect.top * scaleY),
                Math.round(mOriRect.right * scaleX), Math.round(mOriRect.bottom * scaleY));
        // Only a touch rect from initTouchBounds is rescaled; one from setTouchBounds only shifts
        // with position in setBounds.
        if (mOriTouchRect != null) {
            setTouchBounds(Math.round(mOriTouchRect.left * scaleX), Math.round(mOriTouchRect.top * scaleY),
                    Math.round(mOriTouchRect.right * scaleX), Math.round(mOriTouchRect.bottom * scaleY));
        }
    }

    /**
     * 缩放绘制内容
     */
    public void scaleDrawable(float scaleX, float scaleY) {
        if (mBackground != null) {
            // The smaller factor keeps the background's aspect ratio.
            mBackground.scale(Math.min(scaleX, scaleY));
        }
    }

    /**
     * 位置输出通知（供记录按键位置等）
     */
    public void dispatchOutputLocation() {
        onOutputLocation();
    }

    public void onOutputLocation() {
    }

    public void notifyInputDataChanged(int type, Object data) {
    }

    /**
     * 高亮色变化通知
     */
    public void onHighLightColorChanged(int color) {
    }

    public void updateLocale(Locale locale) {
    }

    // ---------------------------------------------------------------- layout

    public void requestLayout() {
        // Propagation stops at a parent that is already dirty; only a grid without a parent
        // reaches the root view.
        mLayoutDirty = true;
        if (mParent != null) {
            if (!mParent.mLayoutDirty) {
                mParent.requestLayout();
            }
        } else if (mAttachInfo != null) {
            mAttachInfo.requestLayout();
        }
    }

    public boolean isInLayout() {
        return mInLayout;
    }

    /**
     * 测量，返回是否需要重新布局
     */
    protected boolean measure() {
        // The default asks for layout exactly when marked dirty.
        return mLayoutDirty;
    }

    public void layout() {
        mLayoutDirty = false;
    }

    void dispatchLayout() {
        // The finally block leaves the grid clean even if layout() throws or an override skips
        // super, and it also clears any requestLayout this grid made on itself during layout().
        mInLayout = true;
        try {
            layout();
        } finally {
            mInLayout = false;
            mLayoutDirty = false;
        }
    }

    // ---------------------------------------------------------------- scroll

    public int getScrollX() {
        return mScrollX;
    }

    public int getScrollY() {
        return mScrollY;
    }

    public int getOverScrollX() {
        return mOverScrollX;
    }

    public int getOverScrollY() {
        return mOverScrollY;
    }

    public void scrollTo(int x, int y) {
        // No clamping: negative or oversized offsets are kept as given.
        if (mScrollX != x || mScrollY != y) {
            int oldX = mScrollX;
            int oldY = mScrollY;
            mScrollX = x;
            mScrollY = y;
            // The callback runs before the repaint, with the new values already stored.
            onScrollChanged(mScrollX, mScrollY, oldX, oldY);
            // The repaint covers this grid's own bounds, which its own scroll does not move.
            invalidate();
        }
    }

    public void scrollBy(int x, int y) {
        scrollTo(mScrollX + x, mScrollY + y);
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    public void computeScroll() {
    }

    // ---------------------------------------------------------------- key state

    public int getState() {
        return mState;
    }

    public int getVibrateLevel() {
        return mVibrateLevel;
    }

    public void setVibrateLevel(int level) {
        mVibrateLevel = level;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        // Repaints only on a real change.
        if (mActive != active) {
            mActive = active;
            invalidate();
        }
    }

    public boolean isGridContentAnimating() {
        return mGridContentAnimating;
    }

    /**
     * Both animating flags share one callback; isAnimating is true while either is set.
     */
    public void setGridContentAnimating(boolean animating) {
        if (mGridContentAnimating != animating) {
            mGridContentAnimating = animating;
            onAnimatingStateChange();
        }
    }

    public boolean isGridObjAnimating() {
        return mGridObjAnimating;
    }

    public void setGridObjAnimating(boolean animating) {
        if (mGridObjAnimating != animating) {
            mGridObjAnimating = animating;
            onAnimatingStateChange();
        }
    }

    public boolean isAnimating() {
        return mGridContentAnimating || mGridObjAnimating;
    }

    /**
     * 动画状态变化通知
     */
    public void onAnimatingStateChange() {
    }

    public Pair<Rect, AbsDrawable> getForegroundPair() {
        return mForegroundPair;
    }

    public void setForegroundPair(Pair<Rect, AbsDrawable> pair) {
        // No equality check: setting the same pair still repaints.
        mForegroundPair = pair;
        invalidate();
    }

    /**
     * 全部前景（默认为 getForegroundPair 中的一个）
     */
    public List<AbsDrawable> getAllForegrounds() {
        // A fresh list each call, holding zero or one drawable.
        List<AbsDrawable> list = new ArrayList<AbsDrawable>(1);
        if (mForegroundPair != null && mForegroundPair.second != null) {
            list.add(mForegroundPair.second);
        }
        return list;
    }

    /**
     * 前景的绘制区域（默认为整个 Grid）
     */
    public Rect getForegroundBounds(Rect outRect, AbsDrawable drawable) {
        // The pair's rect applies only when drawable is the pair's own instance, compared by
        // identity.
        if (mForegroundPair != null && mForegroundPair.second == drawable && mForegroundPair.first != null) {
            outRect.set(mForegroundPair.first);
        } else {
            getBounds(outRect);
        }
        return outRect;
    }

    public AbsDrawable getKeyBackground() {
        return mBackground;
    }

    public boolean hasSlipAction() {
        return false;
    }

    public boolean hasLongPressSlipAction() {
        return false;
    }

    public boolean isLongClicked() {
        return false;
    }

    // ---------------------------------------------------------------- drawing

    public AbsDrawable getBackground() {
        return mBackground;
    }

    public void setBackground(AbsDrawable background) {
        if (mBackground == background) {
            return;
        }
        mBackground = background;
        // At 255 a new background keeps whatever alpha it already had.
        if (mBackground != null && mBackgroundAlpha != 255) {
            mBackground.setAlpha(mBackgroundAlpha);
        }
        invalidate();
    }

    public void setBackgroundAlpha(int alpha) {
        mBackgroundAlpha = alpha;
        if (mBackground != null) {
            mBackground.setAlpha(alpha);
        }
        invalidate();
    }

    public void dispatchSetBackgroundAlpha(int alpha) {
        setBackgroundAlpha(alpha);
    }

    public void setClipByParent(boolean clipByParent) {
        mClipByParent = clipByParent;
    }

    public boolean isClipByParent() {
        return mClipByParent;
    }

    public void draw(Canvas canvas) {
        // INVISIBLE and GONE both draw nothing.
        if (mVisibility != VISIBLE) {
            return;
        }
        drawBackground(canvas);
    }

    /**
     * 在 bounds 内按状态绘制一个 Drawable
     */
    public void drawContent(Canvas canvas, Rect bounds, Drawable drawable, int state) {
        if (drawable == null || bounds == null) {
            return;
        }
        // Only stateful drawables get the KeyState mapped to a state set.
        if (drawable.isStateful()) {
            drawable.setState(KeyState.getStateSet(state));
        }
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }

    /**
     * 同 drawContent(Canvas, Rect, Drawable, int)，clip 为真时限制在 bounds 内绘制
     */
    public void drawContent(Canvas canvas, Rect bounds, Drawable drawable, int state, boolean clip) {
        if (!clip || bounds == null) {
            drawContent(canvas, bounds, drawable, state);
            return;
        }
        // Save and restoreToCount keep the clip from leaking into later drawing.
        int save = canvas.save();
        canvas.clipRect(bounds);
        drawContent(canvas, bounds, drawable, state);
        canvas.restoreToCount(save);
    }

    /**
     * 绘制前景（excludes 中的不画）；默认画 getForegroundPair 中的前景
     */
    public void drawForegrounds(Canvas canvas, List<AbsDrawable> excludes) {
        if (mForegroundPair != null && mForegroundPair.second != null
                && (excludes == null || !excludes.contains(mForegroundPair.second))) {
            // Falls back to the shared temp rect, valid only within this call.
            drawContent(canvas, mForegroundPair.first != null ? mForegroundPair.first : getBounds(mTmpInvalRect),
                    mForegroundPair.second, mState);
        }
    }

    /**
     * 绘制角标（默认没有）
     */
    public void drawScripts(Canvas canvas) {
    }

    public void drawBackground(Canvas canvas) {
        // Zero or negative sizes draw no background.
        if (mBackground != null && mWidth > 0 && mHeight > 0) {
            // Bounds in mX and mY, without subtracting ancestor scroll.
            mBackground.setBounds(mX, mY, mX + mWidth, mY + mHeight);
            mBackground.draw(canvas);
        }
    }

    public void invalidate() {
        invalidate(mX, mY, mX + mWidth, mY + mHeight);
    }

    public void invalidate(Rect dirty) {
        invalidate(dirty.left, dirty.top, dirty.right, dirty.bottom);
    }

    public void invalidate(int left, int top, int right, int bottom) {
        invalidate(left, top, right, bottom, false);
    }

    /**
     * 使区域重绘：逐级扣除父容器的滚动量后交给根视图
     *
     * @param ignoreVisibility 为真时即使不可见也重绘
     */
    public void invalidate(int left, int top, int right, int bottom, boolean ignoreVisibility) {
        // Grids that are not VISIBLE skip repaint unless forced; setVisibility relies on this.
        if (!ignoreVisibility && mVisibility != VISIBLE) {
            return;
        }
        int dx = 0;
        int dy = 0;
        // Same conversion as getAbsX: rect left 100 under a parent scrolled 30 reaches the root
        // view as 70.
        GridGroup p = mParent;
        while (p != null) {
            dx -= p.mScrollX;
            dy -= p.mScrollY;
            p = p.mParent;
        }
        AttachInfo info = mAttachInfo;
        // A detached grid repaints nothing.
        if (info != null) {
            info.invalidate(left + dx, top + dy, right + dx, bottom + dy);
        }
    }

    // ---------------------------------------------------------------- touch

    public void setOnGridTouchEventListener(OnGridTouchEventListener listener) {
        mOnGridTouchEventListener = listener;
    }

    public OnGridTouchEventListener getOnGridTouchEventListener() {
        return mOnGridTouchEventListener;
    }

    /**
     * 触摸事件：坐标已换算到根视图坐标（不含本 Grid 所在容器的滚动）；默认交给触摸监听
     */
    public boolean touchEvent(MotionEvent event) {
        // Without a listener the event is reported as not handled.
        if (mOnGridTouchEventListener != null) {
            return mOnGridTouchEventListener.onTouchEvent(this, event);
        }
        return false;
    }

    public boolean hoverEvent(MotionEvent event) {
        return false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + mID + ", " + mX + "," + mY + " " + mWidth + "x" + mHeight + "}";
    }
}
