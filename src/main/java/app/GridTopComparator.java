package app;

import com.iflytek.inputmethod.common.view.widget.Grid;

import java.util.Comparator;

/**
 * Orders grids by ascending top; equal tops compare as 0, so sorting keeps insertion order for
 * them.
 */
class GridTopComparator implements Comparator {

    @Override
    public int compare(Object obj0, Object obj1) {
        return compareTop((Grid)obj0, (Grid)obj1);
    }

    public int compareTop(Grid obj0, Grid obj1) {
        return (obj0.getTop() < obj1.getTop()) ? -1
                : ((obj0.getTop() == obj1.getTop()) ? 0 : 1);
    }

}
