/*
 * No-op TouchCallback in which every hook does nothing, for places that need a callback but no
 * reaction.
 */
package app;

import android.view.MotionEvent;

public class EmptyTouchCallback implements TouchCallback {
    @Override
    public void onStart() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onMove(MotionEvent event) {
    }

}
