package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadInstallListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Install events of downloaded files: they go to the listeners registered here and to the download
 * listeners that also listen to installs, each once, on the dispatcher thread.
 */
public final class DownloadListenerRegistry {

    /**
     * Guarded by the class lock; targets reads it only through a copy.
     */
    private static final List<DownloadInstallListener> listeners = new ArrayList<DownloadInstallListener>();

    private DownloadListenerRegistry() {
    }

    public static synchronized void register(@NonNull DownloadInstallListener listener) {
        // A listener registered twice is kept once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void unregister(@NonNull DownloadInstallListener listener) {
        listeners.remove(listener);
    }

    private static synchronized Set<DownloadInstallListener> targets() {
        // LinkedHashSet keeps the registered listeners first, in order, and drops a listener that
        // is both registered here and a download listener, so it hears each event once.
        Set<DownloadInstallListener> targets = new LinkedHashSet<DownloadInstallListener>(listeners);
        for (DownloadEventListener listener : DownloadDispatcher.getListeners()) {
            if (listener instanceof DownloadInstallListener) {
                targets.add((DownloadInstallListener) listener);
            }
        }
        return targets;
    }

    public static void notifyInstallStart(@NonNull final DownloadRequestInfo request, @NonNull final File file) {
        // Runs on the dispatcher thread, after the commands already queued there.
        DownloadDispatcher.execute(new Runnable() {
            @Override
            public void run() {
                // Targets are collected when the runnable runs, not when notify is called, so a
                // listener registered in between still hears it.
                for (DownloadInstallListener target : targets()) {
                    target.onInstallStart(request, file);
                }
            }
        });
    }

    /**
     * resultCode is passed to every target unchanged.
     */
    public static void notifyInstallCompleted(@NonNull final DownloadRequestInfo request, @Nullable final File file,
            final int resultCode) {
        DownloadDispatcher.execute(new Runnable() {
            @Override
            public void run() {
                for (DownloadInstallListener target : targets()) {
                    target.onInstallCompleted(request, file, resultCode);
                }
            }
        });
    }
}
