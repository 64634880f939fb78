/*
 * Static helpers that apply removal and listing to both RequestStore instances, the primary store
 * first and then the secondary store.
 */
package app;

import android.support.annotation.NonNull;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

final class RequestStores {
    //删除一个指定请求
    static void removeRequest(@NonNull String url) {
        RequestStore.primaryStore.removeRequest(url);
        RequestStore.secondaryStore.removeRequest(url);
    }

    //删除指定Type的请求
    static void removeRequestsByType(int type) {
        RequestStore.primaryStore.removeRequestsByType(type);
        RequestStore.secondaryStore.removeRequestsByType(type);
    }

    //清空请求
    static void clearRequests() {
        RequestStore.primaryStore.clearRequests();
        RequestStore.secondaryStore.clearRequests();
    }

    @NonNull
    static DownloadRequestInfo[] getAllRequests() {
        DownloadRequestInfo[] primaryResult = RequestStore.primaryStore.getRequests();
        DownloadRequestInfo[] secondaryResult = RequestStore.secondaryStore.getRequests();
        // Concatenates primary requests, then secondary ones: 2 primary and 1 secondary request
        // give an array of 3, with the secondary request at index 2. A URL held in both stores
        // appears twice.
        DownloadRequestInfo[] allRequests = new DownloadRequestInfo[primaryResult.length + secondaryResult.length];
        System.arraycopy(primaryResult, 0, allRequests, 0, primaryResult.length);
        System.arraycopy(secondaryResult, 0, allRequests, primaryResult.length, secondaryResult.length);
        return allRequests;
    }
}
