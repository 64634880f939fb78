/*
 * Dismisses the share panel on any touch event and consumes the event so it is not passed on.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener {
    final SharePanelView owner;

    PanelTouchListener(SharePanelView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.owner.onConfirm();
        return true;
    }
}
