/*
 * Shows the accumulated mobile traffic, Wi-Fi traffic and usage time kept by the main process on a
 * preference screen, and lets the user refresh or clear them. The constructor binds the
 * main-process service; bindPreferences looks up the preferences and fills their summaries only
 * once the page is shown and the service is set, whichever of onShow or the connection comes last.
 * Clicking the statistics entry refreshes the summaries; clicking the clear entry zeroes the
 * stored values first.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class TrafficStatisticsPreferences extends BaseAssistDialog implements Preference.OnPreferenceClickListener {

    private Context context;

    private boolean resumed;

    /**
     * 获取主进程接口
     */
    IMainProcess mainProcess;

    private Preference trafficStatisticsPref;

    private Preference mobileTotalPref;

    private Preference wifiTotalPref;

    private Preference timeTotalPref;

    private Preference clearPref;

    private BundleContext bundleContext;

    private BundleServiceListener mainListener = new TrafficMainProcessListener(this);

    /**
     * The context must be a PreferenceActivity, since bindPreferences casts it to look up
     * preferences.
     */
    public TrafficStatisticsPreferences(Context context, BundleContext bundleContext) {
        this.context = context;
        resumed = false;
        this.bundleContext = bundleContext;
        this.bundleContext.bindService(IMainProcess.class.getName(), mainListener);
    }

    public int getViewType() {
        return 4352;
    }

    public View getView() {
        return null;
    }

    public void setState2(int subViewType) {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onShow(Intent bundle, boolean clearMemory) {
        resumed = true;
        bindPreferences();
    }

    final void bindPreferences() {
        // Both onShow and the service connection call this; only the later of the two gets past
        // the check and does the binding.
        if (resumed == false || mainProcess == null) {
            return;
        }
        // Each preference is found by a key string from resources; only the statistics and clear
        // entries get this page as click listener.
        trafficStatisticsPref = ((PreferenceActivity) context).findPreference(context.getString(StringRes4.setting_traffic_statistics_key));
        trafficStatisticsPref.setOnPreferenceClickListener(this);
        mobileTotalPref = ((PreferenceActivity) context).findPreference(context.getString(StringRes4.setting_traffic_use_mobile_total_key));
        wifiTotalPref = ((PreferenceActivity) context).findPreference(context.getString(StringRes4.setting_traffic_use_wifi_total_key));
        timeTotalPref = ((PreferenceActivity) context).findPreference(context.getString(StringRes4.setting_traffic_use_time_total_key));
        clearPref = ((PreferenceActivity) context).findPreference(context.getString(StringRes4.setting_traffic_statistics_clear_key));
        clearPref.setOnPreferenceClickListener(this);
        updateSummaries();
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        // mainProcess stays set after unbinding, but resumed is false, so a late bindPreferences
        // does nothing.
        bundleContext.unBindService(mainListener);
        resumed = false;
    }

    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Returns the layout resource for this page, not a pixel width.
     */
    public int getWidth() {
        return LayoutResIds.traffic_statistics_settings;
    }

    /**
     * Returns the title string resource, not a height.
     */
    public int getHeight() {
        return StringRes4.setting_traffic_statistics;
    }

    /**
     * Returns true for the two handled preferences and false otherwise, leaving other clicks to
     * default handling.
     */
    public boolean onPreferenceClick(Preference preference) {
        if (preference == trafficStatisticsPref) {
            updateSummaries();
        } else if (preference == clearPref) {
            // Zeroes seven stored values, then refreshes; the first three are the keys that
            // updateSummaries reads (16386, 16387, 12290).
            mainProcess.setFloat(16386, 0);
            mainProcess.setFloat(16387, 0);
            mainProcess.setLong(12290, 0);
            mainProcess.setFloat(16388, 0);
            mainProcess.setFloat(16389, 0);
            mainProcess.setInt(4113, 0);
            mainProcess.setString(20481, "");
            updateSummaries();
        } else {
            return false;
        }
        return true;
    }

    /**
     * 更新手机流量、wifi流量和使用时长的显示
     */
    private void updateSummaries() {
        // Reads mainProcess directly, so it must be set; bindPreferences checks this before the
        // first call and before the click listeners are attached.
        mobileTotalPref.setSummary(formatTraffic(mainProcess.getFloat(16386)));
        wifiTotalPref.setSummary(formatTraffic(mainProcess.getFloat(16387)));
        timeTotalPref.setSummary(formatDuration(mainProcess.getLong(12290)));
    }

    private String formatDuration(long time) {
        // Treats time as seconds and splits it into hours, minutes and seconds; e.g. 3725 gives 1,
        // 2 and 5.
        int hour = (int) (time / 3600);
        int min = (int) ((time % 3600) / 60);
        int sec = (int) ((time % 3600) % 60);
        return String.format(context.getString(StringRes4.setting_duration_time), hour, min, sec);
    }

    private String formatTraffic(float trafficf) {
        // Picks the largest unit the value strictly exceeds and prints three decimals; e.g.
        // 1572864 is above 1024*1024 and prints 1.500MB, while exactly 1048576 is not above it and
        // prints 1024.000KB.
        if (trafficf > 1024f * 1024f * 1024f) {
            return String.format("%.3fGB", trafficf / (1024f * 1024f * 1024f));
        } else if (trafficf > 1024f * 1024f) {
            return String.format("%.3fMB", trafficf / (1024f * 1024f));
        } else {
            return String.format("%.3fKB", trafficf / (1024f));
        }
    }
}
