package app;

import com.iflytek.inputmethod.common.view.widget.AbsListGrid;

/**
 * 纵向列表的惯性滚动
 */
public class DefaultFlingRunnable extends FlingRunnable {

    public DefaultFlingRunnable(AbsListGrid grid) {
        super(grid);
    }

    @Override
    protected boolean isVertical() {
        // Always true, so flings of this grid scroll vertically.
        return true;
    }
}
