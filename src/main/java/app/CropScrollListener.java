/*
 * Turns drag gestures into image translations. onScroll reports the previous position minus the
 * current one, so it is negated: a finger moving 10 px right gives distanceX -10 and a translation
 * of +10.
 */
package app;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsCropActivity;

public class CropScrollListener extends GestureDetector.SimpleOnGestureListener {
    final GreetingsCropActivity activity;

    public CropScrollListener(GreetingsCropActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        GreetingsCropActivity.applyTranslate(this.activity, -distanceX, -distanceY);
        return true;
    }
}
