/*
 * Declares cursor operations: candidate selection, scheduled updates and scrolls, cancellation,
 * and the target, cursor and bounds rectangles plus a location array.
 */
package app;

import android.graphics.Rect;

public interface CandidateCursor {
    void selectCandidate(int candidatesStart);

    void scheduleUpdate(int delay, boolean visible, boolean showIcon);

    void scheduleScroll(boolean hideTarget, int delay, int start, int end);

    void cancelUpdate();

    Rect getTargetRect();

    Rect getCursorRect();

    int[] getLocation();

    Rect getBounds();
}
