/*
 * Callbacks that GestureTouchListener raises for clicks, drag deltas, long-press start and
 * release. The long-press return value decides whether dragging starts.
 */
package app;

import android.view.View;

public interface MagicBoardTouchListener {
    void onClick(View view);

    void onDragMove(View view, int x, int y);

    boolean onLongPress(View view);

    void onLongPressRelease(View view);
}
