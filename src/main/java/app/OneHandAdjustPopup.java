/*
 * Shows the adjust overlay in a popup window over the keyboard's input view. The constructor sets
 * up the window and computes size limits once from the screen width and default keyboard height;
 * show creates the OneHandAdjustLayout on first use, sizes it to the current keyboard and
 * positions the window; updateSize and refreshSize push new bounds into it; dismiss drops it, so
 * the next show builds a fresh one with the same limits.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;

public class OneHandAdjustPopup {

    private Context context;
    private OneHandModeController callback;

    private FixedPopupWindow popupWindow;
    private OneHandAdjustLayout adjustView;
    private float density;
    private int minPopupWidth;
    private int maxPopupWidth;
    private int maxPopupHeight;
    private int minPopupHeight;
    private int popupHeight;
    private int sideOffset;

    public OneHandAdjustPopup(Context context, OneHandModeController callback, float density) {
        this.context = context;
        this.callback = callback;
        popupWindow = new FixedPopupWindow(this.context);
        popupWindow.setClippingEnabled(false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.density = density;
        computeLayoutSizes();
    }

    private void computeLayoutSizes() {
        int screenWidth = OneHandKeyboardUtils.getScreenWidth();
        int defaultHeight = OneHandKeyboardUtils.getDefaultHeight();
        minPopupWidth = Math.round(OneHandKeyboardUtils.tertiaryScale() * screenWidth);
        maxPopupWidth = Math.round(OneHandKeyboardUtils.secondaryScale() * screenWidth);
        minPopupHeight = Math.round(OneHandKeyboardUtils.minScale() * defaultHeight);
        maxPopupHeight = Math.round(OneHandKeyboardUtils.maxScale() * defaultHeight);
        popupHeight = Math.round(OneHandKeyboardUtils.largeScale() * defaultHeight);
        // Width limits scale the screen width and height limits the default keyboard height;
        // sideOffset is the part of the screen width outside the secondary scale, e.g. width 1080
        // and a scale of 0.8 give 216 px.
        sideOffset = Math.round(screenWidth * (1.0f - OneHandKeyboardUtils.secondaryScale()));
    }

    public int getSideOffset() {
        return sideOffset;
    }

    public boolean isPopupShowing() {
        return popupWindow.isShowing();
    }

    public void show(CandidateView2 popupHost, DisplayContainer displayView) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (adjustView == null) {
            adjustView = new OneHandAdjustLayout(context, callback, minPopupWidth, minPopupHeight, maxPopupWidth, maxPopupHeight, sideOffset, density);
        }
        // The height the display view has beyond its layout container becomes the layer's starting
        // bottom margin.
        int gap = displayView.getHeight() - displayView.getLayoutContainer().getHeight();
        int x = OneHandKeyboardUtils.getOneHandKeyboardOffsetX();
        adjustView.updateLayout(x, gap, displayView.getLayoutContainer().getWidth(), displayView.getLayoutContainer().getHeight());
        View inputView = popupHost.getInputView();
        int[] location = new int[2];
        inputView.getLocationInWindow(location);
        // Distance from the input view's bottom to its root view's bottom, so the bottom-gravity
        // window lines up with the input view's bottom edge.
        int offsetY = inputView.getRootView().getHeight() - location[1] - inputView.getHeight();
        popupWindow.setWidth(displayView.getWidth());
        popupWindow.setHeight(popupHeight);
        popupWindow.setContentView(adjustView.getView());
        popupWindow.showAtLocation(popupHost.getInputView(), Gravity.LEFT | Gravity.BOTTOM, 0, offsetY);
    }

    /**
     * Does nothing before show has created the layout or after dismiss.
     */
    public void updateSize(int x, int y, int width, int height) {
        if (adjustView != null) {
            adjustView.updateLayout(x, y, width, height);
        }
    }

    public void refreshSize(int x, int y, int width, int height) {
        if (adjustView != null) {
            adjustView.updateLayout(x, y, width, height);
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        adjustView = null;
    }
}
