/*
 * Dialog button handler for cancelling ads on the operation page. It dismisses the dialog and
 * reports code FT63002. It then stores the cancel flag in assist settings and shows the cancel tip
 * as a toast.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

class CancelAdDialogListener implements DialogInterface.OnClickListener {
    final OperationPresenter owner;

    CancelAdDialogListener(OperationPresenter presenter) {
        owner = presenter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        owner.reportOpcode("FT63002", "1");
        AssistSettings.setBoolean("is_cancel_ad_operation_page", true);
        ToastUtils.showToastTip(owner.context, null, R.string.tip_cancel_ad_dialog_tip);
    }
}
