package app;

/**
 * Told by BatteryMonitor each time the battery state changes.
 */
public interface BatteryCallback {

    /**
     * batteryLevel is in percent, the same value BatteryMonitor.getLevel gives.
     */
    void onBatteryChanged(boolean isBatteryCharging, int batteryLevel);
}
