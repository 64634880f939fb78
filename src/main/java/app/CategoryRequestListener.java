/*
 * Network listener for the category-summary request: it forwards each response or error to the
 * owning model with request type 40, which turns it into ResultHandler message 0 or 1.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendClassProtos;

class CategoryRequestListener implements RequestListener<GetAppRecommendClassProtos.AppRdCtgResponse> {
    CategoryRequestListener(AppCategoryModel o) {
        owner = o;
    }

    final AppCategoryModel owner;

    @Override
    public void onSuccess(GetAppRecommendClassProtos.AppRdCtgResponse result, long requestId) {
        onCategoryResponse((GetAppRecommendClassProtos.AppRdCtgResponse) result, requestId);
    }

    public void onCategoryResponse(GetAppRecommendClassProtos.AppRdCtgResponse response, long requestId) {
        owner.sendResultMessage(response, requestId, 40);
    }

    @Override
    public void onComplete(long requestId) {
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        owner.sendErrorMessage(e.code, requestId, 40);
    }
}
