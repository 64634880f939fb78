package app;

import com.iflytek.inputmethod.depend.download2.DownloadHelper;
import com.iflytek.inputmethod.depend.download2.callback.RequestCallback;

/**
 * The user confirmed a DownloadHelper download: it starts.
 */
public class ShowConfirmCallback implements Runnable {
    private final DownloadHelper helper;
    private final RequestCallback callback;

    public ShowConfirmCallback(DownloadHelper helper, RequestCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Passes on the callback that came with the request, so the start reports go where the
        // request asked.
        helper.performStart(callback);
    }
}
