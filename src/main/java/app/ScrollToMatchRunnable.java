/*
 * Marks the grid's auto-scroll as running, so touches are refused until the fling ends. Then it
 * smooth-scrolls over 1000 ms by the matched item's row times column height, vertical spacing and
 * child margin.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.Grid;

class ScrollToMatchRunnable implements Runnable {
    final KeyboardGrid grid;
    final int position;

    ScrollToMatchRunnable(KeyboardGrid grid, int position) {
        this.grid = grid;
        this.position = position;
    }

    @Override
    public void run() {
        grid.scrollState = KeyboardGrid.AUTO_SCROLL_STATE_RUNNING;
        grid.getChildMargin(Grid.mTmpInvalRect);
        final int scrollY = position / grid.getColumnSpan() * (grid.getColumnHeight()
                + grid.getVerticalSpacing() + Grid.mTmpInvalRect.height());
        grid.smoothScrollBy(scrollY, 1000, false);
    }
}
