/*
 * Forwards network callbacks for expression queries into
 * EmojiAutoDownloadManager.onExpressionResponse, tagging each one with request type 44 so that its
 * handler branch runs.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;

class ExpressionRequestListener implements RequestListener<GetExpProtos.ExpressionResponse> {
    final EmojiAutoDownloadManager outer;

    ExpressionRequestListener(EmojiAutoDownloadManager manager) {
        this.outer = manager;
    }

    @Override
    public void onComplete(long requestId) {
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        // An error passes the exception code as the result with null data, which ends the scan.
        this.outer.onExpressionResponse(e.code, null, requestId, 44);
    }

    @Override
    public void onSuccess(GetExpProtos.ExpressionResponse result, long requestId) {
        handleResponse(result, requestId);
    }

    public void handleResponse(GetExpProtos.ExpressionResponse result, long requestId) {
        // Responses are dropped while the manager has no request manager, because it converts the
        // response into an expression bean.
        if (this.outer.requestManager != null) {
            this.outer.onExpressionResponse(0, this.outer.requestManager.getExpressionBean(result), requestId, 44);
        }
    }
}
