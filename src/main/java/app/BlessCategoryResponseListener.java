/*
 * Forwards the reply of a bless category request to ClassifyDataLoader.onResponse with operation
 * type 118: error code 0 and the response on success, or the exception's code and a null response
 * on failure.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetVariBlessCategory;

class BlessCategoryResponseListener implements RequestListener<GetVariBlessCategory.BlessCtgResponse> {
    final ClassifyDataLoader loader;

    BlessCategoryResponseListener(ClassifyDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(GetVariBlessCategory.BlessCtgResponse blessCategoryResponse, long requestId) {
        onBlessCategoryResponse(blessCategoryResponse, requestId);
    }

    public void onBlessCategoryResponse(GetVariBlessCategory.BlessCtgResponse blessCategoryResponse, long requestId) {
        loader.onResponse(0, blessCategoryResponse, requestId, 118);
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        loader.onResponse(e.code, null, requestId, 118);
    }

    /**
     * Nothing is needed here; onSuccess or onError has already handed the result to the loader.
     */
    @Override
    public void onComplete(long requestId) {
    }
}
