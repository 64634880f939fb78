/*
 * Popup window whose reported width and height come from the bound magnifier view rather than from
 * its own stored sizes.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;

public class MagnifierWindow extends FixedPopupWindow {
    private MagnifierView magnifierView;
    private View contentView;

    public void bindView(View view) {
        contentView = view;
        if (view instanceof MagnifierView) {
            magnifierView = (MagnifierView) view;
        }
    }

    /**
     * Requires bindView to have received a MagnifierView first.
     */
    @Override
    public int getWidth() {
        return magnifierView.getMagnifierViewWidth();
    }

    @Override
    public int getHeight() {
        return magnifierView.getMagnifierViewHeight();
    }
}
