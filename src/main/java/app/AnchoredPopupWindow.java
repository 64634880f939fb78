package app;

import android.view.View;

import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;

/**
 * anchorView is never assigned in this class, so getAnchorView returns null unless something else
 * sets it.
 */
public class AnchoredPopupWindow extends FixedPopupWindow {
    private View anchorView;

    /**
     * Get the anchored view
     * @return --the anchored view.
     */
    public View getAnchorView() {
        return anchorView;
    }
}
