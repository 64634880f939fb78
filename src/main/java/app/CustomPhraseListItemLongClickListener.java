/*
 * Long-press handler for the phrase list. In mode 1, for a position inside the phrase list, it
 * shows a bottom delete-confirmation dialog. The dialog's confirm button deletes the phrase at
 * that position, and its cancel button only closes the dialog. It returns true in every case, so
 * the long press is reported as handled even when no dialog appears.
 */
package app;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;

public class CustomPhraseListItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final CustomPhraseListActivity activity;
    
    public CustomPhraseListItemLongClickListener(CustomPhraseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (CustomPhraseListActivity.getMode(activity) == 1
                && position < CustomPhraseListActivity.getPhrases(activity).size()) {
            // Both button listeners receive this object; the confirm listener reaches the activity
            // through it and also captures the position.
            Dialog mLongClickDeleteDialog = OplusDialogUtils.createOplusBottomAlertDialogForDelete(
                    CustomPhraseListActivity.getContext(activity),
                    0,
                    activity.getString(StringRes3.customphrase_long_delete_tips),
                    CustomPhraseListActivity.getContext(activity).getString(StringRes3.customphrase_delete),
                    new CustomPhraseDeleteConfirmListener(this, position),
                    activity.getString(StringRes3.customphrase_dialog_cancel),
                    new CustomPhraseDeleteCancelListener(this));
            mLongClickDeleteDialog.show();
        }
        return true;
    }

}
