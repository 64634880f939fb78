/*
 * Network callback for the theme request that forwards each outcome to SkinSearchHelper.onResult
 * tagged with request type 34: code 0 with the response on success, or the exception's code with
 * null on error.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;

class ThemeRequestListener3 implements RequestListener<GetThemeProtos.ThemeResponse> {
    final SkinSearchHelper helper;

    ThemeRequestListener3(SkinSearchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(GetThemeProtos.ThemeResponse result, long requestId) {
        handleResponse(result, requestId);
    }

    public void handleResponse(GetThemeProtos.ThemeResponse response, long requestId) {
        helper.onResult(0, response, requestId, 34);
    }

    @Override
    public void onError(FlyNetException exception, long requestId) {
        helper.onResult(exception.code, null, requestId, 34);
    }

    /**
     * Completion carries no data; the outcome has already been forwarded by onSuccess or onError.
     */
    @Override
    public void onComplete(long requestId) {
    }
}
