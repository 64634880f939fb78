/*
 * Sends a click to the page host's goBack with a null argument.
 */
package app;

import android.view.View;

class ViewClickListener2 implements View.OnClickListener {
    final SpeechDictUploadPage outer;

    ViewClickListener2(SpeechDictUploadPage outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.pageHost.goBack(null);
    }
}
