/*
 * Reports the tapped tile position to the adapter's ComposeStateListener: locked items go to
 * onProgressChanged, unlocked ones to onStatusChanged. The listener is read from the adapter at
 * click time, not captured when the tile was bound.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.blc.entity.VariBlessDetailItem;

class GridItemClickListener2 implements View.OnClickListener {
    final GreetingsGridAdapter adapter;
    final VariBlessDetailItem item;
    final int position;

    GridItemClickListener2(GreetingsGridAdapter adapter, VariBlessDetailItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            if (this.item.isLock) {
                this.adapter.listener.onProgressChanged(this.position);
            } else {
                this.adapter.listener.onStatusChanged(this.position);
            }
        }
    }
}
