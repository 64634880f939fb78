package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * Main-thread handler of a DownloadTaskCallBack: passes each message of DownloadTaskObserver to the
 * matching callback method.
 */
public class DownloadTaskHandler extends Handler {

    final DownloadTaskCallBack callBack;

    public DownloadTaskHandler(DownloadTaskCallBack callBack) {
        // Bound to the main looper, so every callBack method runs on the main thread, whatever
        // thread sent the message.
        super(Looper.getMainLooper());
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must be a DownloadObserverInfo, or this cast throws. The what codes are the ones
        // DownloadTaskObserver sends.
        DownloadObserverInfo info = (DownloadObserverInfo) msg.obj;
        switch (msg.what) {
            case DownloadTaskObserver.MSG_ADD:
                callBack.onAdded(info);
                break;
            case DownloadTaskObserver.MSG_REMOVE:
                callBack.onRemoved(info);
                break;
            case DownloadTaskObserver.MSG_STATUS_CHANGE:
                callBack.onStatusChanged(info);
                break;
            case DownloadTaskObserver.MSG_PROGRESS:
                callBack.onProgress(info);
                break;
            // Unknown codes are dropped.
            default:
                break;
        }
    }
}
