package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.SilentlyEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Hands an SilentlyDownloadBatteryLimited event from the download process to every listener of RemoteDownloadHelper's
 * dispatcher, on the main thread.
 */
public class SilentlyDownloadBatteryLimitedRunnable implements Runnable {
    private final RemoteDownloadHelper.SilentlyDownloadEventDispatcher dispatcher;
    private final DownloadRequestInfo requestInfo;
    /**
     * Handed to every listener unchanged.
     */
    private final int batteryLimit;

    public SilentlyDownloadBatteryLimitedRunnable(RemoteDownloadHelper.SilentlyDownloadEventDispatcher dispatcher, DownloadRequestInfo requestInfo, int batteryLimit) {
        this.dispatcher = dispatcher;
        this.requestInfo = requestInfo;
        this.batteryLimit = batteryLimit;
    }

    @Override
    public void run() {
        // The listener list is read when the task runs, not when it is posted. A listener
        // registered in between still gets this battery event.
        for (SilentlyEventListener listener : dispatcher.mListeners) {
            listener.onSilentlyDownloadBatteryLimited(requestInfo, batteryLimit);
        }
    }
}
