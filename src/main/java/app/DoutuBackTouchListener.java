package app;

import android.view.MotionEvent;
import android.view.View;

/**
 * A listener for touches on the back button of the Doutu panel.
 */
class DoutuBackTouchListener implements View.OnTouchListener {

    /**
     * The {@link DoutuPageTabView} this instance belongs to.
     */
    final DoutuPageTabView page;

    DoutuBackTouchListener(DoutuPageTabView page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release of the touch reaches the panel callback.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (page.panelHelper != null) {
                page.panelHelper.onShow();
            }
        }
        // Do not consume the event.
        return false;
    }
}
