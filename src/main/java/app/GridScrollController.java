/*
 * Contract for a grid scrolled vertically by an offset, with a scroll listener.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.interfaces.OnListGridScrollListener;

public interface GridScrollController {
    public void setScrollListener(OnListGridScrollListener l);

    public void scrollBy(int y);
}
