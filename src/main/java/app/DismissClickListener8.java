/*
 * Only closes the delete confirmation; the plugin attaches it to the cancel button.
 */
package app;

import android.content.DialogInterface;

class DismissClickListener8 implements DialogInterface.OnClickListener {
    final OfflineSpeechPlugin outer;

    DismissClickListener8(OfflineSpeechPlugin offlineSpeechPlugin) {
        this.outer = offlineSpeechPlugin;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
