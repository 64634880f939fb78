/*
 * Contract for objects that both consume touch events and paint onto a canvas.
 */
package app;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface CanvasTouchHandler {
    public boolean onTouch(MotionEvent event);

    public void draw(Canvas canvas);
}
