package app;

import android.os.Message;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.interfaces.OnDownloadTaskListener;

/**
 * Turns task events into messages for the callback's handler, so the callback runs them on the
 * main thread whatever thread they arrive on.
 */
public class DownloadTaskObserver implements OnDownloadTaskListener {

    /**
     * DownloadTaskHandler reads these codes back. Changing one here changes which callBack method
     * runs there.
     */
    static final int MSG_ADD = 1;
    static final int MSG_REMOVE = 2;
    static final int MSG_STATUS_CHANGE = 3;
    static final int MSG_PROGRESS = 4;

    final DownloadTaskCallBack callBack;

    public DownloadTaskObserver(DownloadTaskCallBack callBack) {
        this.callBack = callBack;
    }

    private void send(int what, DownloadObserverInfo info) {
        // callBack.mHandler must be set before the first event arrives, since sendToTarget needs a
        // target. Message.obtain reuses pooled messages.
        Message.obtain(callBack.mHandler, what, info).sendToTarget();
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
        send(MSG_ADD, info);
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {
        send(MSG_REMOVE, info);
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        send(MSG_STATUS_CHANGE, info);
    }

    @Override
    public void onProgress(DownloadObserverInfo info) {
        send(MSG_PROGRESS, info);
    }
}
