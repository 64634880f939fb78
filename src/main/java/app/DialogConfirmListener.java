package app;

import android.content.DialogInterface;

/**
 * Confirm button of the "not uploaded yet" dialog: uploads the edited dictionary text.
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {
    final SpeechDictUploadPage outer;
    final String text;

    DialogConfirmListener(SpeechDictUploadPage outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        outer.startUpload(text);
    }
}
