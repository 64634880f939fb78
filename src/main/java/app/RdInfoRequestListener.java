/*
 * Network listener for the top-category request: responses and errors go to the owning model with
 * request type 52, which turns them into ResultHandler message 2 or 3.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendProtos;

class RdInfoRequestListener implements RequestListener<GetAppRecommendProtos.GetRdInfoResponse> {
    RdInfoRequestListener(AppCategoryModel o) {
        owner = o;
    }

    final AppCategoryModel owner;

    @Override
    public void onSuccess(GetAppRecommendProtos.GetRdInfoResponse result, long requestId) {
        onRdInfoResponse(result, requestId);
    }

    public void onRdInfoResponse(GetAppRecommendProtos.GetRdInfoResponse response, long requestId) {
        owner.sendResultMessage(response, requestId, 52);
    }

    @Override
    public void onComplete(long requestId) {
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        owner.sendErrorMessage(e.code, requestId, 52);
    }
}
