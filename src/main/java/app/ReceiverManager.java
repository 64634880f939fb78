/*
 * Routes broadcast actions received by the input method to keyboard, plugin, download,
 * notification and settings handlers. Collaborators are injected through setters after
 * construction, and each handler checks for the ones it needs, so most actions that arrive before
 * setup are ignored. Commit broadcasts are not applied at once: commitInputContent stores the text
 * and its target field, and commitPendingInput later writes it into the matching editor or copies
 * it to the clipboard. A download helper and a launch recorder are created lazily, and destroy
 * releases them.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.inputmethodservice.InputMethodService;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.api.search.constants.SearchSugConstants;
import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.feedback.FeedbackUtils;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.depend.input.ActionKey;
import com.iflytek.inputmethod.depend.input.clipboard.ClipboardUtilsLess11;
import com.iflytek.inputmethod.depend.input.clipboard.ClipboardUtilsMore11;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingConstants;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.share.ShareUtils;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.sdk.thread.AsyncExecutor;

public class ReceiverManager {
    private Context context;
    private IImeShow imeShow;
    private InputStateSource softWindow;
    private CandidateView2 keyboardView;
    SearchResultCallback imeController;
    private DataProvider pluginManager;
    private AssistProcessService assistService;
    private DownloadHelper downloadHelper;
    /**
     * Field id of the editor the stored content was meant for; commitPendingInput compares it with
     * the current editor's id.
     */
    private int fieldId = -1;
    private String content;
    /**
     * True from a commit broadcast that carries extras until the next commitPendingInput call,
     * which clears it whatever it did with the content.
     */
    private boolean pendingInput = false;
    /**
     * When false, content is committed into any editor with a known field id, not only the
     * matching one.
     */
    private boolean careFileId;
    /**
     * Allows the clipboard fallback when the content cannot be committed.
     */
    private boolean supportCopy;
    /**
     * Created on the first app launch from a notice and then reused; it receives onStartInput
     * calls and is destroyed together with this manager.
     */
    private NoticeWakeUpLogProcessor launchRecorder;
    private SmartDecode smartDecode;

    public ReceiverManager(Context context) {
        this.context = context;
    }

    public void setImeShow(IImeShow imeShow) {
        this.imeShow = imeShow;
    }

    public void setSoftWindow(InputStateSource softWindow) {
        this.softWindow = softWindow;
    }

    public void setKeyboardView(CandidateView2 keyboardView) {
        this.keyboardView = keyboardView;
    }

    public void setImeController(SearchResultCallback imeController) {
        this.imeController = imeController;
    }

    public void setSmartDecode(SmartDecode smartDecode) {
        this.smartDecode = smartDecode;
    }

    public void setPluginManager(DataProvider pluginManager) {
        this.pluginManager = pluginManager;
    }

    /**
     * A download helper built on the previous assist service is destroyed here, and downloadMmpApp
     * builds a new one on the next download.
     */
    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
        if (downloadHelper != null) {
            downloadHelper.destory();
            downloadHelper = null;
        }
    }

    /**
     * Null actions and actions not listed below are ignored.
     */
    public void processAction(String action, Intent intent) {
        if (Logging.isDebugLogging()) Logging.d("ReceiverManager", "processAction ACTION = " + action);
        if (action == null) return;
        switch (action) {
            case "com.iflytek.inputmethod.commit":
                commitInputContent(intent);
                break;
            case "action_recover_all":
                recoverAll();
                break;
            case "launch_from_notice":
                handleNoticeClick(intent);
                break;
            // Expects a data string of the form package:name; onPackageRemoved strips the prefix.
            case Intent.ACTION_PACKAGE_REMOVED:
                onPackageRemoved(intent);
                break;
            case "action_update_key_font_size":
                if (keyboardView != null) keyboardView.closeSearch();
                break;
            case "action_update_key_capital":
                if (keyboardView != null) keyboardView.resetCandidates();
                break;
            case "action_rebuild_log":
                RebuildLog.receiveBroadCast(intent);
                break;
            case "action_delete_gp_plugin":
                deleteGpPlugin(intent);
                break;
            case "action_stop_gp_plugin":
                stopGpPlugin(intent);
                break;
            case "action_stop_gp_manager":
                stopGpManager();
                break;
            case Intent.ACTION_SCREEN_OFF:
                // The keyboard is hidden on screen-off only if it is floating and the device is in
                // landscape; any other layout keeps its state.
                if (softWindow != null && FloatKeyboardState.isFloatAvailable()
                        && PhoneInfoUtils.isLandscape(context)) {
                    softWindow.hideSoftWindowAndHandleNotice();
                }
                break;
            case SettingConstants.ACTION_ENGINE_PARAM_CHANGED:
                // the settings screens send the fuzzy-pinyin mask (type 3) they just stored
                if (smartDecode != null && intent.getIntExtra(SettingConstants.EXTRA_ENGINE_PARAM_TYPE, 0)
                        == SettingConstants.ENGINE_PARAM_TYPE_FUZZY) {
                    smartDecode.setFuzzyRules(intent.getIntExtra(SettingConstants.EXTRA_ENGINE_PARAM_VALUE, 0));
                }
                break;
            case SettingConstants.ACTION_DISMISS_INPUT_VIEW:
                if (softWindow != null) softWindow.hideSoftWindow();
                break;
            case ShareUtils.ACTION_SHARE_SUCCESS:
                // a share that reached the other app counts for the share task
                IntegralManager.updateTask(FIGI.getBundleContext(), 11, 1);
                break;
            case SearchSugConstants.ACTION_SWITCH_SHOW_FIXED_VIEW:
                // A missing extra counts as enabling the temporary float window.
                Settings.setTempFloatWindowEnable(intent.getBooleanExtra(SearchSugConstants.EXTRA_SWITCH, true));
                break;
            case SettingConstants.ACTION_INPUT_WINDOW_MODE_CHANGED:
                // Only an InputMethodService context can recompute fullscreen mode; with any other
                // context this case does nothing.
                if (context instanceof InputMethodService) ((InputMethodService) context).updateFullscreenMode();
                break;
        }
    }

    private void stopGpManager() {
    }

    /**
     * Does nothing for a missing or empty plugin id; DeleteSuccessListener receives this manager
     * for its callback.
     */
    private void deleteGpPlugin(Intent intent) {
        String gpPluginId = intent.getStringExtra("key_gp_plugin_id");
        if (!TextUtils.isEmpty(gpPluginId)) {
            GreenPluginUtils.deletePackage(gpPluginId, new DeleteSuccessListener(this));
        }
    }

    private void stopGpPlugin(Intent intent) {
    }

    /**
     * Only records the request, and nothing is written until commitPendingInput runs. A null or
     * empty bundle leaves any earlier request in place. Missing care and copy flags default to
     * true, and a missing field id reads as 0.
     */
    private void commitInputContent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            content = bundle.getString("inputmethod_content");
            fieldId = bundle.getInt("key_editorinfo_filedid");
            careFileId = bundle.getBoolean("key_ime_care_fileid", true);
            supportCopy = bundle.getBoolean("key_ime_support_copy", true);
            pendingInput = true;
        }
    }

    /**
     * Refreshes the keyboard view and then the controller from current settings; each half runs
     * only if its collaborator is set.
     */
    protected void recoverAll() {
        if (keyboardView != null) {
            keyboardView.refreshLayout();
            keyboardView.setSpeechMode(Settings.isNightModeEnable());
            keyboardView.accept(8388608, null);
            keyboardView.accept(2097152, null);
            keyboardView.resetCandidates();
        }
        if (imeController != null) {
            imeController.refreshState();
            SettingMainConcrete settings = imeController.getKeyboard();
            int alpha = settings.getThemeAlpha(settings.getThemeId());
            // A theme lookup result of -1 leaves the input mode unchanged.
            if (alpha != -1) {
                imeController.setInputMode(alpha);
            }
        }
    }

    /**
     * Dispatches on action_id. Unknown ids return before logging, and so do mini-program notices
     * that launch or carry no path. Every other handled id, including a malformed mini-program
     * path, ends with a click log entry.
     */
    protected void handleNoticeClick(Intent intent) {
        if (intent == null) return;
        int actionId = intent.getIntExtra("action_id", 0);
        String url = intent.getStringExtra("url");
        if (actionId == 3001) {
            CommonSettingUtils.launchBrowser(context, url);
        } else if (actionId == 3004) {
            boolean backKey = intent.getBooleanExtra("extra_back_key_event", false);
            boolean showCloseBtn = intent.getBooleanExtra("extra_show_close_notify_button", false);
            CommonSettingUtils.launchMmpActivity(context, url, backKey, 2004, showCloseBtn);
        } else if (actionId == 3005) {
            if (Logging.isDebugLogging()) Logging.d("ReceiverManager", "handleNoticeClick url = " + url);
            downloadMmpApp(context, url);
        } else if (actionId == 3036) {
            String pkg = intent.getStringExtra("key_plugin_package");
            // This branch requires pluginManager to be set.
            PluginLaunchHelper.launchPlugin(context, imeShow, pluginManager.getPluginWrapper(), pkg);
        } else if (actionId == 3042) {
            String pkg = intent.getStringExtra("pkg_name");
            String backupUrl = intent.getStringExtra("backup_url");
            int msgId = intent.getIntExtra("msg_id", 0);
            launchAppOrFallback(url, pkg, msgId, backupUrl);
        } else if (actionId == 3006) {
            // Without the assist service nothing is launched, but the click is still logged.
            if (assistService != null) {
                AppConfig appConfig = new AppConfig(context, assistService.getAppConfig());
                if (appConfig != null) {
                    // The url from the notice is replaced by one built from the feedback index
                    // address and the app config; the first parameter is 1 only when config item
                    // 110087 equals 1.
                    url = FeedbackUtils.getFeedbackUrl(UrlAddresses.getUrlNonblocking("feedbackindexaddr"),
                            FeedbackUtils.getFeedbackParam(appConfig,
                                    BlcConfig.getConfigValue("110087") == 1 ? 1 : 0, null, -1, 0));
                }
                boolean backKey = intent.getBooleanExtra("extra_back_key_event", true);
                boolean showCloseBtn = intent.getBooleanExtra("extra_show_close_notify_button", false);
                // True whenever a feedback fetch id is stored.
                boolean pushPreempt = !TextUtils.isEmpty(RunConfig.getFeedbackFetchId());
                if (!TextUtils.isEmpty(url)) {
                    CommonSettingUtils.launchMmpActivity(context, url, backKey, 2004, showCloseBtn, true, pushPreempt);
                }
            }
        } else if (actionId == 3052) {
            String miniProgram = intent.getStringExtra("mini_program_path");
            if (Logging.isDebugLogging()) Logging.d("ReceiverManager", "miniprogram notice info is " + miniProgram);
            if (miniProgram == null) return;
            // Path and optional query are separated by '~'
            String[] parts = miniProgram.split("~");
            // A path with a trailing "~", as in "pages/a~", splits into one part because split
            // drops trailing empty strings, so the whole string with its tilde is used as the
            // path. A path with two or more tildes is only logged as invalid.
            if (parts.length == 1) {
                TencentUtils.launchMiniProgram(context, miniProgram, null);
                return;
            } else if (parts.length == 2) {
                TencentUtils.launchMiniProgram(context, parts[0], parts[1]);
                return;
            } else if (Logging.isDebugLogging()) {
                Logging.d("ReceiverManager", "miniprogram notice info is invalid");
            }
        } else {
            return;
        }
        // Uses the msg_id extra, 0 if absent, and the notification scene, -1 if absent.
        LogAgent.collectOpLog(
                NoticeLogUtils.getNoticeClickLog(
                        intent.getIntExtra("msg_id", 0),
                        intent.getIntExtra(ActionKey.NOTIFICATION_SCENE, -1)),
                "oplog_notice_rt");
    }

    /**
     * Strips the "package:" prefix, so "package:a.b" gives "a.b". Green-installed plugins are
     * deleted with a listener that keeps the package info read before deletion. Plugin data
     * cleanup then runs on the serial "plugin" queue for every removed package.
     */
    private void onPackageRemoved(Intent intent) {
        String dataString = intent.getDataString();
        String packageName = dataString.substring("package".length() + 1);
        if (GreenPluginUtils.isGreenInstallByPackageName(packageName)) {
            PackageInfo packageInfo = GreenPluginUtils.getPackageInfo(packageName);
            GreenPluginUtils.deletePackage(packageName, new UninstallLogListener(this, packageInfo));
        }
        AsyncExecutor.executeSerial(new PluginDataDeleter(this, packageName), "plugin");
    }

    protected void downloadMmpApp(Context context, String url) {
        // Returns without downloading when the storage and network check gives a non-zero result,
        // the url is empty, or there is no assist service or remote download helper.
        if (DownloadUtils.checkSdAndNet(context) != 0 || assistService == null) return;
        if (TextUtils.isEmpty(url)) return;
        if (assistService == null) return;
        if (assistService.getDownloadHelper() == null) return;
        // The helper is built once, with a dialog that displays its progress, and is reused until
        // the assist service changes or destroy runs.
        if (downloadHelper == null) {
            downloadHelper = new DownloadHelperImpl(this.context, assistService.getDownloadHelper());
            downloadHelper.setDownloadDisplay(new DownloadDisplayDialog(context, downloadHelper));
        }
        downloadHelper.download(3,
                context.getString(StringRes3.downloadType_mmp_application),
                context.getString(StringRes3.downloadType_mmp_application_desc),
                url, DownloadUtils.getDownloadPath(), null, 262155);
    }

    /**
     * Handles one stored request. The content goes into the editor when the editor's field id is
     * known and either matches the stored id or field matching is off; otherwise it is copied if
     * copying is allowed. Example: stored id 5 with matching on, and editor id 7 or -1, leads to
     * the clipboard. softWindow must be set. pendingInput is cleared even when nothing was
     * written.
     */
    public void commitPendingInput(EditorInfo editorInfo) {
        if (!pendingInput) return;
        if (content != null) {
            if (!TextUtils.isEmpty(content)) {
                if (editorInfo.fieldId != -1) {
                    if (fieldId == editorInfo.fieldId || !careFileId) {
                        softWindow.commitText(0, content, 0);
                    } else if (!TextUtils.isEmpty(content) && supportCopy) {
                        copyToClipboard(content);
                    }
                } else if (!TextUtils.isEmpty(content) && supportCopy) {
                    copyToClipboard(content);
                }
            }
        }
        pendingInput = false;
    }

    private void copyToClipboard(String content) {
        int version = PhoneInfoUtils.getTelephoneSDKVersionInt();
        // Chooses the clipboard helper by device SDK level, 11 and up versus older, and shows the
        // success toast either way.
        if (version >= 11) {
            ClipboardUtilsMore11.copy(context, content, version);
        } else {
            ClipboardUtilsLess11.copy(context, content);
        }
        Toast.makeText(context, StringRes3.copy_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the app only if an activity resolves the uri intent for the package, and records the
     * launch with msgId first. Otherwise the backup url opens in a popup when one is present. An
     * empty uri does nothing, even when a backup url exists. Any exception ends the attempt with
     * no further action.
     */
    private void launchAppOrFallback(String uri, String pkg, int msgId, String backupUrl) {
        try {
            if (!TextUtils.isEmpty(uri)) {
                Intent intent = IntentUtils.getUriIntent(uri, pkg);
                if (IntentUtils.isExistIntent(this.context, intent)) {
                    // The recorder is built with whatever assist service is set at that moment,
                    // and is then reused.
                    if (launchRecorder == null) {
                        launchRecorder = new NoticeWakeUpLogProcessor(assistService);
                    }
                    launchRecorder.wakeUpCount = msgId;
                    launchRecorder.startRecordLaunchApp(pkg);
                    context.startActivity(intent);
                } else if (!TextUtils.isEmpty(backupUrl)) {
                    CommonSettingUtils.launchMmpPopupActivity(context, backupUrl, false, -1);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes each editor start to the launch recorder, if one has been created.
     */
    public void onStartInput(EditorInfo editorInfo) {
        if (launchRecorder != null) {
            launchRecorder.onStartInput(editorInfo);
        }
    }

    /**
     * Releases the download helper and the launch recorder; the other collaborators stay set.
     */
    public void destroy() {
        if (downloadHelper != null) {
            downloadHelper.destory();
            downloadHelper = null;
        }
        if (launchRecorder != null) {
            launchRecorder.destroy();
        }
    }
}
