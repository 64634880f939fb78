/*
 * On a list item tap, records the tap in the adapter through setItemClick, refreshes the list,
 * then reports the index and the adapter's checked state for it to the multi-choice listener along
 * with the builder's dialog.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.common.view.dialog.CustomDialog;
import com.iflytek.inputmethod.common.view.dialog.CustomDialog$Builder;
import com.iflytek.inputmethod.common.view.dialog.CustomDialogListAdapter;

public class ListDialogItemClickListener implements AdapterView.OnItemClickListener {
    final CustomDialog$Builder dialogBuilder;
    final CustomDialogListAdapter adapter;
    final ListDialogParams params;

    public ListDialogItemClickListener(CustomDialog$Builder builder, CustomDialogListAdapter adapterl, ListDialogParams listParams) {
        this.dialogBuilder = builder;
        this.adapter = adapterl;
        this.params = listParams;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // setItemClick runs first so that getItemChecked afterwards returns the state after this
        // tap.
        adapter.setItemClick(i);
        adapter.notifyDataSetChanged();
        params.multiChoiceListener.onClick(dialogBuilder.mDialog, i, adapter.getItemChecked(i));
    }
}
