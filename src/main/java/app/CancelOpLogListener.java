/*
 * On cancel, asks the controller's callback, when one is set, to close the dialog with false. It
 * then always records an operation log whose opcode and d_action values are fixed.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;

class CancelOpLogListener implements DialogInterface.OnCancelListener {
    final DialogController controller;

    CancelOpLogListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.controller.callback != null) {
            this.controller.callback.closeDialog(false);
        }
        HashMap<String, String> opLog = new HashMap<>();
        opLog.put("opcode", "FT25024");
        opLog.put("d_action", "0");
        LogAgent.collectOpLog(opLog);
    }
}
