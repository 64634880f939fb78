package app;

import android.graphics.Point;
import android.view.View;

/**
 * A keyboard surface that can be shown, hidden, resized and released.
 */
public interface KeyboardState {

    View getView();
    Point getPosition();
    boolean isShowing();
    /** The idle ball was tapped: recording starts. */
    void startRecord();
    /** The ball was tapped while composing: recording stops. */
    void stopRecord();
    /** The ball was dragged by the given offset. */
    void moveBy(int xOffset, int yOffset);

    /** A drag ended; the ball snaps to its final position. */
    void updatePosition();
    /** The tip beside the ball was shown or hidden; the board is laid out again. */
    void relayout(boolean animation);
}
