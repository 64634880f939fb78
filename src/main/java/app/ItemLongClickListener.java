package app;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a download offers to delete it.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final DownloadPage page;

    ItemLongClickListener(DownloadPage page) {
        this.page = page;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // With no list or an out-of-range position, false leaves the press unconsumed.
        if (page.downloadInfos == null || position < 0 || position >= page.downloadInfos.size()) {
            return false;
        }
        page.showDeleteDialog(page.downloadInfos.get(position), position);
        // true consumes the press, so no click follows it.
        return true;
    }
}
