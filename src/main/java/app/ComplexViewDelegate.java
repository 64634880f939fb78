/*
 * Lets a ComplexView paint through the owner's stroke painter. It sends the view's touches to
 * HcrManager.handleTouch after resetting the input listener.
 */
package app;

import android.graphics.Canvas;
import android.view.MotionEvent;

class ComplexViewDelegate implements CanvasTouchHandler {

    ComplexViewDelegate(HcrManager hcrmanager) {
        owner = hcrmanager;
    }

    @Override
    public void draw(Canvas canvas) {
        owner.hcrPainter.draw(canvas);
    }

    @Override
    public boolean onTouch(MotionEvent motionevent) {
        owner.eventListener.resetInput();
        return owner.handleTouch(motionevent);
    }

    final HcrManager owner;
}
