package app;

import com.iflytek.common.lib.net.request.NetRequest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * Hands the outcome of an enqueued call back to its NetRequest: the parsed body on success, the
 * error otherwise.
 */
public class EnqueueCallback implements Callback {

    private final NetRequest request;

    public EnqueueCallback(NetRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        request.callFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        byte[] bytes;
        try {
            bytes = request.parseResponse(response);
        } catch (Throwable t) {
            request.callFailure(call, t);
            return;
        } finally {
            response.close();
        }
        request.callSuccess(call, bytes);
    }
}
