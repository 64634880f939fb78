/*
 * Runnable that defers a BaseBlcRequest's enqueue call to whichever thread or executor runs it.
 */
package app;

import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;

public final class EnqueueRequestRunnable implements Runnable {

    final BaseBlcRequest request;

    public EnqueueRequestRunnable(BaseBlcRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        this.request.enqueue();
    }
}
