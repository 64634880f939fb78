/*
 * Restarts the downloads waiting in RequestStore when the network comes back. Connectivity events
 * from ConnectivityMonitor go first to a DelayedNetChangeListener, which waits until the state has
 * been stable for 3000 ms before calling onConnectivityChanged here. That method drains the
 * primary store on any connection, and also the secondary store on Wi-Fi, resubmitting each
 * request through DownloadManager. RequestStore's map starts and stops this monitoring as it gains
 * its first request and loses its last.
 */
package app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

final class NetChangeMonitor implements ConnectivityMonitor.ConnectivityListener {
    static final NetChangeMonitor INSTANCE = new NetChangeMonitor();

    public NetChangeMonitor() {}

    /**
     * The listener registered with ConnectivityMonitor is this debouncing wrapper, not this object
     * itself.
     */
    public ConnectivityMonitor.ConnectivityListener netListener = new DelayedNetChangeListener(this);

    synchronized void startMonitoring() {
        if (Logging.isDebugLogging()) {
            Logging.d("DownloadNetManager", "start monitor net change");
        }
        if (netListener == null) {
            netListener = new DelayedNetChangeListener(this);
        }
        // Registration needs the context that DownloadManager.init stores; with no context,
        // nothing is registered.
        Context context = AppContextHolder.getContext();
        if (context != null) {
            ConnectivityMonitor.INSTANCE.register(context, netListener);
        }
    }

    synchronized void stopMonitoring() {
        if (Logging.isDebugLogging()) {
            Logging.d("DownloadNetManager", "stop monitor net change");
        }
        if (netListener != null) {
            Context context = AppContextHolder.getContext();
            if (context != null) {
                ConnectivityMonitor.INSTANCE.unregister(context, netListener);
            }
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected, int connType) {
        if (isConnected) {
            // 当网络连接上后重新开始下载
            DownloadRequestInfo[] requests = RequestStore.primaryStore.takeAllRequests();
            for (DownloadRequestInfo requestInfo : requests) {
                restartDownload(requestInfo);
            }
            // Wifi通知也将手机网络下载重新开始下载
            if (connType == ConnectivityManager.TYPE_WIFI) {
                DownloadRequestInfo[] secondaryRequests = RequestStore.secondaryStore.takeAllRequests();
                for (DownloadRequestInfo request : secondaryRequests) {
                    restartDownload(request);
                }
            }
        }
    }

    public void restartDownload(@NonNull DownloadRequestInfo request) {
        DownloadManager.INSTANCE.startDownload(
                request.getUrl(),
                request.getSaveDirPath(),
                request.getSaveName(),
                request.getDownloadType(), request.getDownloadFlag(), request.getExtraBundle());
    }

    public static final class DelayedNetChangeListener implements ConnectivityMonitor.ConnectivityListener {
        @NonNull
        public ConnectivityMonitor.ConnectivityListener delegate;
        public long lastChangeTime;
        public boolean connected;
        public int networkType;
        public Handler handler;

        DelayedNetChangeListener(@NonNull ConnectivityMonitor.ConnectivityListener listener) {
            this.delegate = listener;
            // The handler is bound to the main looper, so the delegate is called on the main
            // thread.
            this.handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onConnectivityChanged(boolean isConnected, int connType) {
            // Each change overwrites the saved state and cancels any pending delivery, so a burst
            // of changes produces one callback carrying the last state. For example, connect,
            // disconnect and connect within one second deliver only the final connect.
            lastChangeTime = System.currentTimeMillis();
            connected = isConnected;
            networkType = connType;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new DelayedNetChangeTask(this), 3000);
        }
    }
}
