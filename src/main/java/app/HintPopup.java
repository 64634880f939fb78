/*
 * Shows a short text bubble near the bottom of the anchor view's window and hides it later through
 * a handler message. The popup is built on the first showToast and reused afterwards.
 * scheduleDismiss queues a message that DismissHandler2 turns into a dismiss 1.5 seconds later.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;

public class HintPopup {
    private Context context;
    private View anchorView;
    private PopupWindow popup;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs this object.
     */
    private Handler handler = new DismissHandler2(this);

    public HintPopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }

    public void showToast(int resId) {
        // Text and styling are applied only on this first build, so later calls show the first
        // resId's text again.
        if (popup == null) {
            Context ctx = context;
            TextView textView = new TextView(ctx);

            textView.setBackgroundResource(ResourceIds3.setting_toast_pop_bg);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(15.0F);
            textView.setPadding(20, 8, 20, 8);
            textView.setText(resId);

            popup = new FixedPopupWindow(ctx);
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The popup neither raises nor resizes for the soft keyboard.
            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popup.setBackgroundDrawable(null);
            popup.setFocusable(false);
            popup.setOutsideTouchable(true);
            popup.setContentView(textView);
            popup.setClippingEnabled(false);
            popup.setAnimationStyle(0);
        }
        // Showing is skipped while the bubble is already visible, so repeated calls do not stack.
        // It is also skipped when the anchor is hidden or has no live window token.
        if (!popup.isShowing() && isAnchorAttached()) {
            int offsetY = (int) context.getResources().getDimension(DimenResIds.DIP_67);
            // offsetY lifts the bubble that many pixels above the bottom edge.
            popup.showAtLocation(anchorView, Gravity.BOTTOM, 0, offsetY);
        }
    }

    /**
     * True only when the anchor exists, is shown, and its window token binder is still alive.
     */
    private boolean isAnchorAttached() {
        boolean result = false;
        if (anchorView != null && anchorView.isShown()) {
            IBinder binder = anchorView.getWindowToken();
            if (binder != null) {
                result = binder.isBinderAlive();
            }
        }
        return result;
    }

    public void scheduleDismiss() {
        // Message 0 is only a trigger. Calling this twice queues two dismisses, and dismiss
        // tolerates a popup that is already hidden.
        handler.sendEmptyMessageDelayed(0, 1500L);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
