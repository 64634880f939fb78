package app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-url record of the silent download tries, kept in shared preferences: how many were made,
 * how many of them over a mobile network, and whether the task is done with. A task is given up
 * after MAX_ATTEMPTS tries or MAX_FAILURES failed downloads.
 */
public class SilentAttemptStore {

    /** The task may be tried. */
    public static final int STATE_PENDING = 0;
    /** The task used up its tries. */
    public static final int STATE_ATTEMPTS_EXCEEDED = 1;
    /** The task failed too often. */
    public static final int STATE_FAILURES_EXCEEDED = 2;

    private static final String PREF_NAME = "silent_download_attempts";
    private static final int MAX_ATTEMPTS = 10;
    private static final int MAX_FAILURES = 3;

    private final SharedPreferences prefs;

    public SilentAttemptStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public synchronized int getState(String url) {
        // Failures are checked first, so a task over both limits reports STATE_FAILURES_EXCEEDED.
        if (prefs.getInt(url + "#failures", 0) >= MAX_FAILURES) {
            return STATE_FAILURES_EXCEEDED;
        }
        // Example: the tenth recorded attempt makes this true. Three recorded failures stop the
        // task sooner.
        if (getAttemptCount(url) >= MAX_ATTEMPTS) {
            return STATE_ATTEMPTS_EXCEEDED;
        }
        return STATE_PENDING;
    }

    public synchronized int getAttemptCount(String url) {
        // Keys are the url plus a suffix, such as url + "#attempts", so each url has its own three
        // counters.
        return prefs.getInt(url + "#attempts", 0);
    }

    /**
     * How many tries went over a mobile network; after one, the task waits for wifi.
     */
    public synchronized int getDownloadedSize(String url) {
        return prefs.getInt(url + "#mobile", 0);
    }

    public synchronized void recordAttempt(String url, boolean onWifi) {
        SharedPreferences.Editor editor = prefs.edit();
        // Read, then write. Synchronized keeps concurrent calls on this instance from losing an
        // increment. Every try counts, on wifi or not.
        editor.putInt(url + "#attempts", getAttemptCount(url) + 1);
        if (!onWifi) {
            editor.putInt(url + "#mobile", getDownloadedSize(url) + 1);
        }
        editor.apply();
    }

    public synchronized void recordFailure(String url) {
        prefs.edit().putInt(url + "#failures", prefs.getInt(url + "#failures", 0) + 1).apply();
    }

    /**
     * The task is done: its record is dropped.
     */
    public synchronized void recordSuccess(String url) {
        // Removing all three keys puts the url back at STATE_PENDING with zero counts.
        prefs.edit().remove(url + "#attempts").remove(url + "#mobile").remove(url + "#failures").apply();
    }
}
