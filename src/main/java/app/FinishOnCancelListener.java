/*
 * Closes the page's hosting screen when the dialog is cancelled. The page's context must be an
 * Activity, or the cast throws.
 */
package app;

import android.app.Activity;
import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final SpeechDictUploadPage outer;

    FinishOnCancelListener(SpeechDictUploadPage outer) {
        this.outer = outer;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ((Activity) outer.context).finish();
    }
}
