package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * TriggerScheduler on the main looper: the callback runs on the main thread while the process
 * lives.
 */
public class DefaultTriggerScheduler implements TriggerScheduler, Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private volatile TriggerCallback callback;

    @Override
    public void init(Context context, TriggerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void schedule(long triggerTime) {
        // Only one trigger is pending at a time; a new schedule replaces the earlier one.
        handler.removeCallbacks(this);
        // A time already past runs on the next loop. The delay is fixed now, so later wall-clock
        // changes don't move it.
        handler.postDelayed(this, Math.max(0L, triggerTime - System.currentTimeMillis()));
    }

    @Override
    public void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Read once so a concurrent init can't swap the callback mid-call.
        TriggerCallback current = callback;
        if (current != null) {
            current.onTrigger();
        }
    }
}
