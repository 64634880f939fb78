/*
 * Opens the preview popup on long press of a grid cell, logging with prefix BR_ and passing the
 * cell's id, window position and width; returning true consumes the press so no click follows.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuSecordCategory;

class GridItemLongClickListener implements View.OnLongClickListener {
    final BiuBiuGridAdapter adapter;
    final BiuBiuSecordCategory category;

    GridItemLongClickListener(BiuBiuGridAdapter adapter, BiuBiuSecordCategory category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public boolean onLongClick(View view) {
        // 长按日志
        adapter.logClick("BR_", category.getName());
        int[] location = new int[2];
        view.getLocationInWindow(location);
        adapter.showLongClickPopup(view.getId(), location[0], location[1], view.getWidth());
        return true;
    }

}
