/*
 * Forwards tag-resource replies to the owning loader as request type 71. Each reply is converted
 * into a TagResInfo before the handoff; an error passes its code with a null result, so
 * dispatchResult routes it to failure message 5.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.tag.nano.GetTagResProtos;

class TagResResponseListener implements RequestListener<GetTagResProtos.TagResResponse> {
    final ExpressionDataLoader owner;

    TagResResponseListener(ExpressionDataLoader expressionDataLoader) {
        this.owner = expressionDataLoader;
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onError(FlyNetException flyNetException, long requestId) {
        // With no result, this always becomes a failure, whatever the exception code is.
        this.owner.dispatchResult(flyNetException.code, null, requestId, 71);
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onComplete(long requestId) {
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onSuccess(GetTagResProtos.TagResResponse tagResResponse, long requestId) {
        handleResponse(tagResResponse, requestId);
    }

    public void handleResponse(GetTagResProtos.TagResResponse tagResResponse, long requestId) {
        // Conversion runs on whatever thread calls onSuccess, before the result is posted to the
        // main-looper handler.
        this.owner.dispatchResult(0, this.owner.convertTagResResponse(tagResResponse), requestId, 71);
    }
}
