/*
 * Click listener bound to one list position. It forwards that position to the adapter's item
 * listener, which is read at click time, if one is set.
 */
package app;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    final SmsAdapter adapter;
    final int position;
    ItemClickHandler(SmsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(position);
    }
}
