/*
 * Forwards the reply of a bless detail request to ClassifyDataLoader.onResponse with operation
 * type 119: error code 0 and the response on success, or the exception's code and a null response
 * on failure.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetVariBlessDetail;

class BlessDetailResponseListener implements RequestListener<GetVariBlessDetail.BlessResponse> {
    final ClassifyDataLoader loader;

    BlessDetailResponseListener(ClassifyDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(GetVariBlessDetail.BlessResponse blessDetailResponse, long requestId) {
        onBlessDetailResponse(blessDetailResponse, requestId);
    }

    public void onBlessDetailResponse(GetVariBlessDetail.BlessResponse blessDetailResponse, long requestId) {
        loader.onResponse(0, blessDetailResponse, requestId, 119);
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        loader.onResponse(e.code, null, requestId, 119);
    }

    /**
     * Left empty; the loader already got the result from onSuccess or onError.
     */
    @Override
    public void onComplete(long requestId) {
    }
}
