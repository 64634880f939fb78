/*
 * Turns recommendation network results into messages for the loader's handler. Message what 0
 * carries the response in obj, and what 1 marks a failure. Both store the task id under
 * "request_id". ResponseHandler reads them back on its thread and calls onResponse or
 * onRequestFailed.
 */
package app;

import android.os.Message;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendProtos;

class RecommendRequestListener implements RequestListener<GetAppRecommendProtos.GetRdInfoResponse> {
    final AppCategoryLoader loader;

    RecommendRequestListener(AppCategoryLoader l) {
        loader = l;
    }

    public void onSuccess(GetAppRecommendProtos.GetRdInfoResponse response, long taskId) {
        Message msg = loader.handler.obtainMessage(0);
        msg.getData().putLong("request_id", taskId);
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    public void onError(FlyNetException exception, long taskId) {
        Message msg = loader.handler.obtainMessage(1);
        msg.getData().putLong("request_id", taskId);
        msg.sendToTarget();
    }

    @Override
    public void onComplete(long taskId) {
        
    }
}
