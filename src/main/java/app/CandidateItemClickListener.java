package app;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.common.view.dialog.CustomDialogListAdapter;

/**
 * 列表对话框条目点击：回调所点位置后关闭对话框
 */
public class CandidateItemClickListener implements AdapterView.OnItemClickListener {

    final CustomDialogListAdapter adapter;
    final DialogItemHolder holder;
    final Dialog dialog;

    public CandidateItemClickListener(CustomDialogListAdapter adapter, DialogItemHolder holder, Dialog dialog) {
        this.adapter = adapter;
        this.holder = holder;
        this.dialog = dialog;
    }

    /**
     * The callback runs before the dialog closes, so it still sees the dialog showing. A null
     * dialog is passed to it as is, and then nothing is dismissed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // holder must not be null; only its listener may be missing.
        if (holder.itemClickListener != null) {
            holder.itemClickListener.onClick(dialog, position);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
