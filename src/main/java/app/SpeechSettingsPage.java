/*
 * Binds the speech settings screen of a host SysPreferenceActivity to values kept in the main
 * process under integer keys, and runs the offline speech resource download. The constructor binds
 * the main and assist services. initPreferences does nothing until both mainProcess and
 * assistProcess are non-null and the page is visible. It then looks up each preference by its
 * string key, loads its value and registers this page as listener, and it removes optional items
 * whose remote config flag is not 1. The download path runs checkAndStartSpeech,
 * checkWifiAndDownload, startDownloadOrFetch, then either resumes a known download or sends a
 * protobuf request. handleResFileResult turns that request's result into handler messages that
 * show an error or call startDownload.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.preference.COUIJumpPreference;
import com.garberex.appcompat.preference.COUIListPreference;
import com.garberex.appcompat.preference.COUISwitchPreference;
import com.iflytek.common.lib.net.request.NetRequest.RequestType;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.MeMoryUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.AitalkInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos.CommonRequest;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Both listener callbacks route by comparing the preference argument by identity with the cached
 * fields, so a change only takes effect for preferences that initPreferences has already looked
 * up.
 */
public class SpeechSettingsPage extends BaseAssistDialog implements
        Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener,
        PluginViewLifecycle, DialogCallback {

    protected Context mContext;
    private BundleContext mBundleContext;
    /**
     * Holds the child type from SpeechHelper.getAitalkChildType; 2 is the value for which
     * checkAndStartSpeech shows the device-not-supported alert, so the field starts in that state
     * until a check overwrites it.
     */
    private int mPackageType = 2;

    private COUIListPreference mPrefProgressiveSpeech;
    private COUIListPreference mPrefPunctuationList;
    private COUIListPreference mPrefLanguageList;
    private COUIJumpPreference mPrefSpeechStatus;
    private COUISwitchPreference mPrefEnableSpaceSpeech;
    private COUISwitchPreference mPrefEnableLongSpeech;
    private COUISwitchPreference mPrefEnableAutoSend;
    private COUISwitchPreference mPrefMusicMute;

    private SettingViewController mSettingsHost;

    /**
     * Set true in onShow and false in onPause; initPreferences returns early while it is false.
     */
    private boolean visible;
    IMainProcess mainProcess;
    AssistProcessService assistProcess;
    private Dialog progressDialog;
    /**
     * 1 when SpeechHelper reports the offline resource exists, 0 otherwise; written only by
     * updateSpeechStatus.
     */
    int resState = 0;
    /**
     * Latches on the first onShow whose intent carries the offline extra and is never reset, so
     * the delayed scroll is scheduled at most once per page instance.
     */
    private boolean offlineJump;
    /**
     * The handler is built while the page is constructed, so it uses that thread's Looper;
     * handleResFileResult posts to it, and the alert or download then runs on that thread.
     */
    private Handler mHandler = new SpeechSettingsHandler(this);

    /**
     * Bound in the constructor and unbound in onDestroy, together with assistListener.
     */
    private BundleServiceListener mainListener = new MainProcessListener10(this);

    private BundleServiceListener assistListener = new AssistProcessListener5(this);

    @Override
    public int getViewType() {
        return 2816;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setState2(int state) {

    }

    /**
     * 构造方法
     *
     * @param context
     */
    public SpeechSettingsPage(Context context, SettingViewController settingsHost, BundleContext bundleContext) {
        // Both services are requested right away; until their fields are set, initPreferences
        // stays a no-op.
        super();
        mContext = context;
        mBundleContext = bundleContext;
        mSettingsHost = settingsHost;
        visible = false;
        mBundleContext.bindService(IMainProcess.class.getName(),
                mainListener);
        mBundleContext.bindService(AssistProcessService.class.getName(),
                assistListener);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onShow(Intent intent, boolean showAgain) {
        // visible must be true before initPreferences runs, or that call returns without touching
        // any preference.
        super.onShow(intent, showAgain);
        visible = true;
        initPreferences();

        // A null intent or an absent extra both leave triggerRequest false, so no scroll is
        // scheduled.
        boolean triggerRequest = false;
        if (intent != null) {
            triggerRequest = intent.getBooleanExtra("key_from_space_speech_offline", false);
        }
        if (triggerRequest && !offlineJump) {
            offlineJump = true;
            // Only a SysPreferenceActivity host exposes the list view that is scrolled; any other
            // context skips the scroll but still sets offlineJump.
            if (mContext instanceof SysPreferenceActivity) {
                RecyclerView lv = ((SysPreferenceActivity) mContext).getListView();
                // This local Handler shadows the mHandler field and posts ScrollToEndTask 500 ms
                // later on the current thread's Looper.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new ScrollToEndTask(this, lv), 500L);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onPause() {
        // Hides the download display but keeps the helper alive; onDestroy is what releases it.
        visible = false;
        if (mDownloadHelper != null) {
            mDownloadHelper.hideDownload();
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds the two listeners bound in the constructor.
        super.onDestroy();
        mBundleContext.unBindService(assistListener);
        mBundleContext.unBindService(mainListener);
        // The helper is destroyed and cleared, so any later ensureDownloadHelper call builds a new
        // one.
        if (mDownloadHelper != null) {
            mDownloadHelper.destory();
            mDownloadHelper = null;
        }
    }

    /**
     * 获取该Plugin对应的LayoutResId，需要重载
     *
     * @return LayoutResId
     */
    @Override
    public int getWidth() {
        return XmlIds.speech_settings;
    }

    @Override
    public int getHeight() {
        return StringIds.setting_speech;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Only the speech-status item reacts. When the first OEM tip flag is false and the
        // prompt-dialog flag is true, it requests external storage permission. The call passes the
        // literal 5, the main-process int 4135 (or 0 with no main process) and a
        // SpeechResPermissionGrant callback. In every other case it shows the OEM dialog. It
        // always returns true, which marks the click as handled.
        if (preference == mPrefSpeechStatus) {
            if (!AssistSettings.isOplusOemNotShowTip() && AssistSettings.isOemNotShowPromptDialog()) {
                RequestPermissionHelper.requestExternalStoragePermission((Activity) mContext,
                        mContext.getString(StringIds.request_external_storage_permission_title),
                        mContext.getString(StringIds.request_external_storage_permission_again_content),
                        mContext.getString(StringIds.request_permission_button_positive_text),
                        mContext.getString(StringIds.request_external_storage_permission_again_content_plugin_speech),
                        5, mainProcess == null ? 0 : mainProcess.getInt(4135), new SpeechResPermissionGrant(this)
                );
            } else {
                showOemDialog();
            }
        }
        return true;
    }

    /**
     * Rebuilds the language list from the resource arrays, filters it, moves the chosen language
     * to index 0, and sets the shown text and value. With updateSetting true it also stores
     * language under main-process key 4110. Offline, that case only shows a toast and leaves the
     * list and the setting unchanged. With updateSetting false it only refreshes the display.
     */
    private void updateLanguageList(boolean updateSetting, Integer language) {
        boolean isConnectedNet = NetworkUtils.isNetworkAvailable(mContext);
        if (updateSetting && !isConnectedNet) {
            ToastUtils.show(mContext, StringIds.speech_aitalk_switch_tips, false);
            return;
        }
        String[] entryValues = mContext.getResources().getStringArray(
                ArrayIds.setting_speech_language_entry_values);
        String[] entries = mContext.getResources().getStringArray(
                ArrayIds.setting_speech_language_entries);

        // Each flag is true when its config value is not 1, so values "19" and "20" are dropped
        // unless both configs equal 1.
        boolean config110080 = BlcConfig.getConfigValue("110080") != 1;
        boolean config010043 = BlcConfig.getConfigValue("010043") != 1;
        if (config110080 || config010043) {
            String enStr = String.valueOf(19);
            String jaJPStr = String.valueOf(20);
            ArrayList<String> resultValue = new ArrayList<String>();
            ArrayList<String> resultEntry = new ArrayList<String>();
            // Values and entries are parallel arrays, so an entry is skipped together with its
            // value to keep indices aligned; for example values [0, 19, 20, 3] become [0, 3].
            for (int i = 0; i < entryValues.length; i++) {
                if (entryValues[i].compareTo(enStr) == 0) {
                    continue;
                }
                if (entryValues[i].compareTo(jaJPStr) == 0) {
                    continue;
                }
                resultValue.add(entryValues[i]);
                resultEntry.add(entries[i]);
            }

            // The arrays are rebuilt at the filtered length, in the same order the loop kept them.
            entryValues = new String[resultValue.size()];
            entries = new String[resultValue.size()];
            for (int i = 0; i < resultValue.size(); i++) {
                entryValues[i] = resultValue.get(i);
                entries[i] = resultEntry.get(i);
            }
        }

        // keyString stays "0" when there is no main process. When offline with main-process
        // boolean 8212 set, it is forced to "0". Otherwise it is the passed language as text.
        String keyString = "0";

        if (mainProcess != null && mContext != null) {
            if (!isConnectedNet && mainProcess.getBoolean(8212)) {
                keyString = String.valueOf(0);
            } else {
                keyString = String.valueOf(language);
            }
        }

        // idx falls back to 0 when keyString matches no value, for example a stored 19 after
        // filtering; the first entry then becomes the shown one.
        int idx = 0;
        for (int i = 0; i < entryValues.length; i++) {
            if (keyString.equals(entryValues[i])) {
                idx = i;
                break;
            }
        }

        // Move the selected language to the top of the list
        if (idx > 0) {
            // Copying element i-1 into i, for i from idx down to 1, rotates the prefix: values [0,
            // 3, 5] with idx 2 become [5, 0, 3]. Entries get the same rotation so the pairs stay
            // matched, and idx ends at 0.
            String tempValues = entryValues[idx];
            for (int i = idx; i > 0; i--) {
                entryValues[i] = entryValues[i - 1];
            }
            entryValues[0] = tempValues;

            String tempEntries = entries[idx];
            for (int i = idx; i > 0; i--) {
                entries[i] = entries[i - 1];
            }
            entries[0] = tempEntries;
            idx = 0;
        }
        // The reordered arrays replace the list's choices before the assignment and value are set
        // from them.
        mPrefLanguageList.setEntryValues(entryValues);
        mPrefLanguageList.setEntries(entries);

        // On a user change the stored and set value come from language itself, while the shown
        // text is entries[0]. That text matches the language only when its value was found in the
        // filtered list. Choosing 19 or 20 also logs FT71001 with d_translate "1" or "2".
        if (updateSetting) {
            if (mainProcess != null) {
                mainProcess.setInt(4110, language);
                if (language == 19) {
                    logOperation("FT71001", "d_translate", "1");
                } else if (language == 20) {
                    logOperation("FT71001", "d_translate", "2");
                }
            }
            mPrefLanguageList.setAssignment(entries[idx]);
            mPrefLanguageList.setValue(String.valueOf(language));
        } else {
            mPrefLanguageList.setAssignment(entries[idx]);
            mPrefLanguageList.setValue(entryValues[idx]);
        }
    }

    /**
     * mContext must be a SysPreferenceActivity, because every lookup casts it; each preference is
     * found by the string resource of its key. Values are read from the main process at each call,
     * so calling again after a setting changes elsewhere refreshes the screen.
     */
    public void initPreferences() {
        if (mainProcess == null || assistProcess == null) {
            return;
        }
        if (!visible) {
            return;
        }
        mPrefPunctuationList =
                (COUIListPreference) ((SysPreferenceActivity) mContext).
                        findPreference(mContext.getString(StringIds.setting_punctuation_key));

        if (mPrefPunctuationList != null) {
            mPrefPunctuationList.setOnPreferenceChangeListener(this);
        }
        // Reads the punctuation mode from key 4146; updatePunctuationPref ignores it if the list
        // was not found or the mode is outside 0..3.
        updatePunctuationPref(mainProcess.getInt(4146));

        mPrefLanguageList =
                (COUIListPreference) ((SysPreferenceActivity) mContext).
                        findPreference(mContext.getString(StringIds.setting_speech_language_key));

        if (mPrefLanguageList != null) {
            mPrefLanguageList.setOnPreferenceChangeListener(this);
        }

        // Without network the language list is shown disabled.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mPrefLanguageList.setShouldDisableView(true);
            mPrefLanguageList.setEnabled(false);
        }

        mPrefSpeechStatus =
                (COUIJumpPreference) ((SysPreferenceActivity) mContext).
                        findPreference(mContext.getString(StringIds.setting_speech_status_key));

        if (mPrefSpeechStatus != null) {
            mPrefSpeechStatus.setOnPreferenceClickListener(this);
        }
        // Requires mPrefSpeechStatus to have been found, since updateSpeechStatus writes its
        // status text directly.
        updateSpeechStatus();

        if (mPrefLanguageList != null) {
            // Shows the stored language from key 4110 without writing it back, because
            // updateSetting is false.
            updateLanguageList(false, Integer.valueOf(mainProcess.getInt(4110)));
        }
        mPrefEnableSpaceSpeech =
                (COUISwitchPreference) ((SysPreferenceActivity) mContext).
                        findPreference(mContext.getString(StringIds.setting_space_speech_key));

        mPrefEnableSpaceSpeech.setOnPreferenceChangeListener(this);
        // The space-speech state (key 20520) also sets whether auto-send (key 20521) is enabled;
        // onPreferenceChange keeps the two in step afterwards.
        boolean spaceSpeechEnabled = mainProcess.getBoolean(20520);
        mPrefEnableSpaceSpeech.setChecked(spaceSpeechEnabled);

        mPrefEnableAutoSend =
                (COUISwitchPreference) ((SysPreferenceActivity) mContext).
                        findPreference(mContext.getString(StringIds.setting_space_speech_auto_send_key));

        mPrefEnableAutoSend.setOnPreferenceChangeListener(this);
        mPrefEnableAutoSend.setChecked(mainProcess.getBoolean(20521));
        mPrefEnableAutoSend.setEnabled(spaceSpeechEnabled);

        // With config 010109 equal to 1 the mute switch reads key 8265. Otherwise the category
        // found under the music-mute title key is removed from the root screen and the switch is
        // not looked up.
        boolean musicMuteEnabled = BlcConfig.getConfigValue("010109") == 1;
        if (musicMuteEnabled) {
            mPrefMusicMute = (COUISwitchPreference) ((SysPreferenceActivity) mContext).
                    findPreference(mContext.getString(StringIds.setting_speech_music_mute_key));

            if (mPrefMusicMute != null) {
                mPrefMusicMute.setOnPreferenceChangeListener(this);
                mPrefMusicMute.setChecked(mainProcess.getBoolean(8265));
            }
        } else {
            PreferenceCategory ppc = (PreferenceCategory)((SysPreferenceActivity) mContext).
                    findPreference(mContext.getString(StringIds.setting_speech_music_mute_title));
            if (ppc != null) {
                PreferenceScreen screen = ((SysPreferenceActivity) mContext).getPreferenceScreen();
                if (screen != null) {
                    screen.removePreference(ppc);
                }
            }
        }

        if (assistProcess != null) {
            // Config 010058 equal to 1 shows the long-speech switch bound to key 20539. Otherwise
            // its category is removed from the screen found under key_speech_setting.
            boolean longSpeechEnabled = BlcConfig.getConfigValue("010058") == 1;
            if (longSpeechEnabled) {
                mPrefEnableLongSpeech = (COUISwitchPreference) ((SysPreferenceActivity) mContext).
                        findPreference(mContext.getString(StringIds.setting_speech_mode_key));
                if (mPrefEnableLongSpeech != null) {
                    mPrefEnableLongSpeech.setOnPreferenceChangeListener(this);
                    mPrefEnableLongSpeech.setChecked(mainProcess.getBoolean(20539));
                }
            } else {
                PreferenceScreen ppc =
                        (PreferenceScreen) ((SysPreferenceActivity) mContext).
                                findPreference(mContext.getString(StringIds.key_speech_setting));
                if (ppc != null) {
                    PreferenceCategory longSpeechPpc = (PreferenceCategory)((SysPreferenceActivity) mContext).
                            findPreference(mContext.getString(StringIds.setting_long_speech_key));
                    if (longSpeechPpc != null) {
                        ppc.removePreference(longSpeechPpc);
                    }
                }
            }

            // Config 010081 controls whether the progressive list is kept. When kept, a stored
            // 8262 value of -1 falls back to config 110151 for the shown state. When not kept, the
            // list is removed from the key_speech_setting screen.
            boolean numberDetectEnabled = BlcConfig.getConfigValue("010081") == 1;
            if (numberDetectEnabled) {
                mPrefProgressiveSpeech =
                        (COUIListPreference) ((SysPreferenceActivity) mContext).
                                findPreference(mContext.
                                        getString(StringIds.setting_speech_progressive_key));

                if (mPrefProgressiveSpeech != null) {
                    mPrefProgressiveSpeech.setOnPreferenceChangeListener(this);
                    int progressiveSpeechSetting = mainProcess.getInt(8262);
                    if (progressiveSpeechSetting == -1) {
                        updateProgressivePref(BlcConfig.getConfigValue("110151"));
                    } else {
                        updateProgressivePref(progressiveSpeechSetting);
                    }
                }
            } else {
                PreferenceScreen ppc =
                        (PreferenceScreen) ((SysPreferenceActivity) mContext).
                                findPreference(mContext.getString(StringIds.key_speech_setting));

                if (ppc != null) {
                    COUIListPreference progressiveSpeechPpc = (COUIListPreference)((SysPreferenceActivity) mContext).
                            findPreference(mContext.getString(StringIds.setting_speech_progressive_key));
                    if (progressiveSpeechPpc != null) {
                        ppc.removePreference(progressiveSpeechPpc);
                    }
                }
            }
        }
    }

    /**
     * Refreshes resState and the status text from SpeechHelper.isResExsits each time it is called;
     * it does not write anything to the main process.
     */
    private void updateSpeechStatus() {
        if (SpeechHelper.isResExsits()) {
            resState = 1;
            mPrefSpeechStatus.setStatusText1(mContext.getString(StringIds.expression_enable));
        } else {
            resState = 0;
            mPrefSpeechStatus.setStatusText1(mContext.getString(StringIds.offline_res_not_download));
        }
    }

    @Override
    public void showDialog(Dialog dialog) {
        dialog.show();
    }

    @Override
    public void refreshSummary() {
    }

    @Override
    public void onViewHidden() {
    }

    /**
     * Sends an ordinary oplog record without the extra speech target.
     */
    private void logOperation(String opcode, String operKey, String operVal) {
        logOperationWithType(opcode, operKey, operVal, false);
    }

    /**
     * The TreeMap holds "opcode" plus one key/value pair, sorted by key. When commit2SpeechDoutu
     * is true, the extra "oplog_speechdoutu" argument is also passed to collectLog.
     */
    private void logOperationWithType(String opcode, String operKey, String operVal,
                                      boolean commit2SpeechDoutu) {
        TreeMap<String, String> tmp = new TreeMap<String, String>();
        tmp.put("opcode", opcode);
        tmp.put(operKey, operVal);
        if (commit2SpeechDoutu) {
            LogAgent.collectLog("oplog", tmp, "oplog_speechdoutu");
        } else {
            LogAgent.collectLog("oplog", tmp);
        }
    }

    /**
     * Values outside 0..3 return early and leave the list unchanged. For 0..3 the title is reset,
     * the assignment shows the matching string and the value becomes the number as text; for
     * example, 2 shows ignore_all_punctuation_title with value "2".
     */
    private void updatePunctuationPref(int setting) {
        if (mPrefPunctuationList == null) {
            return;
        }
        if (setting < 0 || setting > 3) {
            return;
        }

        mPrefPunctuationList.setTitle(StringIds.setting_punctuation_add);
        String mCurrentPunctuationString;
        switch (setting) {
            case 0:
                mCurrentPunctuationString =
                        mContext.getString(StringIds.setting_punctuation_title);
                break;
            case 1:
                mCurrentPunctuationString =
                        mContext.getString(StringIds.ignore_tail_punctuation_title);
                break;
            case 2:
                mCurrentPunctuationString =
                        mContext.getString(StringIds.ignore_all_punctuation_title);
                break;
            case 3:
                mCurrentPunctuationString =
                        mContext.getString(StringIds.add_space_punctuation_title);
                break;
            default:
                mCurrentPunctuationString =
                        mContext.getString(StringIds.setting_punctuation_title);
                break;
        }
        mPrefPunctuationList.setAssignment(mCurrentPunctuationString);
        mPrefPunctuationList.setValue(String.valueOf(setting));
    }

    /**
     * Only 1 counts as enabled; any other value, such as a config default of 0 or 2, is shown as
     * "0" with the disabled text.
     */
    private void updateProgressivePref(int setting) {
        if (mPrefProgressiveSpeech != null) {
            if (setting == 1) {
                mPrefProgressiveSpeech.setValue(String.valueOf(setting));
                mPrefProgressiveSpeech.setAssignment(
                        mContext.getString(StringIds.setting_speech_progressive_enabled));
            } else {
                mPrefProgressiveSpeech.setValue(String.valueOf(0));
                mPrefProgressiveSpeech.setAssignment(
                        mContext.getString(StringIds.setting_speech_progressive_disabled));
            }
        }
    }

    /**
     * Writes each new value to its main-process key and refreshes dependent items. Returning true
     * lets the framework accept every change.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == mPrefProgressiveSpeech) {
            // A list preference delivers its entry value as a String; after setValue, getEntry
            // returns the label for that value, which becomes the shown text. The same string is
            // parsed to an int for key 8262.
            mPrefProgressiveSpeech.setValue(String.valueOf(newValue));
            mPrefProgressiveSpeech.setAssignment(mPrefProgressiveSpeech.getEntry());
            if (mainProcess != null) {
                mainProcess.setInt(8262,
                        Integer.valueOf((String) newValue));
            }
        } else if (preference == mPrefPunctuationList) {
            // The mode is stored under 4146 first, then updatePunctuationPref refreshes the
            // display from the same number.
            int selectedmode =
                    Integer.valueOf((String) newValue);
            if (mainProcess != null) {
                mainProcess.setInt(
                        4146, selectedmode);
            }
            updatePunctuationPref(selectedmode);
        } else if (preference == mPrefLanguageList) {
            // Nothing happens when the chosen value equals the stored 4110 value, compared after
            // boxing the int. Otherwise key 4112 is set to 0 before updateLanguageList stores the
            // new language. Offline, that call only shows a toast after 4112 has been set.
            Integer selectedmode = Integer.valueOf((String) newValue);
            if (!selectedmode
                    .equals(mainProcess.getInt(4110))) {
                mainProcess.setInt(
                        4112, 0);
                updateLanguageList(true, Integer.valueOf((String) newValue));
            }
        } else if (preference == mPrefEnableSpaceSpeech) {
            // newValue from a switch is a Boolean. Auto-send's enabled state follows it even when
            // no main process is bound.
            boolean spaceSpeechEnabled = (Boolean) newValue;
            if (mainProcess != null) {
                mainProcess.setBoolean(20520,
                        spaceSpeechEnabled);
            }
            mPrefEnableAutoSend.setEnabled(spaceSpeechEnabled);
        } else if (preference == mPrefEnableLongSpeech) {
            if (mainProcess != null) {
                boolean enableLongSpeech = (Boolean) newValue;
                mainProcess.setBoolean(20539,
                        enableLongSpeech);
            }
        } else if (preference == mPrefEnableAutoSend) {
            if (mainProcess != null) {
                boolean autoSEnabled = (Boolean) newValue;
                mainProcess.setBoolean(20521,
                        autoSEnabled);
            }
        } else if (preference == mPrefMusicMute) {
            if (mainProcess != null) {
                mainProcess.setBoolean(8265,
                        (Boolean) newValue);
            }
            // The change is logged as FT10401 with d_type "1" or "0" even when no main process is
            // bound.
            logOperation("FT10401", "d_type", String.valueOf((Boolean) newValue ? 1 : 0));
        }
        return true;
    }

    /**
     * These are the message codes that SpeechSettingsHandler dispatches on.
     */
    private static final int ORDER_REQUIRE_ERROR = 10;
    private static final int REQUIRE_RESUTL = 12;

    /**
     * Built lazily by ensureDownloadHelper once assistProcess is set; null before that and again
     * after onDestroy.
     */
    private DownloadHelper mDownloadHelper;

    /**
     * Runs each check in order: network, SD card, device child type, then free RAM. A failing
     * check shows a toast or alert and stops there. Free RAM below 50, in the units of
     * MeMoryUtils.getLeftRam, opens a confirm dialog that continues with checkWifiAndDownload. The
     * child type is kept in mPackageType for later steps.
     */
    final void checkAndStartSpeech() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext,
                    StringIds.tip_connection_network_fail_toast, Toast
                            .LENGTH_SHORT).show();
            return;
        }
        if (!SdCardUtils.checkSDCardStatus()) {
            showAlert(
                    mContext.getString(StringIds.offline_speech),
                    mContext.getString(StringIds.error_sdcard_invalid));
            return;
        }

        mPackageType = SpeechHelper.getAitalkChildType(mContext);

        if (mPackageType == 2) { // 设备不支持语音
            showAlert(
                    mContext.getString(StringIds.offline_speech),
                    mContext.getString(StringIds.error_device_not_support_aitalk));
            return;
        }
        long ramSize = MeMoryUtils.getLeftRam(mContext);
        if (ramSize < 50L) {
            showRamWarning(mPackageType);
            return;
        }

        checkWifiAndDownload(mPackageType);
    }

    private void showAlert(String title, String message) {
        if (mContext != null) {
            DialogUtils
                    .createAlertDialog(mContext, title, message,
                            mContext.getResources()
                                    .getString(StringIds.button_text_confirm))
                    .show();
        }
    }

    /**
     * Only the confirm button continues, passing the same packageType to checkWifiAndDownload;
     * cancel ends the flow.
     */
    private void showRamWarning(final int packageType) {
        DialogUtils.createDecisionDialog(mContext,
                mContext.getString(StringIds.offline_speech),
                mContext.getString(StringIds.offline_speech_ram_warning),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkWifiAndDownload(packageType);
                        dialog.dismiss();
                    }
                },
                mContext.getString(StringIds.button_text_confirm),
                mContext.getString(StringIds.button_text_cancel)).show();
    }

    /**
     * On Wi-Fi it goes straight to startDownloadOrFetch. On any other network it asks first and
     * fills the message with a figure per type: 0 gives "36", 1 gives "20", and 2 or any other
     * type gives "17". Confirm dismisses the dialog, then continues.
     */
    final void checkWifiAndDownload(final int packType) {
        if (!NetworkUtils.isWifiNetworkType(mContext)) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startDownloadOrFetch(packType);
                }
            };
            String refTime = "17";
            switch (packType) {
                case 0:
                    refTime = "36";
                    break;
                case 1:
                    refTime = "20";
                    break;
                case 2:
                    refTime = "17";
                    break;
            }
            DialogUtils.createDecisionDialog(mContext,
                    mContext.getString(StringIds.coutesy_reminder),
                    String.format(mContext.getString(StringIds.offline_speech_wifi_ref), refTime),
                    listener, mContext.getString(StringIds.button_text_confirm),
                    mContext.getString(StringIds.button_text_cancel)).show();
        } else {
            startDownloadOrFetch(packType);
        }
    }

    /**
     * If the helper already tracks a TYPE_AITALK_SO download, the first record's URL is started
     * again with no backup URL and no request is sent. Otherwise a resource request is sent.
     * Nothing happens while the helper cannot be built because assistProcess is null.
     */
    final void startDownloadOrFetch(int packageType) {
        if (Logging.isDebugLogging()) {
            Logging.d("PluginSpeech", "childType = " + packageType);
        }

        ensureDownloadHelper();
        if (mDownloadHelper != null) {
            List<DownloadObserverInfo> infos = mDownloadHelper
                    .getDownloadInfo(ImeDownloadConstants.TYPE_AITALK_SO);
            if (infos != null && !infos.isEmpty()) {
                DownloadObserverInfo info = infos.get(0);
                if (info != null) {
                    startDownload(info.getUrl(), null);
                    return;
                }
            }

            requestDownloadInfo(packageType);
        }
    }

    /**
     * Wraps the assist service's download helper only once; a later call reuses the existing
     * instance.
     */
    private void ensureDownloadHelper() {
        if (assistProcess != null && mDownloadHelper == null) {
            mDownloadHelper = new DownloadHelperImpl(mContext,
                    assistProcess.getDownloadHelper());
        }
    }

    /**
     * Sends the request with type 13, an empty uptime and the package type as quality, then shows
     * one shared progress dialog whose cancel aborts mCurrentRequest. A dialog that is already
     * showing is dismissed and shown again. It returns the id from RequestManager, or -1 when no
     * common request could be built.
     */
    private long requestDownloadInfo(int packageType) {
        String url = UrlAddresses.getUrlNonblocking("operationblc");
        long requestId = sendResFileRequest(url, 13, "",
                packageType, "user_trigger");

        if (progressDialog == null) {
            progressDialog = DialogUtils.createIndeterminateProgressDialog(mContext,
                    mContext.getString(StringIds.offline_speech),
                    mContext.getString(StringIds.offline_speech_require),
                    new SpeechCancelListener(this), mContext.getString(StringIds.button_text_cancel));
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        progressDialog.show();

        return requestId;
    }

    /**
     * The most recent request; each send cancels and replaces it, and SpeechCancelListener cancels
     * it.
     */
    BlcPbRequest mCurrentRequest;

    /**
     * Optional fields are set only when given: type -1, quality -1 or a null uptime leave the
     * defaults. An empty uptime string is still set. For example, packageType 1 is sent as type
     * "13" and quality "1".
     */
    private long sendResFileRequest(String url, int type, String uptime,
                                    int quality, String reqType) {
        if (mCurrentRequest != null) {
            mCurrentRequest.cancel();
        }
        CommonRequest common = ClientInfoManager.getCommonProtos(reqType,
                null);
        if (common == null) {
            return -1L;
        }

        GetResFileProtos.ResFileRequest resFileRequest = new GetResFileProtos.ResFileRequest();
        resFileRequest.base = common;
        if (type != -1) {
            resFileRequest.type = String.valueOf(type);
        }

        if (uptime != null) {
            resFileRequest.uptime = uptime;
        }

        if (quality != -1) {
            resFileRequest.quality = String.valueOf(quality);
        }

        // Build.CPU_ABI is the primary ABI name, such as "arm64-v8a"; any other ABI leaves osbit
        // at its default.
        if (Build.CPU_ABI.contains("arm64")) {
            resFileRequest.osbit = 64;
        }

        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(mResFileRespListener)
                .url(url)
                .operionType(74)
                .version("3.0")
                .cmd("100810")
                .body(resFileRequest)
                .method(RequestType.POST);
        // The request is stored before it is queued, so a cancel from the dialog can reach it.
        mCurrentRequest = builder.build();
        return RequestManager.addRequest(mCurrentRequest);
    }

    /**
     * Initialized with the page, so every request built in sendResFileRequest gets the same
     * response callback.
     */
    private RequestListener<GetResFileProtos.ResFileResponse> mResFileRespListener =
            new ResFileResponseListener(this);

    /**
     * Attaches a dialog display, then starts the download into DownloadUtils.getDownloadPath with
     * the flag value 2359306 and url2 as the second address. Afterwards it removes the
     * offline-speech notice item.
     */
    private void startDownload(String url, String url2) {
        ensureDownloadHelper();
        mDownloadHelper
                .setDownloadDisplay(new DownloadDisplayDialog(mContext,
                        mDownloadHelper));
        // The type must match the one used in getDownloadInfo so an unfinished download is found
        // again.
        mDownloadHelper.download(ImeDownloadConstants.TYPE_AITALK_SO, mContext.getString(StringIds.offline_speech),
                null, url,
                DownloadUtils.getDownloadPath(),
                2359306, url2);
        removeNoticeItem();
    }

    /**
     * Does nothing when the assist service or its notice manager is missing.
     */
    private void removeNoticeItem() {
        if (assistProcess != null) {
            NoticeManager mgr = assistProcess.getNoticeManager();
            if (mgr != null) {
                mgr.removeListMenuItem(NoticeData.NoticeType.OFFLINE_SPEECH);
            }
        }
    }

    /**
     * Always dismisses the progress dialog first. A non-zero result, a null info, an unsuccessful
     * info or a missing download URL each post ORDER_REQUIRE_ERROR. Only a successful info with a
     * URL is posted as REQUIRE_RESUTL with the info in obj, so the alert or download runs on the
     * handler's thread.
     */
    void handleResFileResult(int result, AitalkInfo aitalk, long requestId) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (result != 0 || aitalk == null) {
            mHandler.sendMessage((mHandler.obtainMessage(ORDER_REQUIRE_ERROR)));
            return;
        }

        if (aitalk.mSuccessful && aitalk.mDownUrl != null) {
            mHandler.sendMessage(mHandler.obtainMessage(REQUIRE_RESUTL, aitalk));
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(ORDER_REQUIRE_ERROR));
        }
    }

    /**
     * Passes the primary URL first and the backup URL as the second address.
     */
    void startDownloadFromInfo(AitalkInfo aitalk) {
        startDownload(aitalk.mDownUrl, aitalk.mBackupDownUrl);
    }

    final void showRequireError() {
        showAlert(
                mContext.getString(StringIds.offline_speech),
                mContext.getString(StringIds.offline_speech_require_error));
    }

    /**
     * Keeps the returned dialog in the inherited dialog field and shows it only when one was
     * returned.
     */
    private void showOemDialog() {
        dialog = ImeOemChecker.getInstance().showOplusOemDialogForSettings(mContext);
        if (dialog != null) {
            dialog.show();
        }
    }
}
