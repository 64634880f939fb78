/*
 * Decides from current connectivity and the request's download flag whether a download may
 * continue or must be set aside. When Wi-Fi is required but the connection is not Wi-Fi, the
 * request goes to the secondary store and the task is cancelled. With no network, a
 * network-requiring request goes to the secondary store if it needs Wi-Fi and to the primary store
 * otherwise; any other request fails with 900.
 */
package app;

import android.content.Context;
import android.support.annotation.NonNull;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.depend.download2.common.DownloadFlag;

public class NetworkInterceptor implements Interceptor2<DownloadFinishTask> {

    @Override
    public void process(@NonNull DownloadFinishTask downloadTask) {
        Context context = AppContextHolder.getContext();
        // Without a context no check can be made, so the download proceeds.
        if (context == null) {
            return;
        }
        int downloadFlag = downloadTask.getDownloadFlag2();

        if (NetworkUtils.isNetworkAvailable(context)) {
            if (DownloadFlag.isWIFIRequired(downloadFlag) && !NetworkUtils.isWifiNetworkType(context)) {
                // 需要WIFI但环境没WIFI，停止下载，等待处理
                RequestStore.secondaryStore.put2(downloadTask.getRequest());
                downloadTask.clearRecord();
                downloadTask.cancel();
            }
            // Any available network satisfies a request that does not need Wi-Fi, so it proceeds.
            return;
        }
        if (DownloadFlag.isNetworkRequired(downloadFlag)) {
            if (DownloadFlag.isWIFIRequired(downloadFlag)) {
                // WIFI环境下再下载（分离下载）
                RequestStore.secondaryStore.put2(downloadTask.getRequest());
            } else {
                // 网络环境下再下载（分离下载）
                RequestStore.primaryStore.put2(downloadTask.getRequest());
            }
            downloadTask.clearRecord();
        } else {
            downloadTask.fail(900);
        }
        downloadTask.cancel();
    }
}
