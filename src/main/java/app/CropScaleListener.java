/*
 * Passes each pinch step to the activity's scale routine with the factor and focal point;
 * returning true makes the detector measure the next factor from this step.
 */
package app;

import android.view.ScaleGestureDetector;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsCropActivity;

public class CropScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final GreetingsCropActivity activity;

    public CropScaleListener(GreetingsCropActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        GreetingsCropActivity.applyScale(this.activity, detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }
}
