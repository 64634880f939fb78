/*
 * Activates the download bundle. On start it creates a DownloadService and publishes binderManager
 * under the DownloadBinderManager interface name; on stop it withdraws that service, kills the
 * remote listener list and unbinds the download service. As an OnDownloadTaskListener it relays
 * added, progress, removed and status-changed events to every registered IDownloadTaskListener.
 * The static getters expose the service and the listener list through an instance.
 */
package com.iflytek.inputmethod.download;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.DownloadBinderManagerImpl;
import app.DownloadService;

import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.interfaces.DownloadBinderManager;
import com.iflytek.inputmethod.depend.download.interfaces.IDownloadTaskListener;
import com.iflytek.inputmethod.depend.download.interfaces.OnDownloadTaskListener;

public class BundleActivatorImpl implements BundleActivator,
        OnDownloadTaskListener {
    /**
     * Created when the field is initialised, so it exists before start has created
     * downloadManager.
     */
    public DownloadBinderManager binderManager = new DownloadBinderManagerImpl(this);
    public DownloadService downloadManager;
    /**
     * RemoteCallbackList tracks remote listeners and drops ones whose process has died.
     */
    public RemoteCallbackList<IDownloadTaskListener> taskListeners = new RemoteCallbackList<IDownloadTaskListener>();

    /**
     * Returns null until start has run.
     */
    public static DownloadService getDownloadManager(BundleActivatorImpl impl) {
        return impl.downloadManager;
    }

    public static RemoteCallbackList<IDownloadTaskListener> getTaskListeners(BundleActivatorImpl impl) {
        return impl.taskListeners;
    }

    @Override
    public void start(BundleContext context) {
        downloadManager = new DownloadService(context);
        context.publishService(DownloadBinderManager.class.getName(),
                binderManager);
    }

    @Override
    public void stop(BundleContext context) {
        // The published manager is withdrawn before the listener list and service behind it are
        // torn down.
        context.removeService(DownloadBinderManager.class.getName());

        if (taskListeners != null) {
            // kill unregisters every callback; setting the field to null makes each relay method
            // below skip its broadcast afterwards.
            taskListeners.kill();
            taskListeners = null;
        }

        // Detaching the listener stops further download events from reaching this activator after
        // shutdown.
        downloadManager.setOnDownloadTaskListener(null);
        downloadManager.unbindServices();
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
        if (taskListeners != null) {
            // beginBroadcast snapshots the current listeners and must be paired with
            // finishBroadcast before another broadcast can begin. A RemoteException from one dead
            // listener is skipped so the rest are still notified.
            final int N = taskListeners.beginBroadcast();
            for (int i = 0; i < N; ++i) {
                try {
                    taskListeners.getBroadcastItem(i).onAdded(info);
                } catch (RemoteException e) {
                }
            }
            taskListeners.finishBroadcast();
        }
    }

    @Override
    public void onProgress(DownloadObserverInfo info) {
        if (taskListeners != null) {
            // Same snapshot-and-relay pattern as onAdded, forwarding progress updates.
            final int N = taskListeners.beginBroadcast();
            for (int i = 0; i < N; ++i) {
                try {
                    taskListeners.getBroadcastItem(i).onProgress(info);
                } catch (RemoteException e) {
                }
            }
            taskListeners.finishBroadcast();
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {
        if (taskListeners != null) {
            // Same snapshot-and-relay pattern, forwarding task removal.
            final int N = taskListeners.beginBroadcast();
            for (int i = 0; i < N; ++i) {
                try {
                    taskListeners.getBroadcastItem(i).onRemoved(info);
                } catch (RemoteException e) {
                }
            }
            taskListeners.finishBroadcast();
        }
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        if (taskListeners != null) {
            // Same snapshot-and-relay pattern, forwarding status changes; finishBroadcast below
            // releases the snapshot.
            final int N = taskListeners.beginBroadcast();
            for (int i = 0; i < N; ++i) {
                try {
                    taskListeners.getBroadcastItem(i).onStatusChanged(info);
                } catch (RemoteException e) {
                }
            }
            taskListeners.finishBroadcast();
        }
    }

}
