package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * The candidate detail panel laid over the keyboard area; darkSkin picks the dark background of
 * the newer default black/white skins. Touching outside closes it.
 */
public class CandidateDetailPopup {
    private final Context context;
    private final boolean darkSkin;
    private InputViewManager keyboardView;
    private PopupWindow popupWindow;

    public CandidateDetailPopup(Context context, boolean darkSkin) {
        this.context = context;
        this.darkSkin = darkSkin;
    }

    public void attach(InputViewManager keyboardView) {
        this.keyboardView = keyboardView;
    }

    /**
     * Does nothing without an attached keyboard view, or while its input view has no window token:
     * a PopupWindow needs the anchor's window token to show.
     */
    public void show() {
        View anchor = keyboardView != null ? keyboardView.getInputView() : null;
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        FrameLayout content = new FrameLayout(context);
        // The panel takes the input view's current size, so it covers the keyboard area exactly. A
        // view not yet laid out gives 0 by 0.
        popupWindow = new PopupWindow(content, anchor.getWidth(), anchor.getHeight());
        // On older Android versions, outside touches close a PopupWindow only when it has a
        // background drawable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(darkSkin ? Color.BLACK : Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * May be called repeatedly: after the first call popupWindow is null, so later calls do
     * nothing.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
