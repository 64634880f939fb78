/*
 * Passes change and invalidation events straight on to the ActivityChooserView's adapter, so the
 * chooser list redraws whenever the data it watches changes.
 */
package app;

import android.database.DataSetObserver;

import androidx.appcompat.widget.ActivityChooserView;

public class ChooserDataObserver extends DataSetObserver {
    final ActivityChooserView chooserView;

    public ChooserDataObserver(ActivityChooserView _acv) {
        chooserView = _acv;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        chooserView.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        chooserView.mAdapter.notifyDataSetInvalidated();
    }
}
