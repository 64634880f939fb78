/*
 * Supplies pages to the menu pager. The first time a type-0 PagerItem is instantiated, it gets a
 * KeyboardGrid that is cached on the item. That grid is configured from the pager's drawables,
 * scales and color set and filled with its slice of a MenuSection's items. Later instantiations
 * reuse the cached grid, and destroyItem only detaches it from the pager, so it can be added back
 * unchanged.
 */
package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridPager;
import com.iflytek.inputmethod.common.view.widget.interfaces.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MenuCellPagerAdapter extends PagerAdapter {
    
    private List<PagerItem> pages = new ArrayList<PagerItem>();
    /**
     * Looked up by PagerItem.sourceKey; it must hold an entry for every type-0 page before that
     * page is first instantiated.
     */
    private SparseArray<MenuSection> itemSources;
    private int rowSpan;
    private int columnSpan;
    final MenuCellPager pager;
    
    public MenuCellPagerAdapter(MenuCellPager pager) {
        super();
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(GridPager pager, int position) {
        PagerItem pageItem = pages.get(position);
        switch (pageItem.type) {
        case 0:
            KeyboardGrid keyboardGrid;
            if(pageItem.grid != null) {
                keyboardGrid = (KeyboardGrid) pageItem.grid;
            }else {
                keyboardGrid = new KeyboardGrid(this.pager.mContext);
                keyboardGrid.setKeyBackground(this.pager.mKeyBackground);
                keyboardGrid.setKeyForeground(this.pager.mKeyForeground);
                // The drawable scale comes from the pager; the pager's icon scale goes to
                // setItemScale instead.
                keyboardGrid.scaleDrawable(this.pager.drawableScale, 1.0f);
                keyboardGrid.setItemScale(this.pager.iconScale);
                keyboardGrid.setColorDrawable(this.pager.colorDrawable);
                keyboardGrid.setColumnSpan(columnSpan);
                keyboardGrid.setRowSpan(rowSpan);
                keyboardGrid.setItems(itemSources.get(pageItem.sourceKey).getItems(), pageItem.startIndex, pageItem.count);
                
                pageItem.grid = keyboardGrid;
            }
            break;
        default:
            break;
        }
        
        // Other page types add whatever grid the item already holds.
        pager.addGrid(pageItem.grid);
        return pageItem;
    }

    @Override
    public void destroyItem(GridPager mainPager, int position, Object object) {
        PagerItem pagerItem = (PagerItem) object;
        if(pagerItem.grid != null) {
            mainPager.removeGrid(pagerItem.grid);
        }
    }

    @Override
    public int getItemPosition(Object item) {
        int r = pages.indexOf(item);
        // An item no longer in pages maps to -2; otherwise the result is its index.
        return r == -1 ? -2 : r;
    }

    @Override
    public boolean isGridFromObject(Grid child, Object item) {
        return ((PagerItem) item).grid == child;
    }

    @Override
    public void layout(int position, Grid child, int l, int t, int r, int b) {
        switch (pages.get(position).type) {
        case 0:
            // Type-0 pages are capped at rowHeight below t. For example, t 0, b 500 and rowHeight
            // 300 give a bottom of 300, while a shorter slot keeps b.
            child.setBounds(l, t, r, Math.min(pager.rowHeight + t, b));
            break;
        default:
            child.setBounds(l, t, r, b);
            break;
        }
    }
}
