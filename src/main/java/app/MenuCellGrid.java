/*
 * Grid subclass that keeps a GridGroup listener and its owning pager, each set through its own
 * setter.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;

public class MenuCellGrid extends Grid {
    
    private GridGroup gridListener;
    private MenuCellPager pager;
    
    public MenuCellGrid(Context context) {
        super(context);
    }
    
    public void setGridListener(GridGroup listener) {
        this.gridListener = listener;
    }
    
    public void setPager(MenuCellPager pager) {
        this.pager = pager;
    }
}
