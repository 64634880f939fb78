package com.iflytek.inputmethod.common.view.window;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow 的容错版本：窗口令牌失效或宿主已脱离窗口时，显示、更新与关闭不再抛出异常
 */
public class FixedPopupWindow extends PopupWindow {

    /**
     * 位置敏感的弹窗不随输入区域变化调整位置
     */
    public boolean mPositionSensitive;

    /**
     * 为 false 时显示、更新与关闭中的异常照常抛出
     */
    private boolean mCatchException = true;

    public FixedPopupWindow() {
        super();
    }

    public FixedPopupWindow(Context context) {
        super(context);
    }

    /**
     * @param clippingEnabled 是否把弹窗限制在屏幕范围内
     */
    public FixedPopupWindow(Context context, boolean clippingEnabled) {
        // Clipping is set after construction, so it applies from the first show.
        super(context);
        setClippingEnabled(clippingEnabled);
    }

    public FixedPopupWindow(View contentView) {
        super(contentView);
    }

    public FixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public FixedPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public void setCatchException(boolean catchException) {
        mCatchException = catchException;
    }

    private static boolean canShowOn(View anchor) {
        // A null token means the anchor is not attached, and a dead binder means its window is
        // gone. Adding a popup window in either state throws.
        return anchor != null && anchor.getWindowToken() != null && anchor.getWindowToken().isBinderAlive();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // An anchor that cannot host the popup drops the call silently, even when catching is off.
        if (!canShowOn(parent)) {
            return;
        }
        try {
            super.showAtLocation(parent, gravity, x, y);
        } catch (RuntimeException e) {
            // The exception is rethrown only when setCatchException(false) was called.
            if (!mCatchException) {
                throw e;
            }
            // the host window went away between the check and the call
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // An anchor that cannot host the popup drops the call silently, even when catching is off.
        if (!canShowOn(anchor)) {
            return;
        }
        try {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } catch (RuntimeException e) {
            if (!mCatchException) {
                throw e;
            }
            // the host window went away between the check and the call
        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        // Only a popup that is showing is updated, and the call is dropped otherwise.
        if (!isShowing()) {
            return;
        }
        try {
            super.update(x, y, width, height, force);
        } catch (RuntimeException e) {
            if (!mCatchException) {
                throw e;
            }
            // the popup's window is no longer attached
        }
    }

    @Override
    public void dismiss() {
        // dismiss has no precheck, so any runtime exception is swallowed unless catching is off.
        try {
            super.dismiss();
        } catch (RuntimeException e) {
            if (!mCatchException) {
                throw e;
            }
            // the popup's window is no longer attached
        }
    }
}
