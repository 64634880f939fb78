package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Follows the battery (ACTION_BATTERY_CHANGED) for the silent downloads: whether it charges and
 * its level in percent; the registered callback hears each change.
 */
public final class BatteryMonitor {

    /**
     * Written when a battery broadcast arrives and read from any thread, hence volatile.
     */
    private static volatile boolean charging;
    /**
     * Reads as 100 until a broadcast with a valid level arrives.
     */
    private static volatile int level = 100;
    private static BroadcastReceiver receiver;

    private BatteryMonitor() {
    }

    public static synchronized void register(Context context, final BatteryCallback callback) {
        // While a receiver is registered, further calls are ignored, so a second callback is never
        // added.
        if (context == null || receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                update(intent);
                if (callback != null) {
                    // A receiver registered without a handler runs on the main thread, so the
                    // callback does too.
                    callback.onBatteryChanged(charging, level);
                }
            }
        };
        // the battery broadcast is sticky: its last state comes back at once
        Intent sticky = context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        update(sticky);
    }

    public static synchronized void unregister(Context context) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // already gone
        }
        // Cleared even if unregistering failed, so register works again.
        receiver = null;
    }

    public static synchronized boolean isRegistered() {
        return receiver != null;
    }

    public static boolean isCharging() {
        return charging;
    }

    /**
     * Battery level in percent.
     */
    public static int getLevel() {
        return level;
    }

    static void update(Intent intent) {
        if (intent == null) {
            return;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging.
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int raw = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing level or a zero scale keeps the last level. For example, raw 45 at scale 50
        // gives 90.
        if (raw >= 0 && scale > 0) {
            level = raw * 100 / scale;
        }
    }
}
