package app;

import com.iflytek.inputmethod.depend.download2.SilentlyEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells the silent download listeners (the download process's stub among them) what became of
 * each silent download try.
 */
public class SilentEventNotifier {

    /**
     * Copy-on-write: each notify walks a snapshot, so a listener may add or remove itself mid-loop
     * without ConcurrentModificationException. A listener added twice is called once.
     */
    private final Set<SilentlyEventListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(SilentlyEventListener listener) {
        // Null is dropped here, so the loops never meet a null listener.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(SilentlyEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * After release, notifications reach no one until listeners are added again.
     */
    public void release() {
        listeners.clear();
    }

    /**
     * The task used up its tries and is not tried again.
     */
    public void notifyAbandoned(DownloadRequestInfo task) {
        // A listener that throws ends the loop, and the listeners after it miss the event. The
        // same holds for every notify method.
        for (SilentlyEventListener listener : listeners) {
            listener.onSilentlyDownloadCountExceed(task);
        }
    }

    /**
     * Both counts go to the listeners exactly as the caller gives them.
     */
    public void notifyNetworkUnavailable(DownloadRequestInfo task, int attemptCount, int mobileAttempts) {
        for (SilentlyEventListener listener : listeners) {
            listener.onSilentlyDownloadNetworkLimited(task, attemptCount, mobileAttempts);
        }
    }

    public void notifyBadBattery(DownloadRequestInfo task, int attemptCount) {
        for (SilentlyEventListener listener : listeners) {
            listener.onSilentlyDownloadBatteryLimited(task, attemptCount);
        }
    }

    public void notifyCdnLimited(DownloadRequestInfo task, int attemptCount) {
        for (SilentlyEventListener listener : listeners) {
            listener.onSilentlyDownloadCDNLimited(task, attemptCount);
        }
    }

    public void notifyStarted(DownloadRequestInfo task, int attemptCount) {
        for (SilentlyEventListener listener : listeners) {
            listener.onSilentlyDownloadStart(task, attemptCount);
        }
    }

    public void notifySuccess(DownloadRequestInfo task, int attemptCount) {
        for (SilentlyEventListener listener : listeners) {
            listener.onSilentlyDownloadSuccess(task, attemptCount);
        }
    }

    public void notifyFailed(DownloadRequestInfo task, int attemptCount) {
        for (SilentlyEventListener listener : listeners) {
            listener.onSilentlyDownloadFailed(task, attemptCount);
        }
    }
}
