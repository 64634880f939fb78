package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the download state of each app URL for the app pages, and tells the listeners of a URL
 * when the download service reports a change of its state or progress.
 */
public class DownloadManager2 extends DownloadTaskCallBack {

    /**
     * A URL with no entry reads as NORMAL; entries leave the map only on clear.
     */
    private final Map<String, DownloadState> states = new HashMap<String, DownloadState>();

    private final Map<String, List<DownloadStateListener>> listeners = new HashMap<String, List<DownloadStateListener>>();

    /**
     * The last known state of the URL; NORMAL when nothing is known about it.
     */
    public synchronized DownloadState getState(String url) {
        DownloadState state = states.get(url);
        return state == null ? DownloadState.NORMAL : state;
    }

    public synchronized void setState(String url, DownloadState state) {
        // A null or empty URL is ignored, so no state is ever kept under it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        states.put(url, state);
        // Listeners run on the caller's thread with this object's lock held; calling back into
        // this object re-enters the same lock.
        for (DownloadStateListener listener : getListeners(url)) {
            listener.onStateChanged(state);
        }
    }

    public synchronized void addListener(String url, DownloadStateListener listener) {
        if (TextUtils.isEmpty(url) || listener == null) {
            return;
        }
        List<DownloadStateListener> list = listeners.get(url);
        if (list == null) {
            list = new ArrayList<DownloadStateListener>();
            listeners.put(url, list);
        }
        // Adding the same listener twice keeps one entry.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(String url, DownloadStateListener listener) {
        List<DownloadStateListener> list = listeners.get(url);
        if (list != null) {
            list.remove(listener);
            // An emptied list is dropped, so a URL without listeners leaves no entry.
            if (list.isEmpty()) {
                listeners.remove(url);
            }
        }
    }

    public synchronized void clear() {
        states.clear();
        listeners.clear();
    }

    private List<DownloadStateListener> getListeners(String url) {
        List<DownloadStateListener> list = listeners.get(url);
        // A copy, so a listener may add or remove listeners while it is being notified.
        return list == null ? new ArrayList<DownloadStateListener>() : new ArrayList<DownloadStateListener>(list);
    }

    /**
     * Status 1 waits in the queue, 2 and 3 are running, 5 is paused; any other status leaves the
     * button as a plain download button.
     */
    private static DownloadState toState(int status) {
        switch (status) {
            case 1:
                return DownloadState.PENDING;
            case 2:
            case 3:
                return DownloadState.DOWNLOADING;
            case 5:
                return DownloadState.PAUSED;
            default:
                return DownloadState.NORMAL;
        }
    }

    private static int toProgress(DownloadObserverInfo info) {
        // A zero total gives 0 rather than dividing by zero.
        if (info.getTotleBytes() == 0) {
            return 0;
        }
        // Multiplies before dividing, so 300 of 1200 bytes gives 300 * 100 / 1200 = 25 rather than
        // 0.
        return (int) (info.getCurrentBytes() * 100 / info.getTotleBytes());
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
        if (info != null) {
            setState(info.getUrl(), toState(info.getStatus()));
        }
    }

    @Override
    public void onProgress(DownloadObserverInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            return;
        }
        // Progress is computed before taking the lock; only the update and the notifications hold
        // it.
        int progress = toProgress(info);
        synchronized (this) {
            getState(info.getUrl()).setProgress(progress);
            for (DownloadStateListener listener : getListeners(info.getUrl())) {
                listener.onProgressChanged(progress);
            }
        }
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        if (info != null) {
            DownloadState state = toState(info.getStatus());
            // Progress is set before setState, so listeners told of the new state can already read
            // it.
            state.setProgress(toProgress(info));
            setState(info.getUrl(), state);
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {
        if (info != null) {
            // A removed download reads as NORMAL again; its entry stays in the map.
            setState(info.getUrl(), DownloadState.NORMAL);
        }
    }
}
