/*
 * Forwards the closing of the long-press popup to the grid's item listener, if one is set.
 */
package app;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BiuBiuGridAdapter adapter;

    PopupDismissListener(BiuBiuGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        if (adapter.gridItemClickListener != null)
            adapter.gridItemClickListener.dismissPopupWindow();
    }
}
