package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Drops the requests parked for the network (RequestStores) when their downloads are removed or
 * stopped, so a coming network does not start them again.
 */
public class DownloadRecordListener extends DownloadEventAdapter {

    @Override
    public void onDownloadStopped(@NonNull DownloadRequestInfo requestInfo, @Nullable DownloadResultInfo info) {
        super.onDownloadStopped(requestInfo, info);
        // A stopped download loses its parked request too, so a returning network does not start
        // it again.
        RequestStores.removeRequest(requestInfo.getUrl());
    }

    @Override
    public void onDownloadRemoved(@Nullable DownloadRequestInfo requestInfo, @NonNull String url) {
        super.onDownloadRemoved(requestInfo, url);
        RequestStores.removeRequest(url);
    }

    @Override
    public void onDownloadTypeRemoved(@NonNull DownloadRequestInfo[] requestInfos, int downloadType) {
        super.onDownloadTypeRemoved(requestInfos, downloadType);
        // Drops by type, so parked requests of that type that are not in requestInfos go as well.
        RequestStores.removeRequestsByType(downloadType);
    }

    @Override
    public void onDownloadAllRemoved() {
        super.onDownloadAllRemoved();
        // Every parked request goes, matching the removal of every download.
        RequestStores.clearRequests();
    }
}
