package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.figi.BundleEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the bundle event listeners that bundle versions changed: a process whose bundles changed
 * sends the "action_bundle_enabled" broadcast (notifyChanged); the main process's dispatcher
 * receives it and calls its listeners on the main thread.
 */
public class ListenerDispatcher {
    static final String ACTION_BUNDLE_ENABLED = "action_bundle_enabled";

    private final Context context;
    private final MainBundleConfig config;
    private final List<BundleEventListener> listeners = new ArrayList<>();
    /**
     * Posting to the main looper makes listeners run on the main thread after onReceive has
     * returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ListenerDispatcher(Context context, MainBundleConfig config) {
        this.context = context;
        this.config = config;
        try {
            // If registration throws, this dispatcher never hears the broadcast, though listeners
            // can still be added. The error is logged only when BundleLogger.isDebug().
            context.registerReceiver(new EnabledReceiver(), new IntentFilter(ACTION_BUNDLE_ENABLED));
        } catch (RuntimeException e) {
            if (BundleLogger.isDebug()) {
                BundleLogger.logError("ListenerDispatcher", "register receiver failed", e);
            }
        }
    }

    public static void notifyChanged(Context context, String processName) {
        Intent intent = new Intent(ACTION_BUNDLE_ENABLED);
        // Limited to this app's package, so other apps don't receive the broadcast.
        intent.setPackage(context.getPackageName());
        intent.putExtra("process", processName);
        context.sendBroadcast(intent);
    }

    public void addListener(BundleEventListener listener) {
        synchronized (listeners) {
            // A listener added twice is kept only once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(BundleEventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    void dispatchChanged() {
        List<BundleEventListener> copy;
        synchronized (listeners) {
            // Listeners are called on a copy, outside the lock, so one may add or remove listeners
            // inside onChanged without a ConcurrentModificationException.
            copy = new ArrayList<>(listeners);
        }
        for (BundleEventListener listener : copy) {
            listener.onChanged();
        }
    }

    private final class EnabledReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchChanged();
                }
            });
        }
    }
}
