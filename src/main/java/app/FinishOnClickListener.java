/*
 * Closes the page's hosting screen on any dialog button press. The page's context must be an
 * Activity, or the cast fails.
 */
package app;

import android.app.Activity;
import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final SpeechDictUploadPage outer;

    FinishOnClickListener(SpeechDictUploadPage outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) outer.context).finish();
    }
}
