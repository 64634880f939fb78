/*
 * Dialog cancel callback: whenever the dialog is cancelled, for example by a back press, it
 * dismisses that same dialog.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.plugin.view.PluginActivity;

public class DialogDismissCancelListener implements DialogInterface.OnCancelListener {
    final PluginActivity activity;
    public DialogDismissCancelListener(PluginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
