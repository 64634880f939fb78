/*
 * Click handler for one grid cell that flips that position's checked state in the adapter's
 * selection listener.
 */
package app;

import android.view.View;

class PictureSelectListener implements View.OnClickListener {
    final ExpPictureManagerAdapter adapter;
    final int position;

    PictureSelectListener(ExpPictureManagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The range is checked again against the current list, which may have shrunk since the
        // cell was bound.
        if (position < 0 || position >= adapter.pictures.size()) {
            return;
        }
        if (adapter.selectionListener != null) {
            if (!adapter.selectionListener.isItemChecked(position)) {
                adapter.selectionListener.setItemChecked(position, true);

            } else {
                adapter.selectionListener.setItemChecked(position, false);
            }
        }

    }
}
