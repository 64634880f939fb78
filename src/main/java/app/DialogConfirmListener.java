/*
 * Serves as a click listener in one of two setups, chosen by constructor. Built with a controller,
 * a click calls the callback's onDialogConfirm when a callback exists. Built with a
 * SpeechDictUploadPage and text, a click starts uploading that text and never consults the
 * controller, which is null in that setup.
 */
package app;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final DialogController controller;
    /** The speech dictionary page's "not uploaded yet" dialog: its confirm uploads the edited text. */
    SpeechDictUploadPage outer;
    String text;

    DialogConfirmListener(DialogController controller) {
        this.controller = controller;
    }

    DialogConfirmListener(SpeechDictUploadPage outer, String text) {
        this.controller = null;
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.outer != null) {
            this.outer.startUpload(this.text);
            return;
        }
        if (this.controller.callback != null) {
            this.controller.callback.onDialogConfirm();
        }
    }
}
