package app;

import com.iflytek.common.lib.net.request.NetRequest;

import okhttp3.Call;

/**
 * Delivers a request's success to its callback on the thread that runs it.
 */
public class SuccessRunnable implements Runnable {

    private final NetRequest request;
    private final Call call;
    private final byte[] response;

    public SuccessRunnable(NetRequest request, Call call, byte[] response) {
        this.request = request;
        this.call = call;
        this.response = response;
    }

    @Override
    public void run() {
        if (!request.canceled && request.mCallback != null) {
            request.mCallback.onSuccess(call, response);
        }
    }
}
