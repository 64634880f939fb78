/*
 * Declares a touch gesture handler that consumes motion events, reports whether a touch is active,
 * and sets double-tap and long-press behaviour.
 */
package app;

import android.view.GestureDetector;
import android.view.MotionEvent;

public interface GestureController {
    void setDoubleTapListener(GestureDetector.OnDoubleTapListener onDoubleTapListener);

    /**
     * Enable/disable long press.
     */
    void setLongpressEnabled(boolean flag);

    boolean isTouchActive();

    boolean onTouchEvent(MotionEvent motionevent);
}
