// Stand-in for the weak-network checker library's analyser (not served by any registry). It keeps
// its listeners, loggers and started state; without the library's probes it never finds a weak
// network, so it reports nothing.
package com.iflytek.inputmethod.weaknet.checker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WeakNetAnalyser {
    private static boolean debug;

    private final Context context;
    /** The host's handle, kept for the library's probes. */
    private final Object callback;
    private final List<WeakNetListener> listeners = new ArrayList<>();
    private final List<WeakNetLogger> loggers = new ArrayList<>();
    private boolean started;

    public WeakNetAnalyser(Context context, Object callback) {
        this.context = context;
        this.callback = callback;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public synchronized void addWeakNetListener(WeakNetListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeWeakNetListener(WeakNetListener listener) {
        listeners.remove(listener);
    }

    public synchronized void setWeakNetLogger(WeakNetLogger logger) {
        if (logger != null && !loggers.contains(logger)) {
            loggers.add(logger);
        }
    }

    public synchronized void removeWeakNetLogger(WeakNetLogger logger) {
        loggers.remove(logger);
    }

    public synchronized void startWeakNetAnalyse() {
        started = true;
    }

    public synchronized void stopWeakNetAnalyse() {
        started = false;
    }

    public synchronized boolean isStarted() {
        return started;
    }
}
