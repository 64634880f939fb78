/*
 * Reacts to a row tap in a dialog list: the adapter records the tapped index and redraws before
 * the owner's click listener receives the dialog and that index.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.common.view.dialog.CustomDialog$Builder;
import com.iflytek.inputmethod.common.view.dialog.CustomDialogListAdapter;

public class ListItemSelectListener implements AdapterView.OnItemClickListener {
    final CustomDialog$Builder builder;
    final CustomDialogListAdapter adapter;
    final ListDialogParams owner;

    public ListItemSelectListener(CustomDialog$Builder builder, CustomDialogListAdapter adapter, ListDialogParams owner) {
        this.builder = builder;
        this.adapter = adapter;
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        // setItemClick runs before notifyDataSetChanged so the refresh sees the new index.
        adapter.setItemClick(which);
        adapter.notifyDataSetChanged();
        owner.clickListener.onClick(builder.mDialog, which);
    }
}
