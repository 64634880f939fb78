/*
 * Controls the full-window popup that holds a SharePanelView. setup and attachTo must supply the
 * config, services, editor source and anchor before show, which builds the popup from them and
 * places it at the anchor's window location. The popup and panel are built lazily and torn down in
 * onDismiss, so the next show builds fresh ones. A key code shows the popup, while other events
 * and the visibility flag are ignored.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

public class SharePopupController implements PopupWindow.OnDismissListener, PopupContent {
    private View anchorView;
    private KeyboardLayoutProvider config;
    private Context context;
    private SharePanelView contentView;
    private InputStateSource editorInfo;
    private IImeShow imeShow;
    private PopupWindow popupWindow;
    private PopupDisplay popupHost;

    public SharePopupController(Context context, PopupDisplay displayHost) {
        this.context = context;
        this.popupHost = displayHost;
    }

    public void show() {
        createPopup();
        int[] loc = new int[2];
        // The result is written into loc as x then y.
        WindowUtils.getWindowLocation(this.anchorView, loc, Gravity.TOP | Gravity.LEFT, this.config.getMode(), 0);
        // Type 14 is the same value SharePanelView passes to dismissPopup when it closes.
        this.popupHost.showAtLocationOfType(this.anchorView, this.popupWindow, 14, Gravity.TOP | Gravity.LEFT, loc[0], loc[1], this);
    }

    @Override
    public void attachTo(ViewGroup parent) {
        this.anchorView = parent;
    }

    public void setup(KeyboardLayoutProvider config, IImeShow imeShow, InputStateSource editorInfo) {
        this.config = config;
        this.imeShow = imeShow;
        this.editorInfo = editorInfo;
    }

    private void createPopup() {
        // Builds only when no popup exists, so repeated show calls reuse the current popup until
        // it is dismissed.
        if (this.popupWindow == null) {
            this.contentView = new SharePanelView(this.context, this.config, this.imeShow, this.editorInfo);
            this.popupWindow = new FixedPopupWindow(this.context);
            // The popup fills the window.
            this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The popup does not interact with the soft input.
            this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setContentView(this.contentView);
            this.popupWindow.setClippingEnabled(false);
            this.popupWindow.setAnimationStyle(0);
            // A ColorDrawable of 0 is fully transparent, so the window background adds nothing
            // visible.
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Window attributes are adapted to the package of the app whose editor is active.
            WindowUtils.adaptWindowAttribute(this.popupWindow, PackageUtils.getAppPackageName(this.editorInfo.getEditorInfo()));
        }
    }

    @Override
    public void onDismiss() {
        // Clearing the window here makes the next show build a new popup and panel.
        this.popupWindow = null;
        if (this.contentView != null) {
            // release destroys the panel's inner view before the reference is dropped.
            this.contentView.release();
            this.contentView = null;
        }
    }

    @Override
    public void handleEvent(int event, Object param) {
    }

    @Override
    public void handleKeyCode(int keyCode) {
        show();
    }

    @Override
    public void setVisibleFlag(boolean flag) {
    }
}
