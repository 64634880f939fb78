/*
 * Turns touch events on a view into click, drag, long-press and long-press-release callbacks. A
 * down event posts this object on the view as a delayed runnable for the system long-press
 * timeout. When that runnable fires with the finger still down inside the view, the listener
 * decides whether a long press starts. State -1 is idle, 0 is pressed and 2 is long-pressing. Only
 * state 2 reports drags and a release, and up or cancel always resets.
 */
package app;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class GestureTouchListener implements View.OnTouchListener, Runnable {
    private View touchedView;
    private MagicBoardTouchListener listener;
    private int state;
    private int longPressTimeout;
    private int lastX;
    private int lastY;
    /**
     * Copy of the latest event, so that run() can check where the finger was; the previous copy is
     * recycled first.
     */
    private MotionEvent lastEvent;

    public GestureTouchListener(MagicBoardTouchListener listener) {
        this.listener = listener;
        this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
        this.state = -1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean shouldContinueEvent = false;
        if (listener != null) {
            int action = event.getAction();

            // Touching a different view cancels the long-press timer still pending on the previous
            // one.
            if (touchedView != view && touchedView != null) {
                touchedView.removeCallbacks(this);
            }
            touchedView = view;
            if (lastEvent != null) {
                lastEvent.recycle();
            }
            lastEvent = MotionEvent.obtain(event);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    state = 0;
                    touchedView.postDelayed(this, longPressTimeout);
                    break;
                case MotionEvent.ACTION_UP:
                    // Up after a long press is a release, not a click. A plain press counts as a
                    // click only if it ends inside the view bounds.
                    if (state == 2) {
                        listener.onLongPressRelease(touchedView);
                    } else if (state == 0 && !isOutsideView(event, view)) {
                        listener.onClick(touchedView);
                    }
                    resetState();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    // lastX and lastY are zero after a reset, so the first move only records a
                    // position; for example, raw x 100 then 112 reports a delta of 12.
                    if (state == 2 && lastX != 0 && lastY != 0) {
                        listener.onDragMove(touchedView, x - lastX, y - lastY);
                    }
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (state == 2) {
                        listener.onLongPressRelease(touchedView);
                    }
                    state = -1;
                    resetState();
                    break;
            }
            // Every event is consumed while a listener is set.
            shouldContinueEvent = true;
        }
        return shouldContinueEvent;
    }

    private boolean isOutsideView(MotionEvent event, View view) {
        float x = event.getX();
        float y = event.getY();
        float width = view.getWidth();
        float height = view.getHeight();
        return x < 0.0f || x > width || y < 0.0f || y > height;
    }

    private void resetState() {
        if (touchedView != null) {
            touchedView.removeCallbacks(this);
        }
        touchedView = null;
        state = -1;
        lastX = 0;
        lastY = 0;
    }

    @Override
    public void run() {
        int newState = -1;
        // No long press starts if the finger has lifted, the gesture was reset or the finger left
        // the view. A listener returning false also leaves state at -1.
        if (lastEvent != null && lastEvent.getAction() != MotionEvent.ACTION_UP && touchedView != null) {
            if (isOutsideView(lastEvent, touchedView)) {
                state = -1;
            } else {
                if (listener.onLongPress(touchedView)) {
                    newState = 2;
                }
                state = newState;
            }
        } else {
            state = -1;
        }
    }
}
