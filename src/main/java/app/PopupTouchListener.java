package app;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Posts the popup's pending runnable when a touch goes down inside the popup
 * and removes it again when the touch is released.
 */
 public class PopupTouchListener implements View.OnTouchListener {
        final ListPopupWindow popup;

        public PopupTouchListener(ListPopupWindow popup) {
            this.popup = popup;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            int action = motionEvent.getAction();
            int x = (int)motionEvent.getX();
            int y = (int)motionEvent.getY();

            // Only a down event inside the showing popup's bounds, in view-local coordinates,
            // schedules the runnable after 250 ms. A release removes it if it has not yet run.
            if (action == MotionEvent.ACTION_DOWN && popup.g != null && popup.g.isShowing()
                    && x >= 0 && x < popup.g.getWidth()
                    && y >= 0 && y < popup.g.getHeight()) {
                popup.f.postDelayed(popup.e, 250L);
            } else if (action == MotionEvent.ACTION_UP) {
                popup.f.removeCallbacks(popup.e);
            }

            // Returns false so the touch still reaches normal handling.
            return false;
        }
}
