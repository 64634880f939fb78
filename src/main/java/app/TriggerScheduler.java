package app;

import android.content.Context;

/**
 * Calls its callback once at a scheduled time; a new schedule replaces the pending one.
 */
public interface TriggerScheduler {

    /**
     * Gives the scheduler its context and the callback it will call.
     */
    void init(Context context, TriggerCallback callback);

    /**
     * @param triggerTime wall-clock time (System.currentTimeMillis) to call back at; a past time
     *                    calls back at once
     */
    void schedule(long triggerTime);

    void cancel();
}
