/*
 * Notification settings screen hosted in a preference activity. The constructor binds the
 * main-process and assist-process services. Once both are connected and the page is shown,
 * refreshPreferences finds the check boxes, hides two of them based on remote config, and loads
 * their states from AssistSettings and the main process. onPreferenceClick logs toggles, opens the
 * skin subscribe page or counts rapid push clicks. onPause writes every check box state back to
 * the same stores, and onDestroy unbinds both services.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;

import java.util.TreeMap;

public class NotificationSettingPage extends BaseAssistDialog implements Preference.OnPreferenceClickListener {
    protected Context context;
    private BundleContext bundleContext;
    private CheckBoxPreference hotwordNotificationPref;
    private CheckBoxPreference searchNotificationPref;
    private CheckBoxPreference versionNotificationPref;
    private CheckBoxPreference pushNotificationPref;
    private CheckBoxPreference appUpdNotificationPref;
    private CheckBoxPreference smartCardPref;
    private CheckBoxPreference adRedPacketPref;
    private Preference themeSubscribePref;
    /**
     * Set only by refreshPreferences; while false the preference fields may still be null, so
     * onPause skips saving.
     */
    private boolean prefsInitialized = false;
    /**
     * True between onShow and onPause; refreshPreferences does nothing while it is false.
     */
    private boolean visible;
    /**
     * Start of the current rapid-click window on the push check box, in milliseconds; clickCount
     * counts the clicks inside that window.
     */
    private long lastClickTime = 0;
    private int clickCount = 0;

    /**
     * Filled in by the listener classes when the services connect; null until then.
     */
    IMainProcess mainProcess;
    AssistProcessService assistService;

    private SettingViewController dispatcher;

    public NotificationSettingPage(Context c, BundleContext bundleContext, SettingViewManager me) {
        context = c;
        this.bundleContext = bundleContext;
        // The listener fields declared further down are already set here, because field
        // initializers run before the constructor body.
        this.bundleContext.bindService(IMainProcess.class.getName(), mainProcessListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistProcessListener);
        dispatcher = me;
    }

    @Override
    public int getViewType() {
        return 3328;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setState2(int state) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onShow(Intent intent, boolean restore) {
        visible = true;
        refreshPreferences();
    }

    @Override
    public void onPause() {
        visible = false;
        // The hotword, push and app-update states go to AssistSettings; the search, smart card and
        // ad red packet states go to the main process.
        if (prefsInitialized) {
            AssistSettings.setBoolean("setting_hotword_notification_enable", hotwordNotificationPref.isChecked());
            AssistSettings.setBoolean("push_notification_enable_key", pushNotificationPref.isChecked());
            AssistSettings.setAppUpdNotificationEnable(appUpdNotificationPref.isChecked());
            if(mainProcess != null) {
                mainProcess.setBoolean(8224, searchNotificationPref.isChecked());
                // Either optional box may be null if its preference was not found in the screen.
                if (smartCardPref != null)
                    mainProcess.setBoolean(20541, smartCardPref.isChecked());
                if (adRedPacketPref != null)
                    mainProcess.setBoolean(20542, adRedPacketPref.isChecked());
            }
            if(mainProcess!=null){
                // 3 enables version notifications, 0 disables them
                mainProcess.setInt(4119,
                        versionNotificationPref.isChecked()?3:0);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding both listeners stops later connection callbacks from refreshing a destroyed
        // page.
        bundleContext.unBindService(assistProcessListener);
        bundleContext.unBindService(mainProcessListener);
    }

    @Override
    public int getWidth() {
        // Returns the page's layout resource id, not a width.
        return LayoutResIds.notification_settings;
    }

    @Override
    public int getHeight() {
        // Returns the title string resource id, not a height.
        return StringRes4.setting_notification_title;
    }

    /**
     * Called from onShow and from both service listeners, so it may run several times. Each run
     * looks the preferences up again and reloads their checked states.
     */
    final void refreshPreferences() {
        if (visible && mainProcess != null && assistService != null) {
            hotwordNotificationPref =
                    (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference(context.getString(StringRes4.setting_notification_enable_key));
            searchNotificationPref =
                    (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference(context.getString(StringRes4.setting_search_notification_enable_key));
            versionNotificationPref =
                    (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference(context.getString(StringRes4.setting_version_notification_enable_key));
            pushNotificationPref =
                    (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference(context.getString(StringRes4.setting_push_notification_enable_key));
            appUpdNotificationPref =
                    (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference(context.getString(StringRes4.setting_app_upd_notification_enable_key));
            smartCardPref = (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference(context.getString(StringRes4.setting_search_smart_card_enable_key));
            adRedPacketPref = (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference(context.getString(StringRes4.setting_notice_ad_red_packet_enable_key));
            themeSubscribePref = ((SysPreferenceActivity) context).findPreference(context.getString(StringRes4.setting_notice_theme_subscribe_key));
            // The smart card box is removed unless all three config values equal 1; for example,
            // values 1, 1, 0 remove it. The field still holds the removed preference, so the later
            // setChecked call and onPause keep using it.
            if (smartCardPref != null
                    && (1 != BlcConfig.getConfigValue("110137")
                    || 1 != BlcConfig.getConfigValue("110087") || 1 != BlcConfig.getConfigValue("010099"))) {
                ((SysPreferenceActivity) context).getPreferenceScreen().removePreference(smartCardPref);
            }
            // The same rule applies to the ad red packet box, with its own third config key.
            if (adRedPacketPref != null
                    && (1 != BlcConfig.getConfigValue("110137")
                    || 1 != BlcConfig.getConfigValue("110087") || 1 != BlcConfig.getConfigValue("010101"))) {
                ((SysPreferenceActivity) context).getPreferenceScreen().removePreference(adRedPacketPref);
            }

            prefsInitialized = true;

            hotwordNotificationPref.setChecked(AssistSettings.getBoolean(
                    "setting_hotword_notification_enable", false));
            boolean  binderChecked= false,smartCardChecked= false,adRedPacketChecked= false;
            if(mainProcess!=null) {
                binderChecked = mainProcess.getBoolean(8224);
                smartCardChecked = mainProcess.getBoolean(20541);
                adRedPacketChecked = mainProcess.getBoolean(20542);
            }
            searchNotificationPref.setChecked(binderChecked);
            searchNotificationPref.setOnPreferenceClickListener(this);

            pushNotificationPref.setChecked(AssistSettings.getBoolean(
                    "push_notification_enable_key", false));
            pushNotificationPref.setOnPreferenceClickListener(this);

            appUpdNotificationPref.setChecked(AssistSettings.getBoolean(
                    "app_upd_notification_enable_key", false));
            appUpdNotificationPref.setOnPreferenceClickListener(this);
            if(smartCardPref!=null){
                smartCardPref.setChecked(smartCardChecked);
                smartCardPref.setOnPreferenceClickListener(this);
            }
            if(adRedPacketPref!=null){
                adRedPacketPref.setChecked(adRedPacketChecked);
                adRedPacketPref.setOnPreferenceClickListener(this);
            }

            // This is the same key SkinSubscribePage writes, read with the same default of true,
            // so the summary matches that page's switch.
            boolean subscribe =
                    AssistSettings.getBoolean("skin_subscribe_enable_key", true);
            int stringResId = subscribe ? StringRes4.setting_enabled : StringRes4.setting_disabled;
            themeSubscribePref.setSummary(stringResId);
            themeSubscribePref.setOnPreferenceClickListener(this);

            int versionNotification;
            if(mainProcess!=null){
                versionNotification = mainProcess.getInt(4119);
            }else{
                versionNotification = 3;
            }
            // Google channel builds show the box unchecked whatever is stored; otherwise it is
            // checked only when the stored value is 3.
            versionNotificationPref.setChecked(!Settings.isGoogleChannel() && (versionNotification ==  3));
        }
    }

    /**
     * These are the listeners bound in the constructor and unbound in onDestroy; each one calls
     * refreshPreferences on connection.
     */
    private BundleServiceListener mainProcessListener = new MainProcessListener9(this);

    private BundleServiceListener assistProcessListener = new AssistProcessListener4(this);

    @Override
    public void onWindowFocusChanged(boolean visible) {
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Stays false for the theme subscribe and push branches, and for any other key.
        boolean result = false;
        final String key = preference.getKey();
        if (TextUtils.equals(context.getString(StringRes4.setting_search_notification_enable_key),
                key)) {
            TreeMap<String, String> logMap = new TreeMap<String, String>();
            logMap.put("opcode", "FT21005");
            if(searchNotificationPref.isChecked()){
                logMap.put("d_switch", "on");
                // Turning search notifications on also sets 8228 to true; turning them off leaves
                // 8228 unchanged.
                mainProcess.setBoolean(8228, true);
            }else{
                logMap.put("d_switch", "off");
            }
            logMap.put("d_entrance", "setting");
            // Each logged entry is a sorted map, for example opcode FT21005, d_entrance setting
            // and d_switch on.
            LogAgent.collectOpLog(logMap, "oplog_settle");
            result = true;
        } else if (TextUtils.equals(
                context.getString(StringRes4.setting_app_upd_notification_enable_key), key)) {
            TreeMap<String, String> logMap = new TreeMap<String, String>();
            logMap.put("opcode", "FT87009");
            if(appUpdNotificationPref.isChecked()){
                logMap.put("d_switch", "on");
            }else{
                logMap.put("d_switch", "off");
            }
            logMap.put("d_entrance", "setting");
            LogAgent.collectOpLog(logMap, "oplog_settle");
            result = true;
        }else if (TextUtils.equals(
                context.getString(StringRes4.setting_notice_theme_subscribe_key), key)) {
            // 20992 is the skin subscribe page's view type
            dispatcher.switchTo(20992, 1, null);
        } else if (TextUtils
                .equals(context.getString(StringRes4.setting_push_notification_enable_key), key)) {
            // four clicks within 2 seconds of each other force a notification fetch
            long time = System.currentTimeMillis();
            // lastClickTime moves only when a window resets, so all four clicks must fall within
            // 2000 ms of the first one. Clicks at 0, 500, 1200 and 1900 ms fire the fetch, but
            // clicks at 0, 1500 and 2500 ms start a new window at 2500.
            if (time - lastClickTime > 2000) {
                lastClickTime = time;
                clickCount = 1;
            } else {
                ++clickCount;
                // Only the fourth click fires the fetch; a fifth click in the same window gives 5
                // and does nothing.
                if (clickCount == 4 && assistService != null) {
                    assistService.getNotifyCompulsively();
                }
            }
        }

        return result;
    }

}
