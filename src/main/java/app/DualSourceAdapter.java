/*
 * Forwards every adapter call to the owning grid's list source or combination source, depending on
 * the useList flag. The combination source serves first, until setUseList(true) is called.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.interfaces.ExtendBaseAdapter;

/**
 * 根据展现状态在符号列表与联想结果两个数据源间切换
 */
class DualSourceAdapter extends ExtendBaseAdapter {
    final CombinationListGrid owner;
    /**
     * False means the combination source serves every call.
     */
    private boolean useList = false;

    DualSourceAdapter(CombinationListGrid mCombinationListGrid) {
        this.owner = mCombinationListGrid;
    }

    /**
     * Notifies only on a real mode change, so repeated calls with the same value cost nothing.
     */
    void setUseList(boolean useList) {
        if (this.useList != useList) {
            this.useList = useList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void measureExtend(Grid extend, int widthSpec, int heightSpec) {
        if (useList) {
            owner.listSource.measureExtend(extend, widthSpec, heightSpec);
        } else {
            owner.combinationSource.measureExtend(extend, widthSpec, heightSpec);
        }
    }

    @Override
    public int getCount() {
        return useList ? owner.listSource.getCount() : owner.combinationSource.getCount();
    }

    @Override
    public Grid getGrid(int i, Grid adjust, GridGroup parent) {
        return useList ? owner.listSource.getGrid(i, adjust, parent) : owner.combinationSource.getGrid(i, adjust, parent);
    }

    @Override
    public void layoutExtend(Grid parent, int width, int height, int w, int h) {
        if (useList) {
            owner.listSource.layoutExtend(parent, width, height, w, h);
        } else {
            owner.combinationSource.layoutExtend(parent, width, height, w, h);
        }
    }

    @Override
    public Grid getExtend(Grid key) {
        return useList ? owner.listSource.getExtend(key) : owner.combinationSource.getExtend(key);
    }

    @Override
    public void layoutChild(int i, Grid adjust, int x, int y, int width, int height) {
        if (useList) {
            owner.listSource.layoutChild(i, adjust, x, y, width, height);
        } else {
            owner.combinationSource.layoutChild(i, adjust, x, y, width, height);
        }
    }
}
