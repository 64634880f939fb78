/*
 * Declares one callback that receives raw touch events and reports whether they were handled.
 */
package app;

import android.view.MotionEvent;

public interface TouchHandler {
    boolean handleTouch(MotionEvent ev);
}
