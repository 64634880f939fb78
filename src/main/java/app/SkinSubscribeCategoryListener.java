/*
 * Handles results of the category request, type 101, for SkinSubscribeLoader. On success it
 * records status 0 and the request id in the loader's networkResponse, converts the returned items
 * and forwards the response; on error it records the exception's code and message and reports a
 * network error. networkResponse belongs to the loader, so SkinSubscribeListener writes to the
 * same object. When callback is null, results are only stored.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.INetworkCallback;
import com.iflytek.inputmethod.blc.pb.nano.ThemeSubscribeCategoryProtos;
import com.iflytek.inputmethod.depend.input.skin.entities.SkinSubscribeCategoryData;

import java.util.List;

class SkinSubscribeCategoryListener implements RequestListener<ThemeSubscribeCategoryProtos.ThemeSubscribeCategoryResponse> {
    final SkinSubscribeLoader owner;
    final INetworkCallback callback;

    SkinSubscribeCategoryListener(SkinSubscribeLoader _owner, INetworkCallback _listener) {
        owner = _owner;
        callback = _listener;
    }


    @Override
    public void onSuccess(ThemeSubscribeCategoryProtos.ThemeSubscribeCategoryResponse result, long requestId) {
        handleResponse(result, requestId);
    }

    public void handleResponse(ThemeSubscribeCategoryProtos.ThemeSubscribeCategoryResponse pbResponse, long requestId) {
        if (Logging.isDebugLogging()) {
            Logging.d("SkinSubscribeLoader", "requestType = 101, errorCode = 0, result = " + pbResponse);
        }
        owner.setResponseStatus(0, requestId, 101);
        // A null response still records status 0, yet it is passed to onNetworkError without any
        // data set.
        if (null == pbResponse) {
            if (callback != null) {
                callback.onNetworkError(owner.networkResponse);
            }
            return;
        }
        // A null items array gives null data, and an empty array gives an empty list.
        List<SkinSubscribeCategoryData> res = owner.convertCategories(pbResponse.items);
        owner.networkResponse.setData(res);
        if (callback != null) {
            callback.onNetworkResponse(owner.networkResponse);
        }
    }


    @Override
    public void onError(FlyNetException exception, long requestId) {
        // The exception's code becomes the response's error code, and its message becomes the
        // error info.
        int errorCode = exception.code;
        String msg = exception.msg;
        if (Logging.isDebugLogging()) {
            Logging.d("SkinSubscribeLoader", "requestType = 101, errorCode = " + errorCode + ", message = " + msg);
        }
        owner.setResponseStatus(errorCode, requestId, 101);
        owner.networkResponse.setErrorInfo(msg);

        if (callback != null) {
            callback.onNetworkError(owner.networkResponse);
        }
    }

    @Override
    public void onComplete(long requestId) {

    }
}
