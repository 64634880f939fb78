/*
 * Getter-only contract for the keyboard's layout: main grid and grid group, column and row counts,
 * scale, offsets, heights and widths, orientation, mode, page and layout ids, and the root and
 * content views. CandidateView2 extends it.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;

public interface KeyboardLayoutProvider {
    Grid getMainGrid();
    int getColumnCount();
    int getRowCount();
    float getScale();
    int getTopOffset();
    int getBottomOffset();
    int getMode();
    int getOrientation();
    int getPageIndex();
    View getRootView();
    InputViewManager getLayoutInfo();
    GridGroup getGridGroup();
    View getContentView();
    boolean isLandscape();
    int getLayoutId();
    int getTotalHeight();
    int getBaseWidth();
}
