/*
 * Shows a small waiting popup with a spinning image, built on demand and torn down when dismissed.
 * Callers must first call attachTo to set the anchor and setConfig to supply the size source. Then
 * show, or handleKeyCode, places the window at the anchor's window position through the
 * PopupDisplay host. onDismiss stops the animation and drops the window, view and animation, so
 * the next show builds them again.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

public class SkinChangeWaitPopup implements PopupWindow.OnDismissListener, PopupContent {
    private PopupWindow popupWindow;
    private Context context;
    private KeyboardLayoutProvider config;
    private ViewGroup anchor;
    private PopupDisplay host;

    private View view;
    private ImageView spinner;
    private Animation rotateAnim;

    public SkinChangeWaitPopup(Context context, PopupDisplay host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public void onDismiss() {
        // rotateAnim is only set after spinner in ensurePopup, and both are cleared together
        // below.
        if (rotateAnim != null) {
            spinner.clearAnimation();
        }
        // Dropping every reference makes ensurePopup rebuild the window, view and animation on the
        // next show.
        popupWindow = null;
        view = null;
        spinner = null;
        rotateAnim = null;
    }


    @Override
    public void attachTo(ViewGroup maskView) {
        this.anchor = maskView;
    }

    @Override
    public void handleEvent(int type, Object data) {

    }

    @Override
    public void setVisibleFlag(boolean visible) {
    }

    @Override
    public void handleKeyCode(int keyCode) {
        show();
    }

    /**
     * Only the layout provider is kept. It supplies the width and height in ensurePopup, so this
     * must be called before show.
     */
    public void setConfig(SuggestionView input, KeyboardLayoutProvider config, ConfigProvider setting) {
        this.config = config;
    }

    public void show() {
        ensurePopup();
        int[] location = new int[2];
        // Fills location with the anchor's window coordinates, aligned left and top, with no extra
        // offset.
        WindowUtils.getWindowLocation(anchor, location, Gravity.LEFT
                | Gravity.TOP, 0, 0);

        // For an InputView anchor the popup is pushed down by that view's popup height; for
        // example, y 400 with a popup height of 120 becomes 520.
        if (anchor instanceof InputView) {
            location[1] = location[1] + ((InputView) anchor).getPopupHeight();
        }
        // The host does the actual showing and receives this object as the popup's content.
        host.showAtLocationOfType(anchor, popupWindow, 13,
                Gravity.LEFT | Gravity.TOP, location[0], location[1], this);
    }

    private void ensurePopup() {
        if (popupWindow == null) {
            popupWindow = new FixedPopupWindow(context);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        }
        // Inflates again when either the view or the spinner was dropped, so the spinner always
        // belongs to the current view.
        if (view == null || spinner == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(LayoutRes3.skin_change_wait, null);
            spinner = (ImageView) view
                    .findViewById(IdRes3.skin_change_wait_imageview);
        }
        // A linear interpolator keeps the rotation at a constant speed.
        if (rotateAnim == null) {
            rotateAnim = AnimationUtils.loadAnimation(context,
                    ResourceAnim.imageview_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnim.setInterpolator(lin);
        }
        // The size is reapplied on every call, so a change in the layout provider takes effect on
        // the next show.
        popupWindow.setWidth(config.getTopOffset());
        popupWindow.setHeight(config.getRowCount());
        popupWindow.setContentView(view);
        // Starts the spin on each show, since onDismiss cleared it.
        if (rotateAnim != null) {
            spinner.startAnimation(rotateAnim);
        }

    }


}
