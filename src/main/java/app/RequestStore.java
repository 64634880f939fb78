/*
 * Holds download requests waiting for the network, keyed by URL, in two shared stores.
 * NetChangeMonitor restarts primary requests on any reconnection and secondary requests only on
 * Wi-Fi. Each store's map is a RequestMap, which starts network monitoring when it gets its first
 * request and stops it when it becomes empty.
 */
package app;

import android.support.annotation.NonNull;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class RequestStore {
    /**
     * 网络连接恢复时（任意网络）重新下载的请求
     */
    public static final RequestStore primaryStore = new RequestStore();

    /**
     * 仅在切换到wifi网络时重新下载的请求
     */
    public static final RequestStore secondaryStore = new RequestStore();

    public Map<String, DownloadRequestInfo> requests = new RequestMap();

    //添加一个请求（重复的会被覆盖）
    public void put2(@NonNull DownloadRequestInfo request) {
        // The URL is the key, so a second request for the same URL replaces the first and does not
        // start monitoring again.
        requests.put(request.getUrl(), request);
    }

    //删除一个指定请求
    void removeRequest(String url) {
        requests.remove(url);
    }

    //删除指定Type的请求
    void removeRequestsByType(int type) {
        // Keys are collected first and removed afterwards, so each removal goes through
        // RequestMap.remove and its empty check.
        List<String> keysToRemove = new ArrayList<String>();
        for (Map.Entry<String, DownloadRequestInfo> next : requests.entrySet()) {
            if (next.getValue().getDownloadType() == type) {
                keysToRemove.add(next.getKey());
            }
        }
        for (String key : keysToRemove) {
            requests.remove(key);
        }
    }

    //清空请求
    void clearRequests() {
        requests.clear();
    }

    @NonNull
    DownloadRequestInfo[] getRequests() {
        return requests.values().toArray(new DownloadRequestInfo[0]);
    }

    @NonNull
    DownloadRequestInfo[] takeAllRequests() {
        // Takes a snapshot of the values, then clears the map, which stops monitoring.
        DownloadRequestInfo[] result = getRequests();
        requests.clear();
        return result;
    }

    /**
     * 有请求时开始监听网络变化，请求清空后停止监听
     */
    public static final class RequestMap extends AbstractMap<String, DownloadRequestInfo> {
        public Map<String, DownloadRequestInfo> map;

        RequestMap() {
            map = new ConcurrentHashMap<String, DownloadRequestInfo>();
        }

        @Override
        public Set<Entry<String, DownloadRequestInfo>> entrySet() {
            return map.entrySet();
        }

        @Override
        public DownloadRequestInfo put(String url, DownloadRequestInfo requestInfo) {
            // map.put returns the previous value, and null means the URL was new. onFirstAdded
            // then starts monitoring only if the map now holds exactly one entry: the first URL
            // gives size 1 and starts it, a second gives size 2 and does nothing.
            DownloadRequestInfo newRequest = map.put(url, requestInfo);
            if (newRequest == null) {
                onFirstAdded();
            }
            return newRequest;
        }

        @Override
        public void putAll(Map<? extends String, ? extends DownloadRequestInfo> m) {
            map.putAll(m);
            // putAll always runs the size check, so it starts monitoring only when the map ends up
            // with exactly one entry.
            onFirstAdded();
        }

        @Override
        public DownloadRequestInfo remove(Object key) {
            DownloadRequestInfo requestInfo = map.remove(key);
            if (requestInfo != null) {
                onLastRemoved();
            }
            return requestInfo;
        }

        @Override
        public void clear() {
            map.clear();
            // clear always runs the empty check, so it stops monitoring even when the map was
            // already empty.
            onLastRemoved();
        }

        public void onFirstAdded() {
            if (map.size() == 1) {
                NetChangeMonitor.INSTANCE.startMonitoring();
            }
        }

        public void onLastRemoved() {
            if (map.size() == 0) {
                NetChangeMonitor.INSTANCE.stopMonitoring();
            }
        }
    }
}
