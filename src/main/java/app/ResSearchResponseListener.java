/*
 * Forwards resource search replies to the owning loader as request type 66. Unlike the tag
 * listeners, it passes the raw response without converting it; an error is passed on with its code
 * and a null result.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos;

class ResSearchResponseListener implements RequestListener<ResSearchProtos.ResSearchResponse> {
    final ExpressionDataLoader owner;

    ResSearchResponseListener(ExpressionDataLoader expressionDataLoader) {
        this.owner = expressionDataLoader;
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onError(FlyNetException flyNetException, long requestId) {
        // The null result makes dispatchResult hand this to dispatchError, which posts message 7.
        this.owner.dispatchResult(flyNetException.code, null, requestId, 66);
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onComplete(long requestId) {
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onSuccess(ResSearchProtos.ResSearchResponse resSearchResponse, long requestId) {
        handleResponse(resSearchResponse, requestId);
    }

    public void handleResponse(ResSearchProtos.ResSearchResponse resSearchResponse, long requestId) {
        // The unconverted proto reaches the search helper through message 6.
        this.owner.dispatchResult(0, resSearchResponse, requestId, 66);
    }
}
