/*
 * Handles a tap on a dialog list row by marking that row as clicked in the adapter, refreshing the
 * list, then passing the dialog and row index to the owner's click listener.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.common.view.dialog.CustomDialog$Builder;
import com.iflytek.inputmethod.common.view.dialog.CustomDialogListAdapter;

public class ListItemClickListener implements AdapterView.OnItemClickListener {
    final CustomDialog$Builder builder;
    final CustomDialogListAdapter adapter;
    final ListDialogParams owner;

    public ListItemClickListener(CustomDialog$Builder builder, CustomDialogListAdapter adapter, ListDialogParams owner) {
        this.builder = builder;
        this.adapter = adapter;
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        adapter.setItemClick(which);
        adapter.notifyDataSetChanged();
        // owner.clickListener must be non-null; it is not checked.
        owner.clickListener.onClick(builder.mDialog, which);
    }
}
