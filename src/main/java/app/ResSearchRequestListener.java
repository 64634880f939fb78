/*
 * Network callback for the resource-search request that forwards every outcome to
 * SkinSearchHelper.onResult tagged with request type 66: success passes code 0 with the response,
 * failure passes the exception's code with a null response.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos;

class ResSearchRequestListener implements RequestListener<ResSearchProtos.ResSearchResponse> {
    final SkinSearchHelper helper;

    ResSearchRequestListener(SkinSearchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(ResSearchProtos.ResSearchResponse result, long requestId) {
        handleResponse(result, requestId);
    }

    public void handleResponse(ResSearchProtos.ResSearchResponse response, long requestId) {
        helper.onResult(0, response, requestId, 66);
    }

    @Override
    public void onError(FlyNetException exception, long requestId) {
        helper.onResult(exception.code, null, requestId, 66);
    }

    /**
     * Nothing is done on completion, because success and error have already forwarded the outcome.
     */
    @Override
    public void onComplete(long requestId) {
    }
}
