/*
 * Handles the symbol edit toolbar. The cancel_select item closes the dialog. The select_all item
 * saves the typed name and content, records a statistic, shows a success toast and then closes the
 * dialog.
 */
package app;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.setting.container.CustomSymbolEditActivity;

public class SaveMenuListener implements Toolbar.OnMenuItemClickListener {
    final CustomSymbolEditActivity activity;

    public SaveMenuListener(CustomSymbolEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean result = true;
        // A null item is reported as unhandled, while any other unmatched id falls through and
        // still returns true.
        if (item == null) {
            result = false;
        } else if (item.getItemId() == IdRes.cancel_select) {
            CustomSymbolEditActivity.getDialog(activity).dismiss();
        } else if (item.getItemId() == IdRes.select_all) {
            // Name and content are copied into the activity first, then read back for the save
            // together with the stored position. The save is skipped when there is no main
            // process, but the statistic, toast and dismiss still run.
            CustomSymbolEditActivity.setSymbolName(activity, CustomSymbolEditActivity.getNameEditText(activity).getText().toString());
            CustomSymbolEditActivity.setSymbolContent(activity, CustomSymbolEditActivity.getContentEditText(activity).getText().toString());
            if (CustomSymbolEditActivity.getMainProcess(activity) != null) {
                CustomSymbolEditActivity.getMainProcess(activity).saveCustomSymbolData(CustomSymbolEditActivity.getSymbolName(activity), CustomSymbolEditActivity.getSymbolContent(activity), CustomSymbolEditActivity.getSymbolPosition(activity));
            }
            if (CustomSymbolEditActivity.isEditMode(activity)) {
                LogAgent.collectStatLog("1244", 1);
            } else {
                LogAgent.collectStatLog("1243", 1);
            }
            ToastUtils.show(CustomSymbolEditActivity.getContext(activity), CustomSymbolEditActivity.getContext(activity).getResources().getString(StringRes4.custom_symbol_data_save_success_tip), true);
            CustomSymbolEditActivity.getDialog(activity).dismiss();
        }
        return result;
    }
}
