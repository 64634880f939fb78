/*
 * Shows a full-width transparent popup placed over a measured toolbar view. attach supplies the
 * collaborators and the content builder, and attachTo sets and measures the anchor. handleKeyCode
 * then builds the window on first use and hands it to the PopupDisplay for showing. Until attach
 * and attachTo have both run, handleKeyCode does nothing.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

public class CandidatePopupController implements PopupWindow.OnDismissListener, PopupContent {

    private Context context;

    private View anchorView;

    private KeyboardLayoutProvider statusProvider;

    private InputStateSource inputSession;

    private PopupContentBuilder contentBuilder;

    private PopupWindow popupWindow;

    private PopupDisplay listener;

    private int mode;

    private int yOffset;

    public CandidatePopupController(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        // 60 dp converted to pixels, e.g. 120 px at density 2.0; it is both the extra window
        // height and the upward shift of the show position.
        yOffset = (int) (PhoneInfoUtils.getDisplayMetrics(this.context).density * 60.0F);
    }

    @Override
    public void handleEvent(int event, Object o) {

    }

    public void attach(KeyboardLayoutProvider statusProvider, InputStateSource inputSession, IImeShow show, PopupDisplay listener) {
        this.statusProvider = statusProvider;
        this.inputSession = inputSession;
        this.listener = listener;
        // popupWindow may still be null here; createPopupWindow later passes the real window to
        // the builder through setPopupWindow.
        contentBuilder = PopupContentBuilder.create(context, this.inputSession, show, mode, popupWindow);
    }

    @Override
    public void attachTo(ViewGroup toolbar) {
        anchorView = toolbar;
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the view's own
        // preferred height, which createPopupWindow uses as the content height.
        anchorView.measure(0, 0);
    }

    @Override
    public void handleKeyCode(int keyCode) {
        createPopupWindow();
        if (anchorView == null || statusProvider == null || popupWindow == null)
            return;
        int[] location = new int[2];
        WindowUtils.getWindowLocation(anchorView, location, Gravity.TOP | Gravity.LEFT, statusProvider.getMode(), 0);
        // Places the window yOffset above the computed location, matching the extra yOffset of
        // height added in createPopupWindow.
        listener.showAtLocationOfType(anchorView, popupWindow, keyCode,
                Gravity.TOP | Gravity.LEFT, location[0], location[1] - yOffset, this);
    }

    private void createPopupWindow() {
        // Builds the window at most once; after that the same window is reused for every show.
        if (popupWindow != null || anchorView == null || contentBuilder == null || inputSession == null)
            return;

        int maxHigh = anchorView.getMeasuredHeight();
        popupWindow = new FixedPopupWindow(context);
        contentBuilder.setPopupWindow(popupWindow);
        View contentView = contentBuilder.createView(maxHigh);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(maxHigh + yOffset);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(0);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowUtils.adaptWindowAttribute(popupWindow, PackageUtils.getAppPackageName(inputSession.getEditorInfo()));
    }

    @Override
    public void onDismiss() {
        // Only the builder is dropped; popupWindow stays set, so later handleKeyCode calls show
        // the existing window again without rebuilding content.
        contentBuilder = null;
    }

    @Override
    public void setVisibleFlag(boolean flag) {

    }

    public boolean isEnabled() {
        // A mode of 0 marks the controller disabled.
        return mode != 0;
    }

}
