/*
 * Checkbox listener tied to one download record. Each change copies the checked state into that
 * record, recounts through the adapter, and reports total and checked counts to the adapter's
 * selection listener, which must be set.
 */
package app;

import android.widget.CompoundButton;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.util.ArrayList;

class AppDownloadCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AppDownloadAdapter adapter;
    final DownloadObserverInfo info;

    AppDownloadCheckListener(AppDownloadAdapter adapter, DownloadObserverInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            info.setChecked(true);
        } else {
            info.setChecked(false);
        }
        ArrayList<DownloadObserverInfo> items = adapter.getCheckedInfos();
        // Both branches report, so an empty or null result gives a checked count of 0.
        if (items != null && items.size() > 0) {
            adapter.selectionListener.onSelectionChanged(adapter.getItemCount(), items.size());
        } else {
            adapter.selectionListener.onSelectionChanged(adapter.getItemCount(), 0);
        }
    }
}
