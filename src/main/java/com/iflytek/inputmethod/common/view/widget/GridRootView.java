package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.iflytek.inputmethod.common.view.widget.interfaces.AttachInterface;

/**
 * 承载 Grid 树的真实 View：把绘制、布局、触摸与挂载状态转交给内容 Grid。
 */
public class GridRootView extends View implements MultiTouchEventHelper.OnMultiTouchEventListener {

    private Grid mContentGrid;
    private AttachInterface mInputInterface;
    private Grid.AttachInfo mAttachInfo;
    private BaseExploreByTouchHelper mAccessibilityHelper;
    private String mName;
    private boolean mSupportMultiTouch;
    private boolean mProcessHoverAction = true;

    public GridRootView(Context context) {
        super(context);
        initView();
    }

    public GridRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GridRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GridRootView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void initView() {
        // One AttachInfo per view, shared by every grid in the tree.
        mAttachInfo = new Grid.AttachInfo(this);
        // A plain View skips onDraw unless this flag is cleared, and the grid tree is drawn from
        // onDraw.
        setWillNotDraw(false);
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * 设置 Grid 树共享的环境对象，Grid 通过 getAttachInterface() 取得
     */
    public void init(AttachInterface inputInterface) {
        mInputInterface = inputInterface;
    }

    public AttachInterface getInputInterface() {
        return mInputInterface;
    }

    public void setAccessibilityHelper(BaseExploreByTouchHelper helper) {
        mAccessibilityHelper = helper;
        ViewCompat.setAccessibilityDelegate(this, helper);
    }

    public BaseExploreByTouchHelper getAccessibilityHelper() {
        return mAccessibilityHelper;
    }

    public void setSupportMultiTouch(boolean support) {
        mSupportMultiTouch = support;
    }

    public boolean isSupportMultiTouch() {
        return mSupportMultiTouch;
    }

    public void setProcessHoverAction(boolean process) {
        mProcessHoverAction = process;
    }

    // ---------------------------------------------------------------- content

    public Grid getContentGrid() {
        return mContentGrid;
    }

    public void setContentGrid(Grid grid) {
        if (mContentGrid == grid) {
            return;
        }
        // The old content is detached before the new one is attached. Attaching happens only if
        // this view is already in a window; otherwise onAttachedToWindow does it.
        if (mContentGrid != null && mContentGrid.isAttached()) {
            mContentGrid.dispatchDetachedFromWindow();
        }
        mContentGrid = grid;
        if (mContentGrid != null && isAttachedToWindow()) {
            mContentGrid.dispatchAttachedToWindow(mAttachInfo);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isAttached check prevents a second attach when setContentGrid already attached the
        // grid.
        if (mContentGrid != null && !mContentGrid.isAttached()) {
            mContentGrid.dispatchAttachedToWindow(mAttachInfo);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mContentGrid != null && mContentGrid.isAttached()) {
            mContentGrid.dispatchDetachedFromWindow();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (mContentGrid != null && mContentGrid.isAttached()) {
            mContentGrid.dispatchWindowVisibilityChanged(visibility);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The grid tree is laid out only when it is dirty or this view's bounds changed.
        if (mContentGrid != null && (mContentGrid.mLayoutDirty || changed)) {
            mContentGrid.dispatchLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mContentGrid != null) {
            mContentGrid.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mContentGrid == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        // Without multi-touch, secondary pointer DOWN and UP are swallowed. MOVE events with
        // several pointers are still forwarded.
        if (!mSupportMultiTouch && event.getPointerCount() > 1) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
                return true;
            }
        }
        mContentGrid.touchEvent(event);
        // Always returns true so this view keeps receiving the gesture, whether or not a grid
        // handled it.
        return true;
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // The accessibility helper sees hover first, so explore-by-touch takes precedence over
        // grid hover handling.
        if (mAccessibilityHelper != null && mAccessibilityHelper.dispatchHoverEvent(event)) {
            return true;
        }
        if (mProcessHoverAction && mContentGrid != null && mContentGrid.hoverEvent(event)) {
            return true;
        }
        return super.dispatchHoverEvent(event);
    }

    @Override
    public boolean isLongClicked() {
        return mContentGrid != null && mContentGrid.isLongClicked();
    }

    // ---------------------------------------------------------------- from grids

    void invalidateGrid(int left, int top, int right, int bottom) {
        // Grids may request redraws off the main thread, and postInvalidate moves the request to
        // it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate(left, top, right, bottom);
        } else {
            postInvalidate(left, top, right, bottom);
        }
    }

    void requestGridLayout() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            requestLayout();
            invalidate();
        } else {
            // requestLayout has no posting variant, so off the main thread it is posted to run on
            // the main thread.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                    invalidate();
                }
            });
        }
    }

    void onGlobalGridAdded(GridGroup parent, Grid grid) {
        if (mAccessibilityHelper != null) {
            mAccessibilityHelper.onGlobalGridAdded(parent, grid);
        }
    }

    void onGlobalGridRemoved(GridGroup parent, Grid grid) {
        if (mAccessibilityHelper != null) {
            mAccessibilityHelper.onGlobalGridRemoved(parent, grid);
        }
    }

    void onGlobalGridVisibilityChanged(Grid grid, int visibility) {
        if (mAccessibilityHelper != null) {
            mAccessibilityHelper.onGlobalGridVisibilityChanged(grid, visibility);
        }
    }

    void onGlobalGridAccessibilityModeChanged(Grid grid, boolean accessibilityMode) {
        if (mAccessibilityHelper != null) {
            mAccessibilityHelper.onGlobalGridAccessibilityModeChanged(grid, accessibilityMode);
        }
    }

    void onGlobalGridGroupScrollChanged(GridGroup group, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (mAccessibilityHelper != null) {
            mAccessibilityHelper.onGlobalGridGroupScrollChanged(group, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
}
