package com.iflytek.inputmethod.common.view.widget.interfaces;

import android.database.DataSetObserver;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;

/**
 * 为 AdapterGrid 提供子项
 */
public interface Adapter {

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Positions given to the other methods run from 0 to getCount() - 1.
     */
    int getCount();

    Object getItem(int position);

    /**
     * @param convertGrid 可复用的旧子项，可为null
     */
    Grid getGrid(int position, Grid convertGrid, GridGroup parent);

    int getItemGridType(int position);

    /**
     * This is the number of distinct values getItemGridType can return.
     */
    int getGridTypeCount();
}
