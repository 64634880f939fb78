/*
 * Forwards the outcome of one recognition upload to the crop activity. The response body, decoded
 * with the platform's default charset, is sent as result text; a failure sends the network
 * exception's code instead. Completion does nothing.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.SimpleRequestListener;

class OcrResponseListener implements SimpleRequestListener {
    final OcrRecognizeTask task;

    OcrResponseListener(OcrRecognizeTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(byte[] bytes, long requestId) {
        String text = new String(bytes);
        task.owner.activity.sendResultMessage(text);
    }

    @Override
    public void onError(FlyNetException netException, long requestId) {
        task.owner.activity.sendErrorCode(netException.code);
    }

    @Override
    public void onComplete(long requestId) {

    }
}
