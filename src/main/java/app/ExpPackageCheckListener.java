/*
 * Forwards checkbox changes to the adapter together with the row holder, so the adapter reads the
 * row's current position when the change arrives.
 */
package app;

import android.widget.CompoundButton;

class ExpPackageCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ExpPackageAdapter adapter;
    final ExpPackageViewHolder holder;

    ExpPackageCheckListener(ExpPackageAdapter adapter, ExpPackageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.onItemChecked(holder, isChecked);
    }
}
