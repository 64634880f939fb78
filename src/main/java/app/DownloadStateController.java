package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finishes what a stop asked for: a download stopped with "delete" is removed once its task has
 * stopped. Also pauses the downloads when the network may not be used.
 */
public class DownloadStateController extends DownloadEventAdapter {

    /**
     * Maps a url to whether its stop should also remove it. Each entry is used once, by the next
     * stop event for that url.
     */
    private final Map<String, Boolean> stopStates = new ConcurrentHashMap<String, Boolean>();

    private volatile boolean networkEnabled = true;

    public void setStopState(String url, boolean delete) {
        if (url != null) {
            stopStates.put(url, delete);
        }
    }

    public void setNetworkState(boolean enabled) {
        networkEnabled = enabled;
        // Turning the network back on resumes nothing; only turning it off acts.
        if (!enabled) {
            DownloadManager.INSTANCE.pauseAll();
        }
    }

    public boolean isNetworkEnabled() {
        return networkEnabled;
    }

    @Override
    public void onDownloadStopped(@NonNull DownloadRequestInfo requestInfo, @Nullable DownloadResultInfo info) {
        super.onDownloadStopped(requestInfo, info);
        // remove, not get, so one stop request applies to one stop event. A url with no entry is
        // only stopped.
        Boolean delete = stopStates.remove(requestInfo.getUrl());
        if (delete != null && delete) {
            DownloadManager.INSTANCE.removeDownload(requestInfo.getUrl());
        }
    }
}
