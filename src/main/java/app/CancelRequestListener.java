/*
 * Cancels the held request when the dialog it is attached to is cancelled, so backing out of the
 * stroke progress dialog stops the pending lookup.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest;

class CancelRequestListener implements DialogInterface.OnCancelListener {

    final BlcXmlRequest request;

    final StrokeDownloader owner;

    CancelRequestListener(StrokeDownloader owner, BlcXmlRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        request.cancel();
    }
}
