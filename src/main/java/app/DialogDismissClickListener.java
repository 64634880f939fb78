/*
 * Click callback for dialog buttons that dismisses the dialog whichever button was pressed, since
 * the which argument is ignored.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.plugin.view.PluginActivity;

public class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final PluginActivity activity;
    public DialogDismissClickListener(PluginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
