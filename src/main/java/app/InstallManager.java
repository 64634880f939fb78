package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadInstallListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Install side of the download service: listeners hear install start and end through
 * DownloadListenerRegistry. A started install is remembered by its file path until the client
 * reports the result with onInstallFinish.
 */
public final class InstallManager {

    /**
     * Both sides key by absolute path, so a relative filePath matches whenever it resolves to the
     * same absolute path.
     */
    private static final Map<String, DownloadRequestInfo> pendingInstalls = new HashMap<String, DownloadRequestInfo>();

    private static final DownloadInstallListener tracker = new DownloadInstallListener() {
        @Override
        public void onInstallStart(@NonNull DownloadRequestInfo requestInfo, @NonNull File file) {
            synchronized (pendingInstalls) {
                // A second start for the same file replaces the first request.
                pendingInstalls.put(file.getAbsolutePath(), requestInfo);
            }
        }

        @Override
        public void onInstallCompleted(@NonNull DownloadRequestInfo requestInfo, @Nullable File file, int resultCode) {
        }
    };

    static {
        // Registered in the class initializer, so tracking begins at the first use of
        // InstallManager. Starts before that are never matched.
        DownloadListenerRegistry.register(tracker);
    }

    private InstallManager() {
    }

    public static void addListener(@NonNull DownloadInstallListener listener) {
        DownloadListenerRegistry.register(listener);
    }

    public static void removeListener(@NonNull DownloadInstallListener listener) {
        DownloadListenerRegistry.unregister(listener);
    }

    /**
     * The client finished installing filePath: the listeners hear the result. A file whose install
     * start was never seen is ignored.
     */
    public static void onInstallFinish(String filePath, int patchType, String dexPath, int result) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        DownloadRequestInfo requestInfo;
        synchronized (pendingInstalls) {
            // Removing the entry means a second finish for the same file is ignored.
            requestInfo = pendingInstalls.remove(file.getAbsolutePath());
        }
        if (requestInfo != null) {
            DownloadListenerRegistry.notifyInstallCompleted(requestInfo, file, result);
        }
    }
}
