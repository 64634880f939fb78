package com.iflytek.inputmethod.common.view.widget;

import java.util.ArrayList;

/**
 * 列表移出屏幕的子项按类型暂存，供适配器复用
 */
class RecycleBin {

    private ArrayList<Grid>[] mScrapGrids;

    RecycleBin() {
        setGridTypeCount(1);
    }

    @SuppressWarnings("unchecked")
    void setGridTypeCount(int count) {
        if (count < 1) {
            throw new IllegalArgumentException("Can't have a grid type count < 1");
        }
        ArrayList<Grid>[] scraps = new ArrayList[count];
        for (int i = 0; i < count; i++) {
            scraps[i] = new ArrayList<Grid>();
        }
        mScrapGrids = scraps;
    }

    /**
     * A null grid or a type out of range is dropped silently.
     */
    void addScrapGrid(Grid grid, int type) {
        if (grid == null || type < 0 || type >= mScrapGrids.length) {
            return;
        }
        mScrapGrids[type].add(grid);
    }

    Grid getScrapGrid(int type) {
        if (type < 0 || type >= mScrapGrids.length) {
            return null;
        }
        ArrayList<Grid> scraps = mScrapGrids[type];
        int size = scraps.size();
        // The most recently added grid comes back first. The result is null when none is held.
        return size > 0 ? scraps.remove(size - 1) : null;
    }

    void clear() {
        for (ArrayList<Grid> scraps : mScrapGrids) {
            scraps.clear();
        }
    }
}
