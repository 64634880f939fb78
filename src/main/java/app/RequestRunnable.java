/*
 * Runs a prepared SimpleGetRequest when executed; an IOException from execute is caught and
 * dropped, so the caller gets no failure signal.
 */
package app;

import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;

import java.io.IOException;

public final class RequestRunnable implements Runnable {
    final SimpleGetRequest request;
    public RequestRunnable(SimpleGetRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        try {
            request.execute();
        } catch (IOException ignore) {
        }
    }
}
