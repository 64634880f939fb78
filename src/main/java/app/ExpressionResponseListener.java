/*
 * Receives expression replies from the network layer and reports them to the owning loader as
 * request type 44. A success is first converted with the loader's expression request manager; an
 * error is reported with its code and a null result, so dispatchResult routes it to the failure
 * message.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;

class ExpressionResponseListener implements RequestListener<GetExpProtos.ExpressionResponse> {
    final ExpressionDataLoader owner;

    ExpressionResponseListener(ExpressionDataLoader expressionDataLoader) {
        this.owner = expressionDataLoader;
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onError(FlyNetException flyNetException, long requestId) {
        // The null result sends this to dispatchError even if the exception's code is 0.
        this.owner.dispatchResult(flyNetException.code, null, requestId, 44);
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onComplete(long requestId) {
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onSuccess(GetExpProtos.ExpressionResponse expressionResponse, long requestId) {
        handleResponse(expressionResponse, requestId);
    }

    /**
     * If the manager were null the reply would be dropped and the waiting callbacks would never
     * complete. It is set before any expression request is added, so this check only guards an
     * unexpected state.
     */
    public void handleResponse(GetExpProtos.ExpressionResponse expressionResponse, long requestId) {
        if (this.owner.expressionRequestManager != null) {
            this.owner.dispatchResult(0, this.owner.expressionRequestManager.getExpressionBean(expressionResponse), requestId, 44);
        }
    }
}
