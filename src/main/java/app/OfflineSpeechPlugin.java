/*
 * Drives a settings page for offline voice input. The page has an enable switch, a network-mode
 * row, a contacts row that runs the enable and hot-word flow once permission is granted, and a
 * delete row; it also installs from a FILE_PATH in the resume intent. The constructor binds three
 * bundle services, and each connection stores its service and calls onServicesReady. That call
 * refreshes the page only while the page is resumed and both mainProcess and assistService are
 * present. Engine enable and disable run asynchronously behind a progress dialog, and
 * OfflineSpeechHandler2 finishes them from posted messages. Boolean key 8212 is the enabled flag
 * that the switch, handler and callbacks keep in step.
 */
package app;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garberex.appcompat.widget.COUISwitch;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AiTalkInstallConstants;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

public class OfflineSpeechPlugin extends BasePage
        implements View.OnClickListener, PluginViewLifecycle {
    private static final String TAG = OfflineSpeechPlugin.class.getSimpleName();
    /**
     * Path of a resource file taken from the resume intent's FILE_PATH extra; startInstall does
     * nothing while it is null.
     */
    String filePath = null;
    /**
     * True while an enable with hot-word follow-up waits for the engine's init result. The engine
     * listener and handler read it to choose between the installer and a plain success toast.
     */
    boolean enableRequested;
    /**
     * One progress dialog is shared by enable, disable and file install. While it is showing,
     * installAitalk and disableAitalk start nothing new.
     */
    Dialog progressDialog;
    /**
     * The handler uses the default Looper of the thread that constructs the plugin, so engine
     * callbacks are finished on that thread.
     */
    Handler handler = new OfflineSpeechHandler2(this);
    /**
     * Set when a delete started an asynchronous disable, so the later destroy message shows the
     * delete toast.
     */
    boolean deletedFlag;
    /**
     * Set when a file install must wait for the running engine to be disabled; message 4 then
     * calls startInstall.
     */
    boolean pendingEnable = false;

    private View rootView;
    COUISwitch enableSwitch;
    private View aitalkModeRow;
    private TextView aitalkModeTitle;
    TextView netModeText;
    private View contactRow;
    private TextView contactTitle;
    private TextView syncSummary;
    private View deleteRow;
    private Dialog netModeDialog;

    /**
     * onServicesReady checks this flag so that a service connecting while the page is hidden
     * causes no refresh.
     */
    private boolean resumed;
    /**
     * Holds the last resume intent until the services are bound and its FILE_PATH extra can be
     * handled.
     */
    private Intent pendingIntent;

    private BundleContext bundleContext;
    IMainProcess mainProcess;
    AssistProcessService assistService;
    IRemoteContactManager contactManager;
    private DownloadHelper downloadHelper;
    /**
     * Built lazily on the first hot-word install and then reused; onServicesReady pushes newer
     * service references into it.
     */
    private OfflineSpeechDialog dialogHelper;
    /**
     * Registered with mainProcess at most once by ensureSetListener and removed in onDestroy.
     */
    private OnAitalkSetListener aitalkSetListener;

    /**
     * Each listener stores its service in the matching field and calls onServicesReady; all three
     * are unbound in onDestroy.
     */
    private BundleServiceListener mainProcessListener = new MainProcessServiceListener5(this);
    private BundleServiceListener assistListener = new AssistServiceListener25(this);
    private BundleServiceListener contactListener = new ContactServiceListener3(this);

    public OfflineSpeechPlugin(Context context, BundleContext bcontext) {
        super(context);
        OplusGlobalColorUtil.applyThemeOverlays(context);
        bundleContext = bcontext;
        // Binding starts here, so a connection can arrive before onResume. The page is only
        // refreshed once onResume has set resumed.
        bundleContext.bindService(IMainProcess.class.getName(), mainProcessListener);
        bundleContext.bindService(AssistProcessService.class.getName(), assistListener);
        bundleContext.bindService(IRemoteContactManager.class.getName(), contactListener);
    }

    public void onClick(View view) {
        int id = view.getId();
        // The switch id does nothing here because SwitchCheckedListener handles its changes.
        if (id == IdRes.auto_backup_switch) {
            // handled by switch checked listener (see initSwitch)
        } else if (id == IdRes.setting_aitalk_mode) {
            showNetModeDialog();
        } else if (id == IdRes.offline_speech_delete) {
            showDeleteConfirm();
            initDownloadHelper();
            if (downloadHelper != null) {
                downloadHelper.remove(ImeDownloadConstants.TYPE_AITALK_SO);
            }
        } else if (id == IdRes.voice_setting_optimize_contact_btn_text) {
            // The work mode is read from key 4136 and defaults to 0 before the main service
            // connects. On grant, ContactPermissionGrantedCallback calls requestEnable.
            int work_mode = (this.mainProcess == null) ? 0 : this.mainProcess.getInt(4136);
            RequestPermissionHelper.requestContactsPermissions(this.context, work_mode,
                    new ContactPermissionGrantedCallback(this), 10);
        }
    }

    /**
     * Chooses the enable path. An engine that is already initialised goes straight to the hot-word
     * installer. Resources below sub-version 2 only get a toast. Otherwise the engine is installed
     * with a hot-word follow-up. mainProcess must be connected.
     */
    final void requestEnable() {
        if (this.mainProcess.isAitalkInited()) {
            showHotWordInstaller();
        } else if (SpeechHelper.getAitalkResourceSubVer() < 2) {
            ToastUtils.show(this.context, this.context.getString(StringRes4.offline_speech_not_support_hotword), true);
        } else {
            installAitalk(true);
        }
    }

    /**
     * Asks the main process to enable the engine. Low memory only toasts. Any result other than OK
     * also closes the dialog, toasts a failure and clears flag 8212. With enablehotword, init runs
     * asynchronously and AitalkSetListener2 posts the outcome; without it, message 1 is posted
     * directly.
     */
    private void installAitalk(boolean enablehotword) {
        this.enableRequested = enablehotword;
        if (this.progressDialog == null || !this.progressDialog.isShowing()) {
            int result = this.mainProcess.enableAitalk();
            if (result == AiTalkInstallConstants.AITALK_ENABLE_ERROR_MEMORY_LOW) {
                ToastUtils.show(this.context, this.context.getString(StringRes4.offline_speech_ram_error), true);
            } else if (result == AiTalkInstallConstants.AITALK_ENABLE_OK) {
                if (enablehotword) {
                    this.progressDialog = DialogUtils.createIndeterminateProgressDialog(this.context, this.context.getString(StringRes4.offline_speech), this.context.getString(StringRes4.offline_speech_enable), null, this.context.getString(StringRes4.button_text_cancel));
                    this.progressDialog.show();
                    // Old timeouts are removed first so they cannot close this new dialog early;
                    // the new one fires after 20 seconds.
                    this.handler.removeMessages(8);
                    this.handler.sendEmptyMessageDelayed(8, 20000L);
                    // The listener is registered before aitalkInstallInit so the init result has a
                    // receiver.
                    ensureSetListener();
                    this.mainProcess.aitalkInstallInit();
                } else {
                    this.handler.sendEmptyMessage(1);
                }
            } else {
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                ToastUtils.show(this.context, this.context.getString(StringRes4.skin_enable_failed_pkg_not_found), true);
                this.mainProcess.setBoolean(8212, false);
            }
        }
    }

    /**
     * Closes any progress dialog first, then stops with a toast if the engine lacks hot-word
     * support. The helper receives the current service references when it is first built.
     */
    final void showHotWordInstaller() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (!this.mainProcess.isAitalkSupportHotWord()) {
            ToastUtils.show(this.context, this.context.getString(StringRes4.oplus_offline_speech_not_support_hotword), true);
            return;
        }
        if (this.dialogHelper == null) {
            this.dialogHelper = new OfflineSpeechDialog(this.context, new DialogDisplayListener(this));
            this.dialogHelper.setAssistProcess(this.assistService);
            this.dialogHelper.setRemoteContactManager(this.contactManager);
            this.dialogHelper.setMainProcess(this.mainProcess);
            this.dialogHelper.setCallback(this);
        }
        this.dialogHelper.show();
    }

    /**
     * Builds the helper only when assistService is present and no helper exists yet, so callers
     * must still null-check the field.
     */
    private void initDownloadHelper() {
        if (this.assistService != null && this.downloadHelper == null) {
            this.downloadHelper = new DownloadHelperImpl(this.context, this.assistService.getDownloadHelper());
        }
    }

    @Override
    public void refreshSummary() {
        updateSyncTime();
    }

    @Override
    public void onViewHidden() {

    }

    @Override
    public int getViewType() {
        return 22528;
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void onCreate(Intent bundle) {
        // The page is only inflated and wired here; no service data is read, so rows show their
        // default text until refreshState runs.
        this.rootView = LayoutInflater.from(this.context).inflate(LayoutRes4.oplus_plugin_offline_speech, null);
        initViews();
    }

    private void initViews() {
        initSwitch();
        initAitalkModeRow();
        initContactRow();
        initDeleteRow();
    }

    private void initSwitch() {
        View switchRow = this.rootView.findViewById(IdRes.enable_offline_speech_switch);
        TextView switchText = switchRow.findViewById(IdRes.account_auto_backup_switch);
        switchText.setText(this.context.getString(StringRes4.enable_offline_voice_input));
        this.enableSwitch = switchRow.findViewById(IdRes.auto_backup_switch);
        // CompoundButton calls this listener whenever the checked state changes, including
        // setChecked calls from updateSwitchState, disableAitalk and the handler, not only on
        // taps.
        this.enableSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this));
    }

    private void initAitalkModeRow() {
        this.aitalkModeRow = this.rootView.findViewById(IdRes.setting_aitalk_mode);
        this.aitalkModeRow.setOnClickListener(this);
        this.aitalkModeTitle = this.aitalkModeRow.findViewById(IdRes.account_item_with_summary_title);
        this.aitalkModeTitle.setText(StringRes4.setting_aitalk_mode);
        // The summary line is hidden; the status text shows the no-network label until
        // updateNetModeText replaces it with the stored mode.
        this.aitalkModeRow.findViewById(IdRes.account_item_with_summary_summary).setVisibility(View.GONE);
        this.netModeText = this.aitalkModeRow.findViewById(IdRes.account_item_with_summary_status);
        this.netModeText.setText(StringRes4.setting_aitalk_mode_nonet);
        this.netModeText.setVisibility(View.VISIBLE);
    }

    private void initContactRow() {
        this.contactRow = this.rootView.findViewById(IdRes.voice_setting_optimize_contact_btn_text);
        this.contactRow.setOnClickListener(this);
        this.contactTitle = this.contactRow.findViewById(IdRes.account_item_title);
        this.contactTitle.setText(StringRes4.voice_setting_optimize_contact_btn_text);
        this.syncSummary = this.contactRow.findViewById(IdRes.account_item_summary);
        // The sync summary starts hidden and is shown only by updateSyncTime once a positive sync
        // time exists.
        this.syncSummary.setVisibility(View.GONE);
        this.syncSummary.setText(StringRes4.setting_syn_message_summary);
    }

    private void initDeleteRow() {
        this.deleteRow = this.rootView.findViewById(IdRes.offline_speech_delete);
        this.deleteRow.setOnClickListener(this);
        TextView title = this.deleteRow.findViewById(IdRes.account_item_title);
        title.setText(StringRes4.delete_offline_res);
        TextView summary = this.deleteRow.findViewById(IdRes.account_item_summary);
        summary.setVisibility(View.GONE);
    }

    @Override
    public void onResume(Intent bundle, boolean isSwitch) {
        // The intent is kept so its FILE_PATH can be handled later; if the services are not yet
        // bound, onServicesReady refreshes when they connect.
        this.resumed = true;
        this.pendingIntent = bundle;
        if (areServicesBound()) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "isRemoteServiceAlive + resume");
            }
            refreshState();
        }
    }

    @Override
    public void onHide() {
        // Clearing resumed stops later service connections from refreshing a hidden page.
        this.resumed = false;
        if (this.downloadHelper != null) {
            this.downloadHelper.hideDownload();
        }
    }

    private void resolveV3Engine() {
        SpeechHelper.resolveV3EngineOnAndroid6(this.context, new OfflineSpeechEnableCallback(this));
    }

    /**
     * Runs on every service connection. Only when the page is resumed and both required services
     * are present does it resolve the engine, rebuild the download helper on the current assist
     * service and refresh. The contact manager is not required for this.
     */
    final void onServicesReady() {
        if (this.resumed && areServicesBound()) {
            resolveV3Engine();
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "onConnected isRemoteServiceAlive + resume");
            }
            if (this.downloadHelper != null) {
                // The previous helper is destroyed before it is replaced, so only one helper is
                // live.
                this.downloadHelper.destory();
                this.downloadHelper = null;
            }
            this.downloadHelper = new DownloadHelperImpl(this.context, this.assistService.getDownloadHelper());
            refreshState();
        }
        // The dialog helper, if it exists, always gets the latest references, including null for
        // services that have not connected yet.
        if (this.dialogHelper != null) {
            this.dialogHelper.setAssistProcess(this.assistService);
            this.dialogHelper.setRemoteContactManager(this.contactManager);
            this.dialogHelper.setMainProcess(this.mainProcess);
        }
    }

    private boolean areServicesBound() {
        return this.mainProcess != null && this.assistService != null;
    }

    private void refreshState() {
        // FILE_PATH is removed after it is handled, so a second refresh with the same kept intent
        // does not start the install again.
        if (this.pendingIntent != null && this.pendingIntent.getStringExtra("FILE_PATH") != null) {
            handleFilePath(this.pendingIntent);
            this.pendingIntent.removeExtra("FILE_PATH");
        }
        updateSwitchState();
        updateNetModeText();
        updateSyncTime();
    }

    private void handleFilePath(Intent bundle) {
        if (bundle != null) {
            this.filePath = bundle.getStringExtra("FILE_PATH");
            if (this.filePath != null) {
                Intent intent = new Intent();
                // Broadcasts the action that asks the input view to close, then either stops a
                // running engine before installing or installs at once.
                intent.setAction("com.iflytek.inputmethod.action.on.dimiss.inputview");
                this.context.sendBroadcast(intent);
                resumeAitalkOrInstall();
            }
        }
    }

    /**
     * Mirrors flag 8212 on the switch. When the flag is off, the mode and contact rows stop taking
     * clicks. With no engine resources on disk the switch is also disabled, and nothing in this
     * method enables it again.
     */
    final void updateSwitchState() {
        if (this.mainProcess.getBoolean(8212)) {
            this.enableSwitch.setChecked(true);
        } else {
            this.enableSwitch.setChecked(false);
            this.aitalkModeRow.setClickable(false);
            this.contactRow.setClickable(false);
            if (!SpeechHelper.isResExsits()) {
                this.enableSwitch.setEnabled(false);
            }
        }
    }

    /**
     * Looks up the stored mode in the value array and shows the label at the same index. For
     * example, a stored 1 with values {"0","1"} shows the second label; an unset or unknown value
     * falls back to index 0.
     */
    private void updateNetModeText() {
        String mod_value = String.valueOf((this.mainProcess == null) ? 0 : this.mainProcess.getInt(4116));
        String[] values = this.context.getResources().getStringArray(ArrayRes.setting_aitalk_net_mode_entry_values);
        String[] numbers = this.context.getResources().getStringArray(ArrayRes.setting_aitalk_net_mode_entries);
        int index = indexOfValue(mod_value, values);
        this.netModeText.setText(numbers[index]);
    }

    /**
     * Long key 12294 is used as a millisecond timestamp. A value of zero or less leaves the
     * summary hidden; a positive value is formatted and appended to the summary text. mainProcess
     * must be connected.
     */
    private void updateSyncTime() {
        long time = this.mainProcess.getLong(12294);
        if (time > 0) {
            String syncDate = formatTime(time);
            String summary = this.context.getString(StringRes4.setting_syn_message_summary) + syncDate;
            this.syncSummary.setVisibility(View.VISIBLE);
            this.syncSummary.setText(summary);
        }
    }

    /**
     * The pattern gives year-first dates with minute precision.
     */
    private String formatTime(long updateTime) {
        DateFormat format = TimeUtils.obtainSimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date(updateTime));
    }

    /**
     * An engine that is both flagged on and initialised must be disabled first; pendingEnable
     * makes message 4 start the install afterwards. Otherwise the install starts immediately.
     */
    private void resumeAitalkOrInstall() {
        if (this.mainProcess.getBoolean(8212) && this.mainProcess.isAitalkInited()) {
            this.pendingEnable = true;
            disableAitalk(true);
        } else {
            startInstall();
        }
    }

    /**
     * Shows the progress dialog and runs AitalkInstallTask on a background executor. Any pending
     * timeout is cancelled, and no new timeout is scheduled here.
     */
    final void startInstall() {
        if (this.filePath != null) {
            this.progressDialog = DialogUtils.createIndeterminateProgressDialog(this.context, this.context.getString(StringRes4.offline_speech), this.context.getString(StringRes4.offline_speech_enable), null, this.context.getString(StringRes4.button_text_cancel));
            this.progressDialog.show();
            this.handler.removeMessages(8);
            AsyncExecutor.execute(new AitalkInstallTask(this));
        }
    }

    private void showNetModeDialog() {
        // The dialog is built once, with the item checked from the mode stored at that time; later
        // opens reuse the same dialog.
        if (this.netModeDialog == null) {
            String mod_value = String.valueOf((this.mainProcess == null) ? 0 : this.mainProcess.getInt(4116));
            String[] values = this.context.getResources().getStringArray(ArrayRes.setting_aitalk_net_mode_entry_values);
            int index = indexOfValue(mod_value, values);
            this.netModeDialog = OplusDialogUtils.createSingleListDialog(this.context, ArrayRes.setting_aitalk_net_mode_entries, index, new NetModeDialogListener(this, values), this.context.getString(StringRes4.setting_aitalk_mode));
        }
        if (!this.netModeDialog.isShowing()) {
            this.netModeDialog.show();
        }
    }

    /**
     * Returns true only when it started an asynchronous disable, whose end arrives as message 4.
     * It returns false when a progress dialog is showing or mainProcess is missing. It also
     * returns false for an engine that is not initialised; the flag and switch are then cleared at
     * once, and showToast decides whether the uninstall toast appears.
     */
    boolean disableAitalk(boolean showToast) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            return false;
        }
        if (this.mainProcess != null && this.mainProcess.isAitalkInited()) {
            this.progressDialog = DialogUtils.createIndeterminateProgressDialog(this.context, this.context.getString(StringRes4.offline_speech), this.context.getString(StringRes4.offline_speech_disable), null, this.context.getString(StringRes4.button_text_cancel));
            this.progressDialog.show();
            this.handler.removeMessages(8);
            this.handler.sendEmptyMessageDelayed(8, 20000L);
            ensureSetListener();
            this.mainProcess.disableAitalk();
            try {
                // Removes the engine library file for the current engine type under the app files
                // directory. A SecurityException is swallowed, so the method still reports that
                // the disable started.
                new File(this.context.getFilesDir() + SpeechHelper.getDirLibAitalkSo(SpeechHelper.checkAitalkType())).delete();
            } catch (SecurityException ex) {

            }
            return true;
        } else if (this.mainProcess == null) {
            return false;
        } else {
            this.mainProcess.setBoolean(8212, false);
            this.enableSwitch.setChecked(false);
            if (showToast) {
                ToastUtils.show(this.context, this.context.getString(StringRes4.toast_uninstall_succeed), true);
            }
            return false;
        }
    }

    /**
     * Keeps a single listener per plugin so each engine callback is posted only once; mainProcess
     * must be connected.
     */
    private void ensureSetListener() {
        if (this.aitalkSetListener == null) {
            this.aitalkSetListener = new AitalkSetListener2(this);
            this.mainProcess.addOnAitalkSetListener(this.aitalkSetListener);
        }
    }

    /**
     * Restores clicks and the normal title colour on the mode and contact rows; it runs when the
     * switch turns on.
     */
    final void enableRows() {
        this.aitalkModeRow.setClickable(true);
        this.aitalkModeTitle.setTextColor(this.context.getResources().getColor(ColorRes3.text_black));
        this.contactRow.setClickable(true);
        this.contactTitle.setTextColor(this.context.getResources().getColor(ColorRes3.text_black));
    }

    /**
     * Greys out and blocks clicks on the same two rows; it runs when the switch turns off.
     */
    final void disableRows() {
        this.aitalkModeRow.setClickable(false);
        this.aitalkModeTitle.setTextColor(this.context.getResources().getColor(ColorRes3.color_disable));
        this.contactRow.setClickable(false);
        this.contactTitle.setTextColor(this.context.getResources().getColor(ColorRes3.color_disable));
        disableAitalk(true);
    }

    private void showDeleteConfirm() {
        // The delete button goes through DeleteConfirmListener5; cancel goes through
        // DismissClickListener8, which only dismisses.
        Dialog dialog = OplusDialogUtils.createOplusBottomAlertDialogForDelete(this.context, 0, this.context.getString(StringRes4.offline_speech_delete_warning), this.context.getString(StringRes4.button_text_delete), new DeleteConfirmListener5(this), this.context.getString(StringRes4.button_text_cancel), new DismissClickListener8(this));
        dialog.show();
    }

    /**
     * Runs on a background executor through SpeechDataDeleter. It clears the contents of both
     * fixed speech directories and of the per-context data directory, skipping that last path when
     * it is null or empty.
     */
    final void deleteSpeechFiles() {
        FileUtils.deleteChildFile(SpeechHelper.DIR_SPEECH);
        FileUtils.deleteChildFile(SpeechHelper.DIR_SPEECH_HIDDEN);
        String largeFolder = SpeechHelper.getSpeechDataDir(this.context);
        if (!TextUtils.isEmpty(largeFolder)) {
            FileUtils.deleteChildFile(largeFolder);
        }
    }

    /**
     * Linear search that returns the first matching index. For example, "2" in {"0","1","2"} gives
     * 2. A null value, no match or an empty array all give 0, so the result is a valid index
     * whenever the array is non-empty.
     */
    private int indexOfValue(String mod_value, String[] array) {
        int index = 0;
        while (index < array.length) {
            if (mod_value != null && mod_value.equals(array[index])) {
                return index;
            }
            index++;
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        // Unbinds all three services, then releases the dialog helper, engine listener and
        // download helper. Connections that arrive later are dropped by their isDestroyed checks.
        super.onDestroy();
        this.bundleContext.unBindService(this.assistListener);
        this.bundleContext.unBindService(this.mainProcessListener);
        this.bundleContext.unBindService(this.contactListener);
        if (this.dialogHelper != null) {
            this.dialogHelper.hide();
            this.dialogHelper.release();
            this.dialogHelper = null;
        }
        if (this.aitalkSetListener != null) {
            // The listener can only be removed through mainProcess, so removal is skipped if that
            // service never connected; the field is cleared either way.
            if (this.mainProcess != null) {
                this.mainProcess.removeOnAitalkSetListener(this.aitalkSetListener);
            }
            this.aitalkSetListener = null;
        }
        if (this.downloadHelper != null) {
            this.downloadHelper.destory();
            this.downloadHelper = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 6 is the storage-permission result. A first permission other than
        // WRITE_EXTERNAL_STORAGE is ignored. A denial (any result other than PERMISSION_GRANTED,
        // which is 0) toasts and adds one to counter 4135. A grant installs the engine without
        // hot-word follow-up, which posts message 1.
        switch (requestCode) {
            case 6 :
                if (permissions == null || permissions.length <= 0 || !permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                } else if (grantResults == null || grantResults.length <= 0 || grantResults[0] != 0) {
                    int unGranted = this.mainProcess.getInt(4135);
                    ToastUtils.show(this.context, StringRes4.request_external_storage_permission_failed_toast_tip, false);
                    this.mainProcess.setInt(4135, unGranted + 1);
                } else {
                    installAitalk(false);
                }
                break;
            default :
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
