/*
 * Keeps a showing FixedPopupWindow moved by the same amount as the observed view's height changes.
 * It climbs from the popup's content view to its root window view, reads that view's
 * WindowManager.LayoutParams, and moves the window's y by the height difference, leaving its size
 * unchanged.
 */
package app;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;

/**
 * 监听布局高度变化，并相应调整PopupWindow的位置
 */
public class PopupPositionListener implements View.OnLayoutChangeListener {

    final FixedPopupWindow popupWindow;

    public PopupPositionListener(FixedPopupWindow fixedPopupWindow) {

        this.popupWindow = fixedPopupWindow;
    }

    @Override
    public void onLayoutChange(
            View view,
            int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom
    ) {
        if (!popupWindow.isShowing()) {
            return;
        }

        // If the view grows from 400 to 480 px, heightDiff is 80, and a popup at y 100 moves to y
        // 180.
        int newHeight = bottom - top;
        int oldHeight = oldBottom - oldTop;
        int heightDiff = newHeight - oldHeight;
        if (heightDiff == 0) {
            return;
        }

        View popupWindowTemplate = popupWindow.getContentView();
        if (popupWindowTemplate == null) {
            return;
        }

        // 获取 popupWindow 对应的 WindowManager.LayoutParams 以进行更新
        ViewParent viewParent = popupWindowTemplate.getParent();
        // The topmost View ancestor is the window's root, whose layout params are the window's own
        // params.
        while (viewParent instanceof View) {
            popupWindowTemplate = (View) viewParent;
            viewParent = popupWindowTemplate.getParent();
        }
        ViewGroup.LayoutParams origin = popupWindowTemplate.getLayoutParams();
        if (!(origin instanceof WindowManager.LayoutParams)) {
            return;
        }
        // Only top-gravity popups not flagged position sensitive are moved; for those, a larger y
        // places the window lower.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) origin;

        // 只处理顶端对齐的 popupWindow
        if ((layoutParams.gravity & Gravity.TOP) != Gravity.TOP) {
            return;
        }

        // 位置敏感时不做调整
        if (popupWindow.mPositionSensitive) {
            return;
        }

        // The -1 width and height keep the popup's current size; only the position changes.
        popupWindow.update(layoutParams.x, layoutParams.y + heightDiff, -1, -1);
    }
}
