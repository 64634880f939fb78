package app;

import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * Passes a touch at a point of the input view on as a tap (down, then up) through the view
 * state's touch dispatch, which routes it to the keyboard or to the panel under the point.
 */
public class CandidateTouchHandler {

    private final InputViewHandler3 viewState;

    public CandidateTouchHandler(InputViewHandler3 viewState) {
        this.viewState = viewState;
    }

    /**
     * The cloud result is merged into the candidates as their second word (DecodeResult2
     * .mergeCloudResult), so there is no separate cloud entry to hit: the answer is always false
     * and the touch goes to the candidates.
     */
    public boolean handleTouch(int x, int y) {
        return false;
    }

    public void onTouch(int x, int y) {
        if (viewState == null) {
            return;
        }
        long downTime = SystemClock.uptimeMillis();
        // Down and up share downTime, which ties them into one gesture. A meta state of 0 means no
        // modifier keys.
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        viewState.dispatchTouch(down);
        // Each event is recycled right after dispatch, so dispatchTouch must not keep it.
        down.recycle();
        // The clock is read again for the up event, so its time is never before the down.
        MotionEvent up = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        viewState.dispatchTouch(up);
        up.recycle();
    }
}
