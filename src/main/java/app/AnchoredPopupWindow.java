package app;

import android.view.View;

import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;

/**
 * Keeps the view the popup was last shown at or dropped down from, for getAnchorView.
 */
public class AnchoredPopupWindow extends FixedPopupWindow {
    private View anchorView;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        anchorView = parent;
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        anchorView = anchor;
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * Get the anchored view
     * @return --the anchored view.
     */
    public View getAnchorView() {
        return anchorView;
    }
}
