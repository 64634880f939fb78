package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Record of a load request: its type, key, time stamp, optional duration and
 * the callbacks registered for it.
 */
final class LoadRecord<T> {
    private int type;
    private long time;
    private String key;
    private long duration;
    private List<LoadCallback<T>> callbacks;

    /**
     * Creates a record for the given type and key. An empty key is stored as "0".
     */
    LoadRecord(int type, String key, long time) {
        // type, key and time are set once here; duration stays 0 unless the four-argument
        // constructor sets it.
        this.type = type;
        // Null and empty keys both normalize to "0", so matches treats them as the same request as
        // an explicit "0".
        this.key = TextUtils.isEmpty(key) ? "0" : key;
        this.time = time;
        this.callbacks = new ArrayList<>();
    }

    /**
     * Creates a record including an extra duration component. A non-positive duration is stored as 0.
     */
    LoadRecord(int type, String key, long duration, long time) {
        this(type, key, time);
        // Negative durations collapse to 0, so a record built with -5 matches a lookup with
        // duration 0.
        this.duration = duration > 0 ? duration : 0L;
    }

    /** @return the request type this record represents */
    int getType() {
        return type;
    }

    /** @return the time stamp associated with this record */
    long getTime() {
        return time;
    }

    /**
     * Adds a caller-provided callback to the record if not already present.
     */
    void addCallback(LoadCallback<T> callback) {
        // Null callbacks are dropped and a callback already present (by equals) is not added
        // twice.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Returns the list of callbacks registered on this record.
     */
    List<LoadCallback<T>> getCallbacks() {
        // The live list is returned, so callers that modify it change this record's registrations.
        return callbacks;
    }

    /**
     * Checks whether this record matches the given request parameters.
     */
    boolean matches(int type, String key) {
        // The incoming key is normalized the same way as in the constructor so null, "" and "0"
        // compare equal.
        String recordKey = TextUtils.isEmpty(key) ? "0" : key;
        return (type == this.type && TextUtils.equals(this.key, recordKey));
    }

    /**
     * Checks whether this record matches the given request parameters,
     * including the duration component.
     */
    boolean matchesWithDuration(int type, String key, long duration) {
        String recordKey = TextUtils.isEmpty(key) ? "0" : key;
        // Normalized like the constructor: a lookup with duration -1 matches a record created with
        // 0.
        long recordDur = duration > 0 ? duration : 0L;
        return (type == this.type && TextUtils.equals(this.key, recordKey)
                && this.duration == recordDur);
    }

    /**
     * @return true if the key is the default "0" and no duration is set.
     */
    boolean isDefaultKey() {
        // Records with the default key split into two groups: duration 0 here, positive duration
        // in hasDuration; both are false for any other key.
        return (TextUtils.equals(key, "0") && duration == 0);
    }

    /**
     * @return true if the key is the default "0" and a positive duration is set.
     */
    boolean hasDuration() {
        return (TextUtils.equals(key, "0") && duration > 0);
    }
}
