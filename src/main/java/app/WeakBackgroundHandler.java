/*
 * AsyncHandler that dispatches AppUpManager work by message id. Id 1 calls requestAppUpInfo, ids 2
 * and 4 pass msg.obj to the update-info and ad response handlers, and id 3 calls
 * showNoticeIfReady. Holding the manager weakly lets it be collected while messages are queued;
 * messages that arrive after collection are dropped.
 */
package app;

import android.os.Message;

import com.iflytek.sdk.thread.handler.AsyncHandler;

import java.lang.ref.WeakReference;

class WeakBackgroundHandler extends AsyncHandler {

    private WeakReference<AppUpManager> controllerRef;

    WeakBackgroundHandler(AppUpManager controller) {
        controllerRef = new WeakReference<>(controller);
    }

    @Override
    public void handleMessage(Message msg) {
        AppUpManager controller = controllerRef.get();
        if (controller == null) {
            return;
        }

        switch (msg.what) {

            case 1:
                controller.requestAppUpInfo();
                break;
            case 2:
                controller.handleAppUpInfoResp(msg.obj);
                break;
            case 3:
                controller.showNoticeIfReady();
                break;
            case 4:
                controller.handleAppAdResp(msg.obj);
                break;
            default:
                break;
        }
    }
}
