/*
 * Handles battery change callbacks but ignores the passed charging flag and level.
 * SilentDownloadManager.isBatteryOk decides instead, and when it fails, running silent downloads
 * are stopped and scheduling is refreshed.
 */
package app;

import com.iflytek.common.util.log.Logging;

final class BatteryStateListener implements BatteryCallback {

    /**
     * 电池电量变化回调
     */
    @Override
    public void onBatteryChanged(boolean isBatteryCharging, int batteryLevel) {
        if (!SilentDownloadManager.isBatteryOk()) {
            if (Logging.isDebugLogging()) {
                Logging.w("SilentlyDownload", "bad battery, stop current silently downloading!");
            }
            SilentDownloadManager.stopRunningTasks();
            SilentDownloadManager.refreshSchedule();
        }
    }

}
