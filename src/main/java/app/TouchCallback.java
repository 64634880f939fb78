/*
 * Lifecycle hooks for a touch gesture (start, move, cancel and end) plus hide and reset.
 */
package app;

import android.view.MotionEvent;

public interface TouchCallback {
    public void onStart();

    public void onMove(MotionEvent event);

    public void onCancel();

    public void onEnd();

    public void onHide();

    public void onReset();
}
