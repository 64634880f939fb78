/*
 * Network callback for a SimplePostRequest. Unless the request is canceled, it passes the response
 * bytes to doSuccess or the error to doError. In every case, canceled or not, it marks the request
 * finished afterwards.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.request.CallBack;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.request.SimplePostRequest;

import okhttp3.Call;

public class SimplePostCallBack implements CallBack {

    final SimplePostRequest request;

    public SimplePostCallBack(SimplePostRequest simplePostRequest) {
        this.request = simplePostRequest;
    }

    @Override
    public void onFailure(Call call, FlyNetException e) {
        if (Logging.isDebugLogging()) {
            Logging.e("FlyIME_BaseRequest", "onFailure", e);
        }

        if (!this.request.canceled) {
            this.request.doError(e);
        }

        // The flag is set after dispatch, unlike BaseRequestCallBack, so doError still sees
        // mFinished as false.
        this.request.mFinished = true;
    }

    @Override
    public void onSuccess(Call call, byte[] bytes) {
        if (!this.request.canceled) {
            this.request.doSuccess(bytes);
        }

        this.request.mFinished = true;
    }
}
