package app;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.download2.common.DownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The download manager's own thread: runs the DownloadManager.MSG_* commands one after another and
 * hands every download event to the registered listeners, in the order they were added.
 */
public final class DownloadDispatcher {

    private static final String TAG = "DownloadDispatcher";

    /**
     * One download event, given to each listener in turn.
     */
    public interface Event {
        void dispatch(@NonNull DownloadEventListener listener);
    }

    /**
     * Changed only in handle, which runs on the dispatcher thread; readers elsewhere take copies.
     */
    private static final List<DownloadEventListener> listeners = new ArrayList<DownloadEventListener>();

    private static HandlerThread thread;

    private static Handler handler;

    private DownloadDispatcher() {
    }

    /**
     * Creates the thread on first use, and again after release has cleared it; the lock keeps it
     * to one thread.
     */
    private static synchronized Handler getHandler() {
        if (handler == null) {
            thread = new HandlerThread("download-dispatcher");
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    handle(msg);
                }
            };
        }
        return handler;
    }

    public static void sendMessage(@NonNull Message msg) {
        // Message.obtain(msg) queues a copy, so the caller may reuse or recycle its own message.
        getHandler().sendMessage(Message.obtain(msg));
    }

    /**
     * Gives the event to every listener, on the dispatcher thread.
     */
    public static void post(@NonNull final Event event) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Iterates a copy, so listeners added or removed during dispatch count only from
                // the next event.
                for (DownloadEventListener listener : new ArrayList<DownloadEventListener>(listeners)) {
                    event.dispatch(listener);
                }
            }
        });
    }

    /**
     * Runs the work on the dispatcher thread.
     */
    static void execute(@NonNull Runnable work) {
        getHandler().post(work);
    }

    /**
     * The listeners that also take install events (used by DownloadListenerRegistry).
     */
    static List<DownloadEventListener> getListeners() {
        // A copy, so callers can neither change the list nor see later changes.
        return new ArrayList<DownloadEventListener>(listeners);
    }

    /**
     * Stops the thread once the commands queued so far are done.
     */
    public static synchronized void release() {
        // quitSafely still runs the commands already due; the next send after this starts a new
        // thread.
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }

    private static void handle(Message msg) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "handle message " + msg.what);
        }
        // Each case casts msg.obj to the type its sender must put there; a wrong type throws on
        // this thread.
        switch (msg.what) {
            case DownloadManager.MSG_START_DOWNLOAD:
                new PreDownloadTask((DownloadRequestInfo) msg.obj).runActions();
                break;
            case DownloadManager.MSG_REMOVE_WAITING:
                remove((String) msg.obj);
                break;
            case DownloadManager.MSG_REMOVE_ALL_WAITING:
                removeAll();
                break;
            case DownloadManager.MSG_STOP_TASK: {
                // args[0] is the URL and args[1] whether to delete the fetched part; args[1] is
                // unboxed, so it must not be null.
                Object[] args = (Object[]) msg.obj;
                stop((String) args[0], (Boolean) args[1]);
                break;
            }
            case DownloadManager.MSG_STOP_TASKS_BY_TYPE: {
                Object[] args = (Object[]) msg.obj;
                // args[0] is the download type, unboxed, so neither argument may be null.
                stopByType((Integer) args[0], (Boolean) args[1]);
                break;
            }
            case DownloadManager.MSG_STATE_NETWORK:
                // A restricted network pauses what is running; parked requests wait for the
                // connectivity change that starts them again.
                if ((Boolean) msg.obj) {
                    pauseAll();
                }
                break;
            case DownloadManager.MSG_PAUSE_TASK: {
                // Pausing stops without deleting; a URL with no running task is ignored.
                DownloadTask task = DownloadTaskManager.INSTANCE.findTask((String) msg.obj);
                if (task != null) {
                    task.stop(false);
                }
                break;
            }
            case DownloadManager.MSG_PAUSE_ALL_TASKS:
                pauseAll();
                break;
            case DownloadManager.MSG_CONTINUE_TASK:
                resume((String) msg.obj);
                break;
            case DownloadManager.MSG_ADD_LISTENER:
                // Adding a listener twice has no effect, and removing one not present is ignored.
                if (!listeners.contains(msg.obj)) {
                    listeners.add((DownloadEventListener) msg.obj);
                }
                break;
            case DownloadManager.MSG_REMOVE_LISTENER:
                listeners.remove(msg.obj);
                break;
            case DownloadManager.MSG_RELEASE:
                // Each listener is released and its tasks cleared before the list is emptied, so
                // later events reach no old listener.
                for (DownloadEventListener listener : listeners) {
                    if (listener instanceof Releasable) {
                        ((Releasable) listener).release();
                    }
                    if (listener instanceof TaskHolder) {
                        ((TaskHolder) listener).clearTasks();
                    }
                }
                listeners.clear();
                break;
            default:
                break;
        }
    }

    private static void pauseAll() {
        for (DownloadTask task : DownloadTaskManager.INSTANCE.getAllTasks()) {
            task.stop(false);
        }
    }

    /**
     * Starts a stopped or failed download again from what the manager knows of it.
     */
    private static void resume(String url) {
        // An unknown URL, or one with a running task, is ignored, so a repeated continue starts no
        // second task.
        DownloadInfo info = DownloadManager.INSTANCE.getTaskInfo(url);
        if (info == null || DownloadTaskManager.INSTANCE.findTask(url) != null) {
            return;
        }
        // A new request is built from the stored info, keeping its save path, name, type, flag and
        // extras.
        DownloadRequestInfo request = new DownloadRequestInfo(info.getUrl(), info.getSaveDirPath(),
                info.getSaveName(), info.getDownloadType(), info.getDownloadFlag(), info.getExtraBundle());
        new PreDownloadTask(request).runActions();
    }

    private static void stop(final String url, boolean delete) {
        DownloadTask task = DownloadTaskManager.INSTANCE.findTask(url);
        if (task != null) {
            DownloadManager.INSTANCE.setStopState(url, delete);
            task.stop(delete);
            return;
        }
        // A download with no running task is deleted through remove, which reports it removed to
        // the listeners.
        if (delete) {
            remove(url);
            return;
        }
        // Not running: a request parked for the network is stopped where it waits.
        final DownloadInfo info = DownloadManager.INSTANCE.getTaskInfo(url);
        RequestStores.removeRequest(url);
        // Listeners hear of the stop only when the manager still knows the URL.
        if (info != null) {
            DownloadResultHandler.notifyStopped(info, null);
        }
    }

    private static void stopByType(final int type, boolean delete) {
        for (DownloadTask task : DownloadTaskManager.INSTANCE.getTasksByType(type)) {
            task.stop(delete);
        }
        // Without delete the tasks are only stopped, and no removal is reported.
        if (delete) {
            DownloadTaskManager.INSTANCE.removeTasksByType(type);
            // The infos go to listeners as the removed requests; the event is queued behind this
            // command, so listeners hear it after it returns.
            final DownloadInfo[] infos = DownloadManager.INSTANCE.getTaskInfosByType(type);
            post(new Event() {
                @Override
                public void dispatch(@NonNull DownloadEventListener listener) {
                    listener.onDownloadTypeRemoved(infos, type);
                }
            });
        }
    }

    private static void remove(final String url) {
        DownloadTask task = DownloadTaskManager.INSTANCE.findTask(url);
        // A waiting download has no task, so its stored info is passed as the request; it is null
        // when the URL is unknown.
        DownloadRequestInfo request = null;
        if (task != null) {
            request = task.requestInfo;
            task.stop(true);
            DownloadTaskManager.INSTANCE.removeTaskByUrl(url);
        } else {
            request = DownloadManager.INSTANCE.getTaskInfo(url);
        }
        final DownloadRequestInfo removed = request;
        post(new Event() {
            @Override
            public void dispatch(@NonNull DownloadEventListener listener) {
                listener.onDownloadRemoved(removed, url);
            }
        });
    }

    private static void removeAll() {
        for (DownloadTask task : DownloadTaskManager.INSTANCE.getAllTasks()) {
            task.stop(true);
        }
        // Every task is stopped with delete before the whole list is dropped.
        DownloadTaskManager.INSTANCE.removeAllTasks();
        post(new Event() {
            @Override
            public void dispatch(@NonNull DownloadEventListener listener) {
                listener.onDownloadAllRemoved();
            }
        });
    }
}
