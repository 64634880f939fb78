/*
 * Network listener for theme requests that forwards each reply to
 * ThemeRequestHelper.onThemeResponse, tagged with type 34; completion events are ignored.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;

class ThemeRequestListener2 implements RequestListener<GetThemeProtos.ThemeResponse> {    final ThemeRequestHelper owner;
    ThemeRequestListener2(ThemeRequestHelper themeRequestHelper) {
        this.owner = themeRequestHelper;
    }    public void onThemeSuccess(GetThemeProtos.ThemeResponse responseData, long requestId) {
        // Success is reported as result code 0 with the response data.
        this.owner.onThemeResponse(0, responseData, requestId, 34);
    }    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onError(FlyNetException exceptionData, long requestId) {
        // Errors pass the exception's code with null response data.
        this.owner.onThemeResponse(exceptionData.code, null, requestId, 34);
    }    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onSuccess(GetThemeProtos.ThemeResponse result, long requestId) {
        onThemeSuccess(result, requestId);
    }    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onComplete(long requestId) {
    }
}
