/*
 * Decides, at most once a day, whether a SAU update check runs with its dialog shown or silently.
 * checkVersionUpdate first passes three gates: the background setting, updater support, and a
 * 24-hour throttle on RunConfig's last check time. It then picks the foreground updater when
 * enough days have passed since the last shown dialog for the current show count, and the
 * background one otherwise. Both updaters get a SauCheckCallback that updates the same RunConfig
 * counters this class reads.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.HashMap;
import java.util.Map;

public class SauUpdateChecker {

    private static final Map<Integer, Integer> showIntervalMap = new HashMap<Integer, Integer>();

    private boolean isNightMode = false;

    /**
     * 已弹出次数 -> 下次弹出所需的最小间隔天数, Integer.MAX_VALUE 表示不再弹出
     */
    static {
        showIntervalMap.put(0, 0);
        showIntervalMap.put(1, 1);
        showIntervalMap.put(2, 3);
        showIntervalMap.put(3, 5);
        showIntervalMap.put(4, 7);
        showIntervalMap.put(5, Integer.MAX_VALUE);
    }

    private int getShowIntervalDays() {
        // Counts with no entry, such as 6, give null and so 0 days, which allows a shown check at
        // once.
        Integer intervalDayObject = showIntervalMap.get(RunConfig.getSauShowCountInKbd());
        return (null == intervalDayObject ? 0 : intervalDayObject);
    }

    final Context context;
    final VersionDialog foregroundUpdater;
    private final VersionDialog backgroundUpdater;

    public SauUpdateChecker(Context context) {
        this.context = context;
        this.foregroundUpdater = createUpdater(false);
        this.backgroundUpdater = createUpdater(true);
        // Night mode is captured here so onConfigurationChanged can react only to a real change.
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        isNightMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public void checkVersionUpdate() {
        if (!AssistSettings.isBlcBackground()) {
            if (Logging.isDebugLogging()) {
                Logging.i("VersionUpdateBySauInKbd", "checkShowVersionUpdateDialog");
            }
            return;
        }

        if (!foregroundUpdater.isSupported()) {
            if (Logging.isDebugLogging()) {
                Logging.i("VersionUpdateBySauInKbd", "not support SauUpdate");
            }
            return;
        }

        long currentTime = System.currentTimeMillis();
        long lastCheckSauNewVersionTime = RunConfig.getLastCheckSauNewVersionTime();
        long moreCheckInterval = currentTime - lastCheckSauNewVersionTime;
        long minCheckInterval = 24 * 60 * 60 * 1000;
        // The absolute difference also blocks checks when the stored time lies less than a day in
        // the future.
        if (Math.abs(moreCheckInterval) < minCheckInterval) {
            if (Logging.isDebugLogging()) {
                Logging.i("VersionUpdateBySauInKbd", "less than min interval " + minCheckInterval + ", last check time: " + TimeUtils.getSimpleDateFormatTime(lastCheckSauNewVersionTime));
            }
            return;
        }
        // Stored before the check starts, so a check that later fails still uses up the day.
        RunConfig.setLastCheckSauNewVersionTime(currentTime);

        long lastShowTime = RunConfig.getSauLastShowTimeInKbd();
        int showIntervalDays = getShowIntervalDays();
        // The product is int arithmetic: the largest day count reaching it, 7, gives 604,800,000
        // ms, within range, and MAX_VALUE is ruled out before multiplying. Example: count 2 means
        // 3 days, so at least 259,200,000 ms must have passed since the last shown dialog.
        if (Integer.MAX_VALUE != showIntervalDays && Math.abs(currentTime - lastShowTime) >= 24 * 60 * 60 * 1000 * showIntervalDays) {
            if (Logging.isDebugLogging()) {
                Logging.i("VersionUpdateBySauInKbd", "xianshi check");
            }
            foregroundUpdater.startCheck();
        } else {
            if (Logging.isDebugLogging()) {
                Logging.i("VersionUpdateBySauInKbd", "silence check, less than show interval " + showIntervalDays + " day, last check time: " + TimeUtils.getSimpleDateFormatTime(lastShowTime));
            }
            backgroundUpdater.startCheck();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean newNightMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        // Only the foreground updater is told of a night-mode change.
        if (isNightMode != newNightMode) {
            if (null != foregroundUpdater) {
                foregroundUpdater.onUiModeChanged();
            }
        }
        isNightMode = newNightMode;
    }

    private VersionDialog createUpdater(boolean silencedCheck) {
        // The silent updater gets the application context; the foreground one gets the context
        // passed in.
        Context realContext = silencedCheck ? context.getApplicationContext() : context;
        return new VersionDialogBuilder(realContext, StyleRes2.AppOplusDialog)
                .setCallback(new SauCheckCallback(this, silencedCheck))
                .setType(1).build();
    }
}
