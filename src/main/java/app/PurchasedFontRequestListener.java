/*
 * Adapts the network listener for purchased fonts into one manager call. On success it passes code
 * 0 with the result. On error it passes the exception's code with a null result. Both paths tag
 * the call with the request id and the constant 93.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.PurchasedFontInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class PurchasedFontRequestListener implements RequestListener<PurchasedFontInfo> {

    final FontManagerImpl manager;

    PurchasedFontRequestListener(FontManagerImpl ref) {
        manager = ref;
    }

    @Override
    public void onSuccess(PurchasedFontInfo result, long requestId) {
        onPurchasedLoaded(result, requestId);
    }

    public void onPurchasedLoaded(PurchasedFontInfo result, long requestId) {
        // The result is passed unparsed, unlike the font response listener.
        manager.onFontRequestResult(0, result, requestId, 93);
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        manager.onFontRequestResult(e.code, null, requestId, 93);
    }

    /**
     * Nothing to do on completion; success and error already reported.
     */
    @Override
    public void onComplete(long requestId) {
    }
}
