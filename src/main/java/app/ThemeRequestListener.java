/*
 * Forwards a successful theme response to AssistHandler2's resultCallback as protobuf-nano bytes
 * with type 34 and the request id. onError and onComplete are empty, so a failed request gives
 * neither a callback nor a log.
 */
package app;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos.ThemeResponse;

class ThemeRequestListener implements RequestListener<ThemeResponse> {

    final AssistHandler2 handler;

    ThemeRequestListener(AssistHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(ThemeResponse result, long requestId) {
        handleResponse(result, requestId);
    }

    @Override
    public void onComplete(long requestId) {
    }

    public void handleResponse(ThemeResponse result, long requestId) {
        byte[] body = MessageNano.toByteArray(result);
        handler.resultCallback.onData(0, body, requestId, 34);

    }

    @Override
    public void onError(FlyNetException e, long requestId) {
    }
}
