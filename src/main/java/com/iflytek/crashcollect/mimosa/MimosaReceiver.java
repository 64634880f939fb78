package com.iflytek.crashcollect.mimosa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Debug;

import com.iflytek.apmlib.util.dump.HprofShrinker;
import com.iflytek.common.util.log.Logging;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;

/**
 * Memory monitor: when the screen goes off and the Java heap of this process is above the
 * configured share of its limit, the heap is dumped and shrunk (primitive array contents cleared)
 * into the app's cache directory, at most once per configured interval. Registered at runtime
 * while MimosaConfig is enabled.
 */
public final class MimosaReceiver extends BroadcastReceiver {
    private static final String TAG = "crashcollector_MimosaReceiver";
    private static MimosaReceiver receiver;

    /**
     * The receiver is registered on the application context so it outlives the caller. A second
     * call does nothing while one is held.
     */
    public static synchronized void register(Context context) {
        if (receiver != null || context == null) {
            return;
        }
        receiver = new MimosaReceiver();
        try {
            context.getApplicationContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        } catch (RuntimeException e) {
            // Clearing the field lets a later call try again.
            receiver = null;
        }
    }

    public static synchronized void unregister(Context context) {
        if (receiver == null || context == null) {
            return;
        }
        try {
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (RuntimeException e) {
            // was not registered
        }
        // The field is cleared even if unregistering failed, so register can start over.
        receiver = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Context appContext = context.getApplicationContext();
        final MimosaConfig config = MimosaConfig.getInstance(appContext);
        if (!config.isEnabled()) {
            return;
        }
        Runtime rt = Runtime.getRuntime();
        long used = rt.totalMemory() - rt.freeMemory();
        long now = System.currentTimeMillis();
        // With a 512 MB heap limit and a ratio of 0.85, a dump needs at least about 435 MB in use.
        if (used < rt.maxMemory() * config.getHeapRatio()
                || Math.abs(now - config.getLastDumpTime()) < config.getIntervalMillis()) {
            return;
        }
        // The time is stamped before the dump starts. Another screen-off meanwhile then starts no
        // second dump, and a failed dump still waits a full interval.
        config.setLastDumpTime(now);
        // onReceive runs on the main thread, and dumping the heap is slow, so it runs on the
        // executor instead.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dumpAndShrink(appContext);
            }
        });
    }

    private static void dumpAndShrink(Context context) {
        File dir = new File(context.getCacheDir(), "mimosa");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File raw = new File(dir, "heap.hprof");
        File shrunk = new File(dir, "heap_shrink.hprof");
        try {
            Debug.dumpHprofData(raw.getAbsolutePath());
            HprofShrinker.getInstance().parse(raw, shrunk);
        } catch (Throwable t) {
            // A failed dump or shrink leaves no partial shrunk file. Only heap_shrink.hprof is
            // ever kept, because the raw dump is deleted in every case.
            shrunk.delete();
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "dump heap fail", t);
            }
        } finally {
            raw.delete();
        }
    }
}
