/*
 * Sends every touch to both the drag and pinch detectors, then gives their updated image matrix to
 * the picture view so it redraws.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsCropActivity;

public class CropTouchListener implements View.OnTouchListener {
    final GreetingsCropActivity activity;

    public CropTouchListener(GreetingsCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        GreetingsCropActivity.getGestureDetector(this.activity).onTouchEvent(event);
        GreetingsCropActivity.getScaleDetector(this.activity).onTouchEvent(event);
        GreetingsCropActivity.getPictureView(this.activity).setImageMatrix(GreetingsCropActivity.getImageMatrix(this.activity));
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }
}
