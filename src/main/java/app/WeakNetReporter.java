package app;

import android.content.Context;

import com.iflytek.inputmethod.weaknet.checker.NetDetectLog;
import com.iflytek.inputmethod.weaknet.checker.WeakNetStateLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the weak-network checker's state and detection records through the callback given to
 * init; before init, records are dropped.
 */
public final class WeakNetReporter {
    /**
     * Every read and write happens inside a static synchronized method, under the class lock.
     */
    private static WeakNetCallback sCallback;

    private WeakNetReporter() {
    }

    /**
     * context is not kept. A later init replaces the callback, and init with null stops recording
     * again.
     */
    public static synchronized void init(Context context, WeakNetCallback callback) {
        sCallback = callback;
    }

    public static synchronized void saveStateLog(WeakNetStateLog log) {
        if (sCallback == null || log == null) {
            return;
        }
        Map<String, String> record = new HashMap<String, String>();
        // Every value is stored as a string under a fixed key.
        record.put("type", String.valueOf(log.getWeakNetType()));
        record.put("time", String.valueOf(log.getTime()));
        record.put("trigger", String.valueOf(log.getTriggerType()));
        sCallback.onLog("weaknet_state", record);
    }

    public static synchronized void saveDetectLog(NetDetectLog log) {
        if (sCallback == null || log == null) {
            return;
        }
        Map<String, String> record = new HashMap<String, String>();
        // The whole detection record is flattened to its toString under one key.
        record.put("detect", log.toString());
        sCallback.onLog("weaknet_detect", record);
    }
}
