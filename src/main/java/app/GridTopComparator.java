/*
 * Orders grids by ascending top coordinate, returning 0 for equal tops; the raw compare casts both
 * arguments to Grid.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.Grid;

import java.util.Comparator;

class GridTopComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        return compareTop((Grid)first, (Grid)second);
    }

    public int compareTop(Grid first, Grid second) {
        return (first.getTop() < second.getTop()) ? -1
                : ((first.getTop() == second.getTop()) ? 0 : 1);
    }

}
