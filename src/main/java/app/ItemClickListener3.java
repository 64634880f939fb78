package app;

import android.view.View;
import android.widget.AdapterView;

/**
 * In edit mode a tap selects or deselects a download; the select-all and delete buttons follow
 * the selection.
 */
class ItemClickListener3 implements AdapterView.OnItemClickListener {

    final DownloadPage page;

    ItemClickListener3(DownloadPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean[] flags = page.selectedFlags;
        // A null flag array or an out-of-range position ignores the tap.
        if (flags == null || position < 0 || position >= flags.length) {
            return;
        }
        flags[position] = !flags[position];
        // The count follows the flip, plus one when selected and minus one when cleared, so it
        // matches the true flags.
        page.selectedCount += flags[position] ? 1 : -1;
        // Once every row is selected, the button offers to cancel the selection.
        page.selectAllButton.setText(page.selectedCount == flags.length
                ? StringRes4.cancel_allselect : StringRes4.allselect);
        page.deleteButton.setEnabled(page.selectedCount > 0);
        page.managerAdapter.notifyDataSetChanged();
    }
}
