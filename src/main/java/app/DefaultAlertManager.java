/*
 * Drives the input method's alerts, permission and notice dialogs and guide popups across the
 * keyboard lifecycle. onInitialize must run first because it creates the DownloadUnused helper
 * that most callbacks forward to. Checks made on input restart post delayed message codes to a
 * lazily created DialogMessageHandler, each code cleared before it is re-posted. The show… methods
 * build dialogs and show them through IImeShow. onShow drops every pending message. onDestroy sets
 * a flag that blocks restart checks, and the next candidate update clears it again.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.common.view.dialog.CustomDialog$Builder;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteDownloadManager;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.smart.api.interfaces.SmartEngineStatusInterface;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;

public final class DefaultAlertManager implements SpeechAdController {

    /**
     * Package-private so the listener and task classes given this manager can reach it directly.
     */
    Context context;

    private CandidateView2 statusProvider;

    private SmartEngineStatusInterface engineStatus;

    private GuideTipManager popupHelper;

    InputStateSource imeHost;

    private InputMode inputState;

    private DownloadUnused alertHandler;

    private PiracyCheckDialog dialogHelper;

    /**
     * Stays null until getHandler() first runs, which is why onShow checks the field instead of
     * calling getHandler().
     */
    Handler handler;

    InstallLocationGuide guideHelper;

    DataProvider inputConfig;

    IImeShow imeShow;

    /**
     * Set by onDestroy and cleared by onCandidateUpdate; while true, onRestartInput does nothing
     * at all.
     */
    private boolean inputViewSuppressed = false;

    AssistProcessService assistService;

    private BundleContext bundleContext;

    public DefaultAlertManager(Context context, BundleContext bundleContext) {
        this.context = context;
        this.bundleContext = bundleContext;
    }

    @Override
    public void setAssistService(AssistProcessService service) {
        assistService = service;
        // alertHandler is created in onInitialize, so this call needs onInitialize to have run
        // first.
        alertHandler.setAssistService(service);
    }

    final Handler getHandler() {
        if (handler == null) {
            handler = new DialogMessageHandler(this);
        }
        return handler;
    }

    @Override
    public void onInitialize(InputStateSource imeHost, DataProvider inputConfig,
                             InputMode inputState, CandidateView2 statusProvider,
                             IImeShow imeShow, AssistProcessService service, SmartDecode smartApi) {
        this.imeHost = imeHost;
        this.inputConfig = inputConfig;
        this.inputState = inputState;
        this.statusProvider = statusProvider;
        this.imeShow = imeShow;
        this.assistService = service;
        // Built with the service passed in here, so a later setAssistService must forward its
        // service to keep both in step.
        this.alertHandler = new DownloadUnused(bundleContext, context, this.assistService, this.inputConfig);
        alertHandler.setDisplayCallback(this.imeShow);
        alertHandler.setSmartDecode(smartApi);
    }

    @Override
    public void onStartInput(EditorInfo attribute) {
        if (alertHandler != null) {
            alertHandler.onStartInput(attribute);
        }

        if (null != this.assistService) {
            assistService.startInput(attribute);
        }
    }

    @Override
    public boolean isEnabled() {
        // Has a side effect: when the check passes it schedules message 1 after 900 ms, and
        // onRestartInput relies on that.
        if (PiracyCheckDialog.canShowPiracyCheck(context, engineStatus)) {
            Handler handler = getHandler();
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 900L);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasCandidates() {
        // Status 2 schedules message 14, statuses 1, 3 and 5 schedule message 15, and any other
        // status or a missing engine status returns false with nothing posted.
        if (engineStatus != null) {
            int status = engineStatus.getEngineInitStatus();
            if (status == 2) {
                Handler handler = getHandler();
                handler.removeMessages(14);
                handler.sendEmptyMessageDelayed(14, 900L);
                return true;
            } else if (status == 1 || status == 3 || status == 5) {
                Handler handler = getHandler();
                handler.removeMessages(15);
                handler.sendEmptyMessageDelayed(15, 900L);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRestartInput(EditorInfo attribute) {
        if (!inputViewSuppressed) {
            if (null != assistService) {
                assistService.startInputView(attribute);
            }
            // Order matters because both calls post messages: hasCandidates only runs when
            // isEnabled returned false, so at most one of messages 1, 14 and 15 is scheduled per
            // restart.
            if (!isEnabled() && !hasCandidates()) {
                if (guideHelper == null) {
                    guideHelper = new InstallLocationGuide(context);
                }
                // The remaining checks are a priority chain. Install location guide (4), then OEM
                // authorization (12), then editor tip (13), then notice item 2003 (8), then the
                // update dialog. Each branch that posts a message stops the rest.
                if (guideHelper.needsGuide()) {
                    Handler handler = getHandler();
                    handler.removeMessages(4);
                    handler.sendEmptyMessageDelayed(4, 900L);
                } else if (ImeOemChecker.getInstance().isShowAuhorizeForInput()) {
                    Handler handler = getHandler();
                    handler.removeMessages(12);
                    handler.sendEmptyMessageDelayed(12, 900L);
                } else {
                    int tipId = 0;
                    if (popupHelper == null) {
                        popupHelper = new GuideTipManager(context, inputConfig, inputState);
                    }
                    if (AssistSettings.isOemNotShowPromptDialog()) {
                        tipId = popupHelper.getTipForEditor(attribute);
                        if (tipId > 0) {
                            Handler handler = getHandler();
                            handler.removeMessages(13);
                            // The tip id travels in arg2 and uses a shorter 50 ms delay. Returning
                            // skips the notice and update checks for this restart.
                            handler.sendMessageDelayed(handler.obtainMessage(13, 0, tipId), 50L);
                            return;
                        }
                    }

                    // 当小通知有更新且没有触发引导时，弹出小通知消息
                    if (null != assistService) {
                        NoticeManager noticeManager = assistService.getNoticeManager();
                        if (noticeManager != null) {
                            if (noticeManager.isMenuItemExist(2003)) {
                                Handler handler = getHandler();
                                handler.removeMessages(8);
                                // tipId is 0 here unless the OEM branch ran and getTipForEditor
                                // returned a value of 0 or below.
                                handler.sendMessageDelayed(handler.obtainMessage(8, 0, tipId), 900L);
                                return;
                            }
                        }
                    }

                    if (alertHandler != null) {
                        alertHandler.shouldShowUpdateDialog();
                    }
                }
            }
        }
    }

    protected void checkDynamicPermission() {
        if (!ImeOemChecker.getInstance().isShowImeOemDialog()) {
            // The first call only records a start time. Later calls measure the 24-hour wait from
            // that time, and nothing in this class changes it again.
            if (0 == RunConfig.getDynamicPermissionKeyboardLastRequestTime()) {
                RunConfig.setDynamicPermissionKeyboardLastRequestTime(System.currentTimeMillis());
            } else {
                int cloudSwitch = BlcConfig.getConfigValue("010079");
                // The request goes ahead only when cloud switch 010079 is 1, no request has been
                // counted yet, at least 86,400,000 ms have passed and the API level is at least
                // 23. The permission check then runs on AsyncExecutor.
                if (1 == cloudSwitch && 0 >= RunConfig.getDynamicPermissionKeyboardRequestTimes()) {
                    if (System.currentTimeMillis() - RunConfig.getDynamicPermissionKeyboardLastRequestTime() >= 24 * 60 * 60 * 1000
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        AsyncExecutor.execute(new ContactsPermissionCheckTask(this));
                    }
                }
            }
        }
    }

    final void showContactsPermissionDialog() {
        CustomDialog$Builder builder = new CustomDialog$Builder(context);
        builder.setTitle(R.string.dynamic_permission_tip_dialog_contacts_title);
        builder.setMessage(R.string.dynamic_permission_tip_dialog_contacts_msg);
        builder.setPositiveButton(R.string.dynamic_permission_tip_dialog_contacts_positive_button,
                new PermissionGuideClickListener(this));
        builder.setNegativeButton(R.string.dynamic_permission_tip_dialog_contacts_negative_button,
                new DismissClickListener(this));
        Dialog dialog = builder.create();
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        imeShow.showDialog(dialog);
        if (Logging.isDebugLogging()) {
            Logging.i("DefaultAlertManager", "showed dynamic permission request dialog!");
        }
        // Raising the count above 0 stops checkDynamicPermission from scheduling the contacts
        // check again.
        RunConfig.setDynamicPermissionKeyboardRequestTimes(RunConfig.getDynamicPermissionKeyboardRequestTimes() + 1);
    }

    @Override
    public void onCreateView() {
        if (null != assistService) {
            assistService.finishInputView();
        }
        if (alertHandler != null) {
            alertHandler.init();
        }
    }

    @Override
    public boolean isReady() {
        return alertHandler != null && alertHandler.isReady();
    }

    @Override
    public void onShow() {
        if (this.handler != null) {
            // Passing null removes every pending message and callback, so checks still inside
            // their 900 ms delay never fire once the view is shown.
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.popupHelper != null) {
            this.popupHelper.resetTips();
        }
    }

    @Override
    public boolean handleInputEvent(KeyTouchData event) {
        if (event != null) {
            int code = event.getCode();
            if (popupHelper != null) {
                // Any positive id counts as a tip; 0 or a negative value means nothing to show.
                int id = popupHelper.getTipForScene(code);
                if (id > 0) {
                    handleShowGuide(id);
                }
            }
        }
        return false;
    }

    @Override
    public void onCandidateUpdate(String candidate, boolean isWord, int length) {
        // Any candidate update lifts the suppression set by onDestroy, so the next onRestartInput
        // runs its checks again.
        inputViewSuppressed = false;
        if (popupHelper != null) {
            int id = popupHelper.getTipForText(candidate, isWord, length);
            if (id > 0) {
                handleShowGuide(id);
            }
        }
    }

    @Override
    public void onThemeChanged(int imageBg) {
        if (popupHelper != null) {
            int id = popupHelper.getTipForKey(imageBg);
            if (id > 0) {
                handleShowGuide(id);
            }
        }
    }

    @Override
    public void onHide() {
        if (alertHandler != null) {
            alertHandler.onFinishInput(null);
        }
        if (popupHelper != null) {
            popupHelper.release();
        }
    }

    final boolean showOemInputViewDialog() {
        // Returns true when the OEM checker creates no dialog; otherwise it returns what
        // showDialog reports.
        boolean result = true;
        Dialog dialog = ImeOemChecker.getInstance().createOemDialogForInputView(context, imeShow);
        if (dialog != null) {
            dialog.setOnShowListener(new DialogShowListener(this));
            // Message 19 is sent right away, before showDialog, rather than from the show
            // listener.
            getHandler().sendEmptyMessage(19);
            result = imeShow.showDialog(dialog);
        }
        return result;
    }

    public void showNoticeDialog() {
        NoticeItem item = null;
        if (null != assistService) {
            NoticeManager noticeManager = assistService.getNoticeManager();
            if (noticeManager != null) {
                item = noticeManager.checkNoticeForDialog();
            }
        }
        if (item != null) {
            String title = item.mTitle;
            String prompt = item.mPrompt;
            Dialog dialog = null;
            // A notice without a prompt shows nothing and is not logged.
            if (prompt != null) {
                // These action ids get a confirm/cancel dialog whose listener receives the item
                // and its open URL. Every other id gets a confirm-only alert. Both fall back to
                // the app name when the title is missing.
                if (item.mActionId == 3019
                        || item.mActionId == 3020
                        || item.mActionId == 3005
                        || item.mActionId == 3002
                        || item.mActionId == 3001
                        || item.mActionId == 3036) {
                    String url = item.mOpenUrl;
                    if (title == null) {
                        title = context.getString(R.string.app_name);
                    }
                    dialog = DialogUtils.createDecisionDialog(context, title, prompt, new NoticeActionClickListener(this, item, url),
                            context.getString(R.string.button_text_confirm), context.getString(R.string.button_text_cancel));
                } else {
                    if (title == null) {
                        title = context.getString(R.string.app_name);
                    }
                    dialog = DialogUtils.createAlertDialog(context, title, prompt, context.getString(R.string.button_text_confirm));
                }
                if (dialog != null) {
                    imeShow.showDialog(dialog);
                }
                // The show log is collected whenever the prompt is non-null, even if dialog
                // creation returned null and nothing was shown.
                LogAgent.collectOpLog(NoticeLogUtils.getNoticeShowLog(item), "oplog_settle");
            }
        }
    }

    protected void downloadMmpApp(Context context, String url) {
        // The download proceeds only when checkSdAndNet returns 0, a service is present, the URL
        // is non-empty and a remote download manager exists. Any other case returns quietly.
        if (0 == DownloadUtils.checkSdAndNet(context)) {
            if (null != assistService && !TextUtils.isEmpty(url)) {
                IRemoteDownloadManager handler = assistService.getDownloadHelper();
                if (null != handler) {
                    DownloadHelperImpl helper = new DownloadHelperImpl(this.context, handler);
                    // Strings and the progress dialog use the context argument, while the helper
                    // is built on this manager's own context.
                    helper.setDownloadDisplay(new DownloadDisplayDialog(context, helper));
                    helper.download(3, context.getString(R.string.downloadType_mmp_application), context.getString(R.string.downloadType_mmp_application_desc),
                            url, DownloadUtils.getDownloadPath(), null, 262155);
                }
            }
        }
    }


    public boolean handleShowGuide(int id) {
        if (Logging.isDebugLogging()) {
            Logging.d("DefaultAlertManager", "handleShowGuide : " + id);
        }
        // The popup type is 5 except for ids 27, 28 and 29, which use their own id as type.
        // Example: id 28 gives showPopup(28, 28), and id 40 gives showPopup(5, 40).
        int type = 5;
        if (id == 27
                || id == 28
                || id == 29
        ) {
            type = id;
        }

        boolean result = imeShow.showPopup(type, id);
        // The tip manager is told only about tips that actually showed, so a failed popup can be
        // offered again.
        if (result && popupHelper != null) {
            popupHelper.onTipShown(id);
        }
        return result;
    }

    void showToast(String message) {
        ToastUtils.show(context, message, true);
    }

    final boolean showPermissionDialog() {
        if (dialogHelper == null) {
            dialogHelper = new PiracyCheckDialog(context);
        }
        Dialog dialog = dialogHelper.createDialog(new ConfirmClickListener(this),
                new CancelHideListener(this));
        return imeShow.showDialog(dialog);
    }

    /**
     * message is a string resource id shown as the dialog body.
     */
    boolean showEngineErrorDialog(int message, int status) {
        boolean result = false;
        if (context != null) {
            Dialog dialog = OplusDialogUtils.createOplusAlertDialog(context, context.getString(R.string.app_name), context.getString(message), new NoOpClickListener(this),
                    context.getString(R.string.smart_no_enough_iknow));
            result = imeShow.showDialog(dialog, true);
            // The engine's init status is updated only after the dialog shows. If showing fails,
            // hasCandidates still sees the old status and can post the check again.
            if (result && engineStatus != null) {
                engineStatus.setEngineInitStatus(status);
            }
        }
        return result;
    }

    final boolean showGuideDialog() {
        boolean result = false;
        // guideHelper is created in onRestartInput, so without a prior restart check this returns
        // false and shows nothing.
        if (guideHelper != null) {
            Dialog dialog = guideHelper.createDialog(new LocationChangeClickListener(this));
            result = imeShow.showDialog(dialog);
        }
        return result;
    }

    final void showInputMethodPicker() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethods = imm.getEnabledInputMethodList();
        // Removes only the first entry belonging to this package, then breaks, which also ends the
        // iteration right after the list is changed.
        for (InputMethodInfo imi : inputMethods) {
            if (imi.getPackageName().equals(context.getPackageName())) {
                inputMethods.remove(imi);
                break;
            }
        }
        // With no other enabled input method there is nothing to pick, so the window is hidden
        // instead.
        if (inputMethods.size() == 0) {
            imeHost.hideSoftWindow();
        } else {
            String[] items = new String[inputMethods.size()];
            int i = 0;
            // Labels are filled in list order, so a clicked index refers to the same entry in the
            // list passed to InputMethodPickListener.
            for (InputMethodInfo imi : inputMethods) {
                items[i++] = imi.loadLabel(context.getPackageManager()).toString();
            }
            // The -1 selection means no entry is preselected.
            Dialog dialog = DialogUtils.createSingleChoiceDialog(context,
                    context.getString(R.string.dialog_title_select_inputmethod), items, -1,
                    new InputMethodPickListener(this, inputMethods),
                    null, context.getString(R.string.button_text_cancel));
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new HideSoftWindowOnCancel(this));
            imeShow.showDialog(dialog);
        }
    }

    @Override
    public void setSearchManager(ISearchSugManager manager) {
        alertHandler.setSearchSugManager(manager);
    }

    @Override
    public void setSmartStatus(SmartEngineStatusInterface status) {
        this.engineStatus = status;
    }

    @Override
    public void onDestroy() {
        inputViewSuppressed = true;
    }

    @Override
    public void onResume() {
        if (alertHandler != null) {
            alertHandler.checkOnlineEmoticon();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onVisibilityChanged(boolean shown) {
        if (popupHelper != null) {
            int id = popupHelper.getVoiceTip(shown);
            if (id > 0) {
                handleShowGuide(id);
            }
        }
    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
        if (alertHandler != null) {
            alertHandler.onConfigurationChanged(newConfig);
        }
    }
}
