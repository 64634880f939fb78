/*
 * Network callback for a BaseBlcRequest. On success or failure it records the connection end time
 * in the request's monitor log, creating the log first if needed. It then marks the request
 * finished and, if the request is still not canceled, passes the bytes to doSuccess or the
 * exception to doError. A request already canceled when the callback arrives is left untouched,
 * and mFinished stays unchanged.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.request.CallBack;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;

import okhttp3.Call;

public class BaseRequestCallBack implements CallBack {

    final BaseBlcRequest request;

    public BaseRequestCallBack(BaseBlcRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, FlyNetException e) {
        if (!this.request.canceled) {
            if (this.request.mInterfaceMonitorLog == null) {
                this.request.initInterfaceMonitorLog();
            }

            this.request.mInterfaceMonitorLog.setConnEndTime(System.currentTimeMillis());
            if (Logging.isDebugLogging()) {
                Logging.e("FlyIME_BaseRequest", "onFailure", e);
            }

            // mFinished is set before dispatch, so it is true even if a cancel lands in between
            // and the handler is then skipped.
            this.request.mFinished = true;
            // The canceled flag is checked again inside the lock because it can change after the
            // first check; the lock is this callback object, so it only orders code that
            // synchronizes on the same instance.
            synchronized (this) {
                if (!this.request.canceled) {
                    this.request.doError(e);
                }
            }
        }
    }

    @Override
    public void onSuccess(Call call, byte[] bytes) {
        if (!this.request.canceled) {
            if (this.request.mInterfaceMonitorLog == null) {
                this.request.initInterfaceMonitorLog();
            }

            this.request.mInterfaceMonitorLog.setConnEndTime(System.currentTimeMillis());
            this.request.mFinished = true;
            synchronized (this) {
                if (!this.request.canceled) {
                    this.request.doSuccess(bytes);
                }
            }
        }
    }
}
