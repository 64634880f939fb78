/*
 * Forwards a successful plugin response to AssistHandler2's resultCallback as protobuf-nano bytes
 * with the fixed type 38 and the request id, so the receiver can decode the bytes and match them
 * to its request. Errors are only written to the debug log and onComplete does nothing, so a
 * failed request produces no callback.
 */
package app;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos.PluginResponse;

class PluginRequestListener implements RequestListener<PluginResponse> {

    final AssistHandler2 handler;

    PluginRequestListener(AssistHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(PluginResponse result, long requestId) {
        handleResponse(result, requestId);
    }

    @Override
    public void onComplete(long requestId) {

    }

    public void handleResponse(PluginResponse result, long requestId) {
        if (Logging.isDebugLogging()) {
            Logging.d("AssistHandler", "getPlugin onSuccess");
        }
        // Re-serialized with MessageNano.toByteArray so the result reaches the callback as a plain
        // byte array.
        byte[] body = MessageNano.toByteArray(result);
        handler.resultCallback.onData(0, body, requestId, 38);
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        if (Logging.isDebugLogging()) {
            Logging.d("AssistHandler", "getPlugin onError: e.msg = " + e.msg + ", e.code = "
                    + e.code + ", requestId = " + requestId);
        }
    }
}
