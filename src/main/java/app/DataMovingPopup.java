/*
 * Shows a full-width popup over an anchor view. Each handleKeyCode call builds the window once on
 * first use and finds the anchor's window position for the current keyboard mode. It then hands
 * the window to the PopupDisplay presenter, with the key code as the popup type.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;

public class DataMovingPopup implements PopupContent {
    private Context context;
    private KeyboardLayoutProvider windowInfo;
    private PopupDisplay presenter;
    private View anchorView;
    private PopupWindow popupWindow;
    private InputStateSource host;

    public DataMovingPopup(Context context, KeyboardLayoutProvider windowInfo, View anchorView,
                           InputStateSource host, PopupDisplay presenter) {
        this.context = context;
        this.windowInfo = windowInfo;
        this.presenter = presenter;
        this.anchorView = anchorView;
        this.host = host;
    }

    @Override
    public void attachTo(ViewGroup container) {

    }

    @Override
    public void handleEvent(int what, Object args) {

    }

    @Override
    public void handleKeyCode(int rKeyCode) {
        // createPopup leaves the window null when the anchor or host is missing, so the check
        // after it decides whether anything is shown.
        createPopup();
        if (anchorView == null || windowInfo == null || popupWindow == null) {
            return;
        }
        int[] location = new int[2];
        WindowUtils.getWindowLocation(anchorView, location,
                Gravity.TOP | Gravity.LEFT,
                windowInfo.getMode(),
                0);
        // location[0] and location[1] become the x and y offsets, matching the top-left gravity
        // used to compute them.
        presenter.showAtLocationOfType(anchorView, popupWindow, rKeyCode,
                Gravity.TOP | Gravity.LEFT,
                location[0],
                location[1],
                null);
    }

    @Override
    public void setVisibleFlag(boolean isVisible) {

    }

    private void createPopup() {
        // This guard makes creation happen only once; later calls reuse the same window even if
        // the anchor's size has changed since.
        if (popupWindow != null || anchorView == null || host == null) {
            return;
        }
        // The height comes from the anchor's last measure pass, so an anchor that has not been
        // measured yet gives a zero-height window.
        int height = anchorView.getMeasuredHeight();
        popupWindow = new FixedPopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(height);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setOutsideTouchable(true);
        View movingLayout = LayoutInflater.from(context).inflate(LayoutRes3.data_moving_layout, null);
        popupWindow.setContentView(movingLayout);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowUtils.adaptWindowAttribute(popupWindow,
                PackageUtils.getAppPackageName(host.getEditorInfo()));
    }

}
