package app;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.common.view.dialog.CustomDialogListAdapter;

/**
 * 单选对话框条目点击：更新选中项并回调所点位置
 */
public class SingleChoiceItemClickListener implements AdapterView.OnItemClickListener {

    final CustomDialogListAdapter adapter;
    final DialogItemHolder holder;
    final Dialog dialog;

    public SingleChoiceItemClickListener(CustomDialogListAdapter adapter, DialogItemHolder holder, Dialog dialog) {
        this.adapter = adapter;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter marks the new row before the holder records it, so the listener sees the
        // list already updated.
        adapter.setItemClick(position);
        adapter.notifyDataSetChanged();
        holder.checkedIndex = position;
        // The click listener is optional. This listener never dismisses the dialog.
        if (holder.itemClickListener != null) {
            holder.itemClickListener.onClick(dialog, position);
        }
    }
}
