/*
 * Forwards the subscribed-theme update response to AssistHandler2's resultCallback as
 * protobuf-nano bytes, tagged with request type 103 and the request id. Failures only produce a
 * debug log line and onComplete is empty, so the callback hears nothing when the request fails.
 */
package app;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.SubscribedThemeUpdateProtos.SubscribedThemeUpdateResponse;

class SubscribeNoticeListener implements RequestListener<SubscribedThemeUpdateResponse> {
    final AssistHandler2 handler;

    SubscribeNoticeListener(AssistHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(SubscribedThemeUpdateResponse result, long requestId) {
        handleResponse(result, requestId);
    }

    @Override
    public void onComplete(long requestId) {
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        if (Logging.isDebugLogging()) {
            Logging.d("AssistHandler", "get subscribe notice failed, requestType = 103, message = "
                    + e.msg + ", errorcode = " + e.code + ", requestId = " + requestId);
        }
    }

    /**
     * The debug log prints the whole response through its toString before the response is
     * serialized and forwarded.
     */
    public void handleResponse(SubscribedThemeUpdateResponse result, long requestId) {
        if (Logging.isDebugLogging()) {
            Logging.d("AssistHandler", "get subscribe notice success, requestType = 103, result = "
                    + result + ", requestId = " + requestId);
        }
        byte[] body = MessageNano.toByteArray(result);
        handler.resultCallback.onData(0, body, requestId, 103);
    }
}
