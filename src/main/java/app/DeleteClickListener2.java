/*
 * Handles the delete button. It clears select-all and disables delete, gathers the pictures whose
 * checked flag is set, and asks the main process to uninstall them, or shows a tip when nothing is
 * checked.
 */
package app;

import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.ArrayList;
import java.util.List;

class DeleteClickListener2 implements View.OnClickListener {
    final ExpPictureManagerView owner;

    DeleteClickListener2(ExpPictureManagerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LogAgent.collectOpLog("FT53013");
        owner.deleteButton.setEnabled(false);
        owner.allSelected = false;
        owner.adapter.setSelectAll(owner.allSelected);
        List<ExpPictureData> willDelete = new ArrayList<ExpPictureData>();
        // checkedStates is rebuilt at the length of pictures whenever the list is loaded or
        // select-all is toggled, so index i is valid for both.
        int size = owner.pictures.size();
        for (int i = 0; i < size; i++) {
            if (owner.checkedStates[i]) {
                willDelete.add(owner.pictures.get(i));
            }
        }
        if (!willDelete.isEmpty()) {
            // Without a main process the selection is dropped with no message, and delete stays
            // disabled until a selection change enables it again.
            if (owner.expressionManager.getMainProcess() != null) {
                owner.expressionManager.getMainProcess().uninstallExpPictureData(willDelete);
            }
        } else {
            ToastUtils.show(owner.context, R.string.setting_expression_picture_delete_empty_tip, false);
        }
    }
}
