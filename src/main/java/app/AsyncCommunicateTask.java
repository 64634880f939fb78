package app;

import com.iflytek.inputmethod.common.ipc.AsyncBinderCallback;
import com.iflytek.inputmethod.common.ipc.BinderCallback;
import com.iflytek.inputmethod.common.ipc.BinderFucker;

/**
 * Runs an asynchronous binder call on a worker thread: the callback gets the binder object once
 * the service is bound, or onBinderFailed when it can't be reached.
 */
public class AsyncCommunicateTask implements Runnable {

    private final BinderFucker fucker;
    private final AsyncBinderCallback callback;

    public AsyncCommunicateTask(BinderFucker fucker, AsyncBinderCallback callback) {
        this.fucker = fucker;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Success is known only through the TRUE the lambda returns. Any other result, null
            // included, counts as failure.
            Boolean done = fucker.communicate((BinderCallback<Boolean>) binderObject -> {
                callback.onBinderReady(binderObject);
                return Boolean.TRUE;
            }, Boolean.FALSE);
            if (!Boolean.TRUE.equals(done)) {
                callback.onBinderFailed(null);
            }
        } catch (InterruptedException e) {
            // Interruption reports failure with the exception, while other failures pass null.
            callback.onBinderFailed(e);
        }
    }
}
