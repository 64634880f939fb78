/*
 * Forwards the reply of an SMS list request to ClassifyDataLoader.onResponse with operation type
 * 35: error code 0 and the response on success, or the exception's code and a null response on
 * failure.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetSms;

class SmsResponseListener implements RequestListener<GetSms.SmsResponse> {
    final ClassifyDataLoader loader;

    SmsResponseListener(ClassifyDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(GetSms.SmsResponse smsResponse, long requestId) {
        onSmsResponse(smsResponse, requestId);
    }

    public void onSmsResponse(GetSms.SmsResponse smsResponse, long requestId) {
        loader.onResponse(0, smsResponse, requestId, 35);
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        loader.onResponse(e.code, null, requestId, 35);
    }

    /**
     * Nothing to do; the result was handed over before this runs.
     */
    @Override
    public void onComplete(long requestId) {
    }
}
