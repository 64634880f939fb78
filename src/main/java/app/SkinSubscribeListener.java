/*
 * Handles results of the subscribe request, type 102, for SkinSubscribeLoader. It writes the
 * status into the loader's shared networkResponse before calling back. No data is set on success,
 * so whatever data an earlier category response stored in that object is still there.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.INetworkCallback;
import com.iflytek.inputmethod.blc.pb.nano.ThemeSubscribeProtos;

class SkinSubscribeListener implements RequestListener<ThemeSubscribeProtos.ThemeSubscribeResponse> {
    final SkinSubscribeLoader owner;
    final INetworkCallback callback;


    SkinSubscribeListener(SkinSubscribeLoader _owner, INetworkCallback _callback) {
        owner = _owner;
        callback = _callback;
    }


    @Override
    public void onSuccess(ThemeSubscribeProtos.ThemeSubscribeResponse result, long requestId) {
        handleResponse(result, requestId);
    }

    public void handleResponse(ThemeSubscribeProtos.ThemeSubscribeResponse pbResponse, long requestId) {
        if (Logging.isDebugLogging()) {
            Logging.d("SkinSubscribeLoader", "requestType = 102, errorCode = 0, result = " + pbResponse);
        }
        // A null response is treated as success too, because nothing is checked before the
        // callback.
        owner.setResponseStatus(0, requestId, 102);
        if (callback != null) {
            callback.onNetworkResponse(owner.networkResponse);
        }

    }

    @Override
    public void onError(FlyNetException exception, long requestId) {

        int errorCode = exception.code;
        String msg = exception.msg;
        if (Logging.isDebugLogging()) {
            Logging.d("SkinSubscribeLoader", "requestType = 102, errorCode = " + errorCode + ", message = " + msg);
        }
        // The exception's code and message overwrite the previous status and error info of the
        // shared response.
        owner.setResponseStatus(errorCode, requestId, 102);
        owner.networkResponse.setErrorInfo(msg);

        if (callback != null) {
            callback.onNetworkError(owner.networkResponse);
        }
    }

    @Override
    public void onComplete(long requestId) {

    }

}
