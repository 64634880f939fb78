package com.iflytek.inputmethod.common.view.widget.interfaces;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.iflytek.inputmethod.common.view.widget.Grid;

/**
 * 适配器基类：管理数据观察者，并负责子项的测量与摆放
 */
public abstract class BaseAdapter implements Adapter {

    /**
     * Observers held here are told by notifyDataSetChanged and notifyDataSetInvalidated.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    /**
     * AdapterGrid registers its observer in setAdapter and again when attached, and unregisters it
     * when detached and in setAdapter: an observer is held once, and a repeat call is no change.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        try {
            mDataSetObservable.registerObserver(observer);
        } catch (IllegalStateException alreadyRegistered) {
            // held already
        }
    }

    /**
     * Unregistering an observer that is not held is ignored, so detach and setAdapter may both
     * call it.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        try {
            mDataSetObservable.unregisterObserver(observer);
        } catch (IllegalStateException notRegistered) {
            // removed already
        }
    }

    /**
     * This tells every held observer that the data changed.
     */
    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    /**
     * This tells every held observer that the current data is no longer valid.
     */
    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getItemGridType(int position) {
        // Every position has type 0 by default. A subclass that returns more types must override
        // getGridTypeCount to match.
        return 0;
    }

    @Override
    public int getGridTypeCount() {
        return 1;
    }

    /**
     * 测量子项；默认不测量
     */
    public void measureChild(int position, Grid child, int widthMeasureSpec, int heightMeasureSpec) {
    }

    /**
     * 摆放子项
     */
    public abstract void layoutChild(int position, Grid child, int left, int top, int right, int bottom);
}
