package app;

import com.iflytek.inputmethod.common.view.widget.Grid;

/**
 * One page of a MenuCellPagerAdapter: its type (0 shows a slice of a menu section), the section's
 * key with the slice's start and size, and the grid made for it once instantiated.
 */
class PagerItem {
    int type;
    int sourceKey;
    int startIndex;
    int count;
    /**
     * Null until the page is instantiated.
     */
    Grid grid;
}
