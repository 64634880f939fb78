/*
 * Forwards the reply of an SMS category request to ClassifyDataLoader.onResponse with operation
 * type 39: error code 0 and the response on success, or the exception's code and a null response
 * on failure.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetSmsCategory;

class SmsCategoryResponseListener implements RequestListener<GetSmsCategory.SmsCtgResponse> {
    final ClassifyDataLoader loader;

    SmsCategoryResponseListener(ClassifyDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(GetSmsCategory.SmsCtgResponse smsCategoryResponse, long requestId) {
        onSmsCategoryResponse(smsCategoryResponse, requestId);
    }

    public void onSmsCategoryResponse(GetSmsCategory.SmsCtgResponse smsCategoryResponse, long requestId) {
        loader.onResponse(0, smsCategoryResponse, requestId, 39);
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        loader.onResponse(e.code, null, requestId, 39);
    }

    /**
     * Left empty; the loader already got the result from onSuccess or onError.
     */
    @Override
    public void onComplete(long requestId) {
    }
}
