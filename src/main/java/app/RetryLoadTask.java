/*
 * Each run either asks the manager to load the fonts again, passing the load callback and this
 * task itself, or, once retries are used up, reports failure to the callback.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;

class RetryLoadTask extends RetryTask {
    final ListLoadCallback callback;
    final FontManagerImpl manager;

    RetryLoadTask(FontManagerImpl manager, int maxRetry, ListLoadCallback callback) {
        super(maxRetry);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    protected void attempt() {
        manager.loadFontsWithRetry(callback, this);
    }

    @Override
    protected void onFailed() {
        // Called only after every allowed attempt has been used.
        callback.onLoadFail();
    }
}
