/*
 * Owns one transparent, touchable, non-focusable popup window that, when shown, fills the area
 * below the floating keyboard's drag button and popup strip with a fresh PopupPanel. updateSize
 * derives the panel's minimum and maximum size from fractions of the screen, showPopup builds the
 * panel with those bounds and places the window, and panel size changes come back through
 * onPopupChange to PopupCallback.onScaleChanged.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

import java.util.TimerTask;

class FloatPopupWindow implements PopupChangeListener {
    private PopupPanel popupPanel;
    private TimerTask cleanupTask;
    private FixedPopupWindow popupWindow;
    private PopupCallback callback;
    private SettingMainConcrete keyboardController;
    private Context context;
    private int minWidth;
    private int maxHeight;
    private int minHeight;
    private int maxWidth;
    private int offsetY;
    private int offsetX;

    FloatPopupWindow(Context context, PopupCallback callback, SettingMainConcrete handler) {
        this.context = context;
        this.callback = callback;
        this.keyboardController = handler;

        popupWindow = new FixedPopupWindow(this.context);
        popupWindow.setClippingEnabled(false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        updateSize();
    }

    // initialize popup view size
    void updateSize() {
        int screenWid = PhoneInfoUtils.getScreenWidth(context);
        int screenHei = PhoneInfoUtils.getScreenHeight(context);

        // Example in portrait on a 1080x2340 screen: minWidth 810, minHeight 655 (2340 * 0.28 =
        // 655.2, truncated by the cast), maxWidth 1080, maxHeight 1076. Only panels built after
        // this call use the new bounds.
        if (PhoneInfoUtils.isLandscape(context)) {
            // updated in landscape
            this.minWidth = (int) (screenWid * 0.33);
            this.minHeight = (int) (screenHei * 0.50);
            this.maxWidth = (int) (screenWid * 1.00);
            this.maxHeight = (int) (screenHei * 0.70);
        } else {
            // updated in portrait
            this.minWidth = (int) (screenWid * 0.75);
            this.minHeight = (int) (screenHei * 0.28);
            this.maxWidth = (int) (screenWid * 1.00);
            this.maxHeight = (int) (screenHei * 0.46);
        }

        this.popupPanel = null;
    }

    boolean isPopupShowing() {
        return popupWindow.isShowing();
    }

    // query where panel popup y
    int getOffsetY() {
        // Returns 0 until the first showPopup, then the y last passed to showAtLocation.
        return offsetY;
    }

    void showPopup(InputFloatableView floview) {
        // Does nothing while the window is already showing; otherwise a new PopupPanel is built on
        // every call.
        if (popupWindow.isShowing()) return;
        popupPanel = new PopupPanel(context, this
                , minWidth, minHeight, maxWidth, maxHeight);

        int popheight = floview.getPopupHeight();
        popupPanel.updateLayout(callback.getKbdHeight(), 0.0f, floview.getWidth(), floview.getHeight() - floview.getDragButtonHeight() - popheight);
        // The float view must be attached with a ViewGroup parent, whose width becomes the window
        // width.
        ViewGroup group = (ViewGroup) floview.getParent();
        int[] position = new int[2];
        floview.getLocationInWindow(position);
        // The window runs from just below the strip down to the parent's height. For example,
        // parent height 2000, view y 1200, drag button 60 and popup strip 100 give offsetY 1360
        // and height 640, so offsetY plus height equals 2000.
        int popHeight = (group.getHeight() - position[1] - floview.getDragButtonHeight() - popheight);

        popupWindow.setWidth(group.getWidth());
        popupWindow.setHeight(popHeight);
        popupWindow.setContentView(popupPanel.getView());

        this.offsetX = 0;
        this.offsetY = position[1] + floview.getDragButtonHeight() + popheight;
        popupWindow.showAtLocation(floview, Gravity.LEFT | Gravity.TOP, this.offsetX, this.offsetY);
    }

    void hidePopup() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    // dismiss the popup and drop the pending task
    void dismissAll() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        // TimerTask.cancel stops any future run of the task, and clearing the field means a
        // repeated dismissAll finds nothing left to cancel.
        if (this.cleanupTask != null) {
            this.cleanupTask.cancel();
            this.cleanupTask = null;
        }
    }

    @Override
    public void onPopupChange(int inputWidth, int inputHeight, int candFocusLevel, boolean gameInputProhibited) {
        // Passes the panel's values to the callback unchanged.
        this.callback.onScaleChanged(inputWidth, inputHeight, candFocusLevel, gameInputProhibited);
    }

}
