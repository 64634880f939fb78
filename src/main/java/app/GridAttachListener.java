/*
 * Ties one animated drawable to a grid's attach state and visibility. On attach, and whenever the
 * grid's own or its window's visibility changes, the drawable's callback is pointed at the owning
 * SpeechArea and the switcher is started if both are visible; otherwise the switcher is stopped
 * and the callback cleared. Detaching always stops and clears. SpeechArea passes the same drawable
 * object as both drawable and switcher.
 */
package app;

import android.view.View;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.ISwitcher;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnGridStateChangeListener;

class GridAttachListener implements OnGridStateChangeListener {

    /**
     * Receives the drawable's scheduling and invalidation requests while the animation runs.
     */
    final SpeechArea speechArea;
    private AbsDrawable drawable;
    private ISwitcher switcher;

    GridAttachListener(SpeechArea speechArea, AbsDrawable drawable, ISwitcher switcher) {
        this.speechArea = speechArea;
        this.drawable = drawable;
        this.switcher = switcher;
    }

    @Override
    public void onAttachedToWindow(Grid grid) {
        updateDrawableCallback(grid);
    }

    @Override
    public void onDetachedFromWindow(Grid grid) {
        switcher.stop();
        drawable.setCallback(null);
    }

    @Override
    public void onGridVisibilityChanged(Grid grid, int visibility) {
        updateDrawableCallback(grid);
    }

    @Override
    public void onWindowVisibilityChanged(Grid grid, int visibility) {
        updateDrawableCallback(grid);
    }

    private void updateDrawableCallback(Grid grid) {
        // Both the grid and its window must be visible to run the animation.
        if (grid.getWindowVisibility() == View.VISIBLE && grid.getVisibility() == View.VISIBLE) {
            // 仅在Grid和窗口都可见时驱动动画
            drawable.setCallback(speechArea);
            // The callback is set before starting, so the first frame the switcher requests
            // already has a view to redraw.
            switcher.start();
        } else {
            switcher.stop();
            drawable.setCallback(null);
        }
    }
}
