/*
 * Bridges translation network callbacks to TranslateModeManager.postResult, tagging each with the
 * operation type 98 that handleResult checks.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.translate.nano.GetTranslatedText;

class TranslateRequestListener implements RequestListener<GetTranslatedText.ClientTranslationResponse> {

    final TranslateModeManager owner;

    TranslateRequestListener(TranslateModeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(GetTranslatedText.ClientTranslationResponse response, long requestId) {
        onTranslationResult(response, requestId);
    }

    public void onTranslationResult(GetTranslatedText.ClientTranslationResponse response, long requestId) {
        // Result code 0 with the response; handleResult still checks for items.
        this.owner.postResult(0, response, requestId, 98);
    }

    @Override
    public void onError(FlyNetException exception, long requestId) {
        // A null payload sends handleResult to its error path with toast and onTranslateError.
        this.owner.postResult(exception.code, null, requestId, 98);
    }

    @Override
    public void onComplete(long requestId) {

    }
}
