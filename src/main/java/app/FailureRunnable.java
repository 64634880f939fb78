package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.request.NetRequest;

import okhttp3.Call;

/**
 * Delivers a request's failure to its callback on the thread that runs it.
 */
public class FailureRunnable implements Runnable {

    private final NetRequest request;
    private final Call call;
    private final FlyNetException exception;

    public FailureRunnable(NetRequest request, Call call, FlyNetException exception) {
        this.request = request;
        this.call = call;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (!request.canceled && request.mCallback != null) {
            request.mCallback.onFailure(call, exception);
        }
    }
}
