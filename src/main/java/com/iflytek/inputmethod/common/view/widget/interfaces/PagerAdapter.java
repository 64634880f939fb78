package com.iflytek.inputmethod.common.view.widget.interfaces;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridPager;

/**
 * GridPager 的页面适配器（与 ViewPager 的 PagerAdapter 相同的约定）
 */
public abstract class PagerAdapter {

    /**
     * Both markers are negative so they cannot clash with a real page position, which is >= 0.
     */
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    /**
     * 创建（或取回）position 页，把它的 Grid 加入 pager，返回代表该页的对象
     */
    public abstract Object instantiateItem(GridPager pager, int position);

    public abstract void destroyItem(GridPager pager, int position, Object object);

    /**
     * This returns true when child is the Grid of the object instantiateItem returned.
     */
    public abstract boolean isGridFromObject(Grid child, Object object);

    /**
     * 摆放 position 页的 Grid
     */
    public void layout(int position, Grid child, int left, int top, int right, int bottom) {
        // By default the page's Grid takes exactly the given box.
        child.setBounds(left, top, right, bottom);
    }

    /**
     * 数据变化后该页的新位置；POSITION_NONE 表示已不存在
     */
    public int getItemPosition(Object object) {
        // By default every page keeps its place, so a data change neither removes nor moves pages.
        return POSITION_UNCHANGED;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws IllegalStateException on a repeat register or an unknown
        // unregister. Nothing catches it here, unlike in BaseAdapter.
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }
}
