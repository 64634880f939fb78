/*
 * Passes the result of an ad request to the loader's ad cache, tagged with the task id. Success
 * sends result code 0 with the response. An error sends the exception's code with no response.
 * onComplete does nothing.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppAdProtos;

class AdRequestListener3 implements RequestListener<GetAppAdProtos.AppAdResponseInfo> {
    final AppCategoryLoader loader;

    AdRequestListener3(AppCategoryLoader l) {
        loader = l;
    }

    public void onSuccess(GetAppAdProtos.AppAdResponseInfo response, long taskId) {
        loader.adCache.sendResult(0, response, taskId);
    }

    @Override
    public void onError(FlyNetException exception, long taskId) {
        loader.adCache.sendResult(exception.code, null, taskId);
    }

    @Override
    public void onComplete(long taskId) {
        
    }
}
