/*
 * Runs the settings page for the offline speech engine: it shows whether the engine is not
 * installed, installed but unused, or enabled, and lets the user download, enable, disable, update
 * or delete it. The constructor binds three bundle services, and the page does real work only once
 * the main and assist services are both non-null while the page is resumed; onResume or
 * onServiceConnected applies the resume state, whichever finds both bound. That state becomes
 * speechState, which decides what the main button does. Enable and disable calls go through
 * mainProcess behind a progress dialog kept in alertDialog, with a 20 s delayed message 8 on the
 * handler and a registered listener for the result. Downloads pass permission, network, SD card,
 * RAM and Wi-Fi checks, then either resume an existing download entry or send a resource-file
 * request whose answer reaches onAitalkInstallResult and is posted to the handler.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.common.lib.net.request.NetRequest.RequestType;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.MeMoryUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.AitalkInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos.CommonRequest;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos.ResFileRequest;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos.ResFileResponse;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.common.view.preference.XPreferenceScreen;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AiTalkInstallConstants;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData.NoticeType;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 离线语音插件页
 */
public class PluginSpeechView extends BasePage implements View.OnClickListener,
        PluginViewLifecycle {
    /**
     * Inflated in onCreate, so onCreate must run before initViews or any state method touches the
     * widgets.
     */
    private View view;
    IMainProcess mainProcess;
    AssistProcessService assistProcess;
    IRemoteContactManager remoteContactManager;
    private BundleContext mBundleContext;
    private Intent resultIntent;
    Dialog alertDialog;
    private Button btnEnable;
    private Button btnDelete;
    private Dialog progressDialog;
    private TextView title;
    private TextView status;
    private TextView description;
    private TextView ref;
    private TextView link;
    private ImageView ivStatus;
    private LinearLayout linearLayout;
    private DownloadHelper downloadHelper;
    /**
     * Download quality tier. It starts at 2 and is replaced by SpeechHelper.getAitalkChildType in
     * checkSdCardAndDownload; onAitalkInfoReceived later tests it against 0 to pick a dialog.
     */
    int childType = 2;
    XPreferenceScreen aitalkModePref;
    private XPreferenceScreen syncContactPref;
    private OnAitalkSetListener listenerAitalk;
    private long lastClickTime;
    /**
     * Set when an install from a FILE_PATH intent has to wait for the running engine to be
     * disabled first.
     */
    boolean installPending = false;
    /**
     * Taken from the FILE_PATH extra; showEnableProgress does nothing while this is null.
     */
    String filePath = null;
    private String urlPath = null;
    /**
     * Compared with the id given to onAitalkInstallResult: a match posts message 9 and anything
     * else posts 12.
     */
    long reqId;
    // 最近一次 enableAitalk 的参数
    boolean enableFlag;
    boolean actionPending;

    /**
     * Every queued message and delayed timeout goes through this handler; release clears it so no
     * message reaches a released page.
     */
    Handler handler = new OfflineSpeechHandler(this);

    @Override
    public int getViewType() {
        return 7168;
    }

    /**
     * Only the binds happen here. mainProcess, assistProcess and remoteContactManager stay null
     * until their listeners deliver them, which is why many paths check isServicesBound or null
     * before use.
     */
    public PluginSpeechView(Context context, BundleContext bundleContext) {
        super(context);
        mBundleContext = bundleContext;
        mBundleContext.bindService(IMainProcess.class.getName(), mMainProcessListener);
        mBundleContext.bindService(AssistProcessService.class.getName(), mAssistProcessListener);
        mBundleContext.bindService(IRemoteContactManager.class.getName(), mContactListener);
    }

    /**
     * The contact manager is not needed here; only the main and assist services gate the resume
     * work.
     */
    private boolean isServicesBound() {
        return mainProcess != null && assistProcess != null;
    }

    /**
     * Looks up every widget from view and rebuilds the two settings rows from scratch.
     */
    private void initViews() {
        title = (TextView) view.findViewById(IdRes.title);
        ivStatus = (ImageView) view.findViewById(IdRes.status_icon);
        status = (TextView) view.findViewById(IdRes.status);
        description = (TextView) view.findViewById(IdRes.description);
        ref = (TextView) view.findViewById(IdRes.ref);
        link = (TextView) view.findViewById(IdRes.link);
        link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        link.setOnClickListener(this);
        btnEnable = (Button) view.findViewById(IdRes.btn_speech);
        btnEnable.setBackground(OplusGlobalColorUtil.tintDrawable(context, context.getResources().
                getDrawable(ResourceIds3.plugin_btn)));
        btnEnable.setOnClickListener(this);
        btnDelete = (Button) view.findViewById(IdRes.btn_delete);
        btnDelete.setOnClickListener(this);
        title.setText(StringRes4.offline_speech);
        description.setText(StringRes4.offline_speech_desc);

        linearLayout = (LinearLayout) view.findViewById(IdRes.settinglayout);
        // Clearing the container first keeps a repeated initViews from adding the network-mode and
        // sync rows twice.
        linearLayout.removeAllViews();

        // 网络模式
        aitalkModePref = new XPreferenceScreen(context, StringRes4.setting_aitalk_mode);
        aitalkModePref.setBackgroundResource(ResourceIds3.setting_tab_more_xpreference_bg);
        aitalkModePref.setOnClickListener(this);
        linearLayout.addView(aitalkModePref.getView());
        aitalkModePref.setDividerVisibility(View.VISIBLE);
        // 同步通信录
        syncContactPref = new XPreferenceScreen(context, StringRes4.setting_syn_contact_title);
        syncContactPref.setSummary(context.getString(StringRes4.setting_syn_contact_summary_aitalk));
        syncContactPref.setBackgroundResource(ResourceIds3.setting_tab_more_xpreference_bg);
        syncContactPref.setOnClickListener(this);
        linearLayout.addView(syncContactPref.getView());
    }

    /**
     * A pending FILE_PATH install takes priority over the update check. In every case the status,
     * network-mode summary and sync summary are refreshed afterwards.
     */
    private void applyResumeState() {
        if (resultIntent != null && resultIntent.getStringExtra("FILE_PATH") != null) {
            handleIntent(resultIntent);
            // Removing the extra means a later resume with the same Intent object does not start
            // the install again.
            resultIntent.removeExtra("FILE_PATH");
        } else {
            if (SpeechHelper.needUpdateAitalk()) {
                // No install is pending, so message 5 is posted only when SpeechHelper reports the
                // engine needs updating.
                handler.sendEmptyMessage(5);
            }
        }
        refreshPluginStatus();
        updateNetModeSummary();
        updateSyncSummary();
    }

    private void updateNetModeSummary() {
        // Reads main-process int 4116, or 0 while mainProcess is unbound, as a string so it can be
        // matched against the entry-value strings.
        String netMode = String.valueOf(mainProcess == null ? 0 :
                mainProcess.getInt(4116));
        String[] netModeEntryValues = context.getResources().getStringArray(
                ArrayRes.setting_aitalk_net_mode_entry_values);
        String[] netModeEntries = context.getResources().getStringArray(
                ArrayRes.setting_aitalk_net_mode_entries);
        // The value is mapped through the entry-values array to a position in the labels array.
        // For example, "1" at position 1 shows netModeEntries[1], and an unmatched value falls
        // back to position 0 (see indexOfValue). Both arrays must have the same order and length.
        int index = indexOfValue(netMode, netModeEntryValues);
        aitalkModePref.setSummary(netModeEntries[index]);
    }

    /**
     * With a file path, the input view is dismissed by broadcast and the installed-state check
     * starts. Without one, an extra_update flag posts message 5 carrying extra_update_desc as its
     * obj. A null intent does nothing.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            filePath = intent.getStringExtra("FILE_PATH");
            urlPath = intent.getStringExtra("URL_PATH");
            if (filePath != null) {
                Intent i = new Intent();
                i.setAction("com.iflytek.inputmethod.action.on.dimiss.inputview");
                // The dismiss broadcast goes out before checkInstalledOnFile, so it is sent before
                // any disable or install dialog appears.
                context.sendBroadcast(i);
                checkInstalledOnFile();
            } else {
                boolean needupdate = intent.getBooleanExtra("extra_update", false);
                if (needupdate) {
                    String desc = intent.getStringExtra("extra_update_desc");
                    Message msg = Message.obtain();
                    msg.obj = desc;
                    msg.what = 5;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onCreate(Intent intent) {
        // Inflated with no parent, so the host page decides how the view is attached.
        view = LayoutInflater.from(context).inflate(LayoutRes4.plugin_offline_speech, null);
        initViews();
    }

    @Override
    public void onResume(Intent intent, boolean back) {
        if (Logging.isDebugLogging()) {
            Logging.d("PluginSpeechView", "resume");
        }
        // onServiceConnected reads this flag to decide whether a late service connection should
        // apply the resume state.
        resumed = true;
        // Kept because applyResumeState may run later from onServiceConnected, using the intent
        // given to the latest resume.
        resultIntent = intent;
        // If the services are not bound yet, the work is left for onServiceConnected.
        if (isServicesBound()) {
            if (Logging.isDebugLogging()) {
                Logging.d("PluginSpeechView", "isRemoteServiceAlive + resume");
            }
            applyResumeState();
        }
    }

    private boolean resumed;

    @Override
    public void onHide() {
        // Clearing resumed stops a service that connects while the page is hidden from refreshing
        // it.
        resumed = false;
        if (downloadHelper != null) {
            downloadHelper.hideDownload();
        }
    }

    @Override
    public void release() {
        super.release();
        // Drops pending messages, including the 20 s enable/disable timeout, before the services
        // are unbound.
        handler.removeCallbacksAndMessages(null);
        mBundleContext.unBindService(mAssistProcessListener);
        mBundleContext.unBindService(mMainProcessListener);
        mBundleContext.unBindService(mContactListener);
        if (mOfflineSpeechDialog != null) {
            mOfflineSpeechDialog.hide();
            mOfflineSpeechDialog.release();
            mOfflineSpeechDialog = null;
        }
        // The listener can only be removed while mainProcess is still there, but the reference is
        // dropped in either case so it is not registered again on this page.
        if (listenerAitalk != null) {
            if (mainProcess != null) {
                mainProcess.removeOnAitalkSetListener(listenerAitalk);
            }
            listenerAitalk = null;
        }
        if (downloadHelper != null) {
            downloadHelper.destory();
            downloadHelper = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Debounce: a click less than 1000 ms after the last accepted click is ignored and does
        // not move lastClickTime. For example, with clicks at 5000, 5600 and 6100 ms, the first
        // and third are handled.
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < 1000L) {
            return;
        } else {
            lastClickTime = clickTime;
        }
        int vid = v.getId();
        if (vid == IdRes.link) {
            // 点击检查更新
            if (speechState == 1 || speechState == 2) {
                checkNetworkAndDownload();
            } else {
                // 邀请接口验证栏目
                String mInviteFormAddrUrl = UrlAddresses.getUrlNonblocking("inviteformaddr");
                if (!TextUtils.isEmpty(mInviteFormAddrUrl)) {
                    if (Logging.isDebugLogging()) {
                        Logging.d("PluginSpeechView", "mInviteFormAddrUrl : "
                                + mInviteFormAddrUrl);
                    }
                    // The fetched address is inserted into the invite_interface_validate_forum_url
                    // string template before the browser opens.
                    mInviteFormAddrUrl = String.format(context
                            .getString(StringRes4.invite_interface_validate_forum_url),
                            mInviteFormAddrUrl);
                    CommonSettingUtils.launchBrowser(context, mInviteFormAddrUrl);
                }
            }
        } else if (v == aitalkModePref.getView()) {
            showNetModeDialog();
        } else if (v == syncContactPref.getView()) {
            // The contacts permission request gets the larger of ints 4136 and 4137. For example,
            // 2 and 1 give 2; both count as 0 while mainProcess is unbound.
            int lastlevel = mainProcess == null ? 0 : mainProcess.getInt(4136);
            int curlevel = mainProcess == null ? 0 : mainProcess.getInt(4137);
            curlevel = (curlevel > lastlevel) ? curlevel : lastlevel;
            // Request code 10 has no case in onPermissionResult, so its result goes to the base
            // class.
            RequestPermissionHelper.requestContactsPermissions(context, curlevel,
                    new InitPermissionGranted(this),
                    10);
        } else if (vid == IdRes.btn_speech) {
            // speechState decides the action: 0 asks for storage with request code 5 and then
            // downloads, 1 asks with code 6 and then enables, and 2 disables with a toast.
            switch (speechState) {
                case 0:
                    // not installed
                    RequestPermissionHelper.requestExternalStoragePermission((Activity) context,
                            context.getString(StringRes4.request_external_storage_permission_title),
                            context.getString(StringRes4.request_external_storage_permission_again_content),
                            context.getString(StringRes4.request_permission_button_positive_text),
                            context.getString(StringRes4.request_external_storage_permission_again_content_plugin_speech),
                            5,
                            mainProcess == null ? 0 : mainProcess.getInt(4135),
                            new ConditionalPermissionGranted(this));
                    break;
                case 1:
                    // used
                    RequestPermissionHelper.requestExternalStoragePermission((Activity) context,
                            context.getString(StringRes4.request_external_storage_permission_title),
                            context.getString(StringRes4.request_external_storage_permission_again_content),
                            context.getString(StringRes4.request_permission_button_positive_text),
                            context.getString(StringRes4.request_external_storage_permission_again_content_plugin_speech),
                            6,
                            mainProcess.getInt(4135),
                            new CancelPermissionGranted(this));
                    break;
                case 2:
                    // enable
                    disableAitalk(true);
                    break;
                default:
                    break;
            }
        } else if (vid == IdRes.btn_delete) {
            // Deleting also removes any offline speech download entry, so a later download does
            // not resume stale data.
            showDeleteDialog();
            // The helper is created first because it is null until assistProcess is bound or a
            // download starts; if the assist service is still missing, the removal is skipped.
            ensureDownloadHelper();
            if (downloadHelper != null) {
                downloadHelper.remove(ImeDownloadConstants.TYPE_AITALK_SO);
            }
        }
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission and first grant result are checked. A grant for code 5 starts
        // the download checks and a grant for code 6 enables the engine without the progress
        // dialog. A denial shows a toast and raises int 4135 by one, for example from 2 to 3, so
        // the next request is made at the higher level.
        switch (requestCode) {
            case 5:
                if (permissions != null && permissions.length > 0
                        && (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    if (grantResults != null && grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (hasStoragePermission()) {
                            checkSdCardAndDownload();
                        }
                    } else {
                        int level = mainProcess.getInt(4135);
                        ToastUtils.show(context,
                                StringRes4.request_external_storage_permission_failed_toast_tip, false);
                        mainProcess.setInt(4135, ++level);
                    }
                }
                break;
            case 6:
                if (permissions != null && permissions.length > 0
                        && (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    if (grantResults != null && grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (hasStoragePermission()) {
                            enableAitalk(false);
                        }
                    } else {
                        int level = mainProcess.getInt(4135);
                        ToastUtils.show(context,
                                StringRes4.request_external_storage_permission_failed_toast_tip, false);
                        mainProcess.setInt(4135, ++level);
                    }
                }
                break;
            default:
                super.onPermissionResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private OfflineSpeechDialog mOfflineSpeechDialog;
    /**
     * An engine that is already initialised opens the speech dialog. Otherwise a resource
     * sub-version below 2, for example 1, only shows the hot-word toast, and 2 or more starts
     * enableAitalk with the progress dialog.
     */
    final void checkAitalkAndEnable() {
        if (mainProcess.isAitalkInited()) {
            // 已经装机
            showSpeechDialog();
        } else { // 未安装
            if (SpeechHelper.getAitalkResourceSubVer() < 2) {
                String tip = context.getString(StringRes4.offline_speech_not_support_hotword);
                ToastUtils.show(context, tip, true);
            } else {
                enableAitalk(true);
            }
        }
    }

    /**
     * Any visible alertDialog is dismissed first. Engines without hot-word support only get a
     * toast. The OfflineSpeechDialog is created once and reused, with the current service
     * references passed in; onServiceConnected passes them again after a reconnect.
     */
    final void showSpeechDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (!mainProcess.isAitalkSupportHotWord()) {
            String tip = context.getString(StringRes4.offline_speech_not_support_hotword);
            ToastUtils.show(context, tip, true);
        } else {
            if (mOfflineSpeechDialog == null) {
                mOfflineSpeechDialog = new OfflineSpeechDialog(context, new DialogShowListener3(this));
                mOfflineSpeechDialog.setAssistProcess(assistProcess);
                mOfflineSpeechDialog.setRemoteContactManager(remoteContactManager);
                mOfflineSpeechDialog.setMainProcess(mainProcess);
                mOfflineSpeechDialog.setPluginView(this);
            }

            mOfflineSpeechDialog.show();
        }
    }

    final boolean hasStoragePermission() {
        return true;
    }

    /**
     * Reads the current mode from int 4116 to preselect the matching entry, and gives the listener
     * the values, labels, toasts and previous mode so it can compare the new choice with the old
     * one.
     */
    private void showNetModeDialog() {
        String curSel = String.valueOf(mainProcess
                .getInt(4116));
        Resources res = context.getResources();
        final String[] netModeEntrieValues = res
                .getStringArray(ArrayRes.setting_aitalk_net_mode_entry_values);
        int index = indexOfValue(curSel, netModeEntrieValues);
        final String[] netModeEntries = res.getStringArray(ArrayRes.setting_aitalk_net_mode_entries);
        final String[] netModeEntrieToasts = res
                .getStringArray(ArrayRes.setting_aitalk_net_mode_entries_toast);
        final String lastMode = curSel;

        // The dialog takes its labels from the same array resource that netModeEntries was read
        // from, so the preselected index lines up with them.
        Dialog dialog = DialogUtils.createSingleChoiceDialog(context,
                context.getString(StringRes4.setting_aitalk_mode),
                ArrayRes.setting_aitalk_net_mode_entries, index,
                new NetModeSelectListener(this, netModeEntrieValues, lastMode, netModeEntries,
                        netModeEntrieToasts),
                context.getString(StringRes4.button_text_confirm));
        dialog.show();
    }

    private void showDeleteDialog() {
        Dialog dialog = OplusDialogUtils
                .createOplusBottomAlertDialogForDelete(
                        context,
                        0,
                        context.getString(StringRes4.offline_speech_delete_warning),
                        context.getString(StringRes4.button_text_delete),
                        new DeleteConfirmListener4(this),
                        context.getString(StringRes4.button_text_cancel),
                        new DismissDialogListener(this));
        dialog.show();
    }

    /**
     * Empties the two fixed speech directories, and the data directory only when SpeechHelper
     * returns a non-empty path, so an unset path is never passed to deleteChildFile.
     */
    final void deleteSpeechFiles() {
        FileUtils.deleteChildFile(SpeechHelper.DIR_SPEECH);
        FileUtils.deleteChildFile(SpeechHelper.DIR_SPEECH_HIDDEN);
        String dir = SpeechHelper.getSpeechDataDir(context);
        if (!TextUtils.isEmpty(dir)) {
            FileUtils.deleteChildFile(dir);
        }
    }

    /**
     * Update check: it stops on no network (toast) or a bad SD card (error dialog); otherwise the
     * check runs off the UI thread through the serial executor, so repeated checks queue in order.
     */
    private void checkNetworkAndDownload() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, StringRes4.tip_connection_network_fail_toast,
                    Toast.LENGTH_SHORT).show();
        } else if (!SdCardUtils.checkSDCardStatus()) {
            showErrorDialog(context.getString(StringRes4.offline_speech),
                    context.getString(StringRes4.error_sdcard_invalid));
        } else {
            AsyncExecutor.executeSerial(new CheckAitalkUpdateTask(this));
        }
    }

    private void showUpdateDialog() {
        // Skipped while another alertDialog is showing, so update prompts never stack on top of a
        // progress or prompt dialog.
        if ((alertDialog == null) || (!alertDialog.isShowing())) {
            alertDialog = DialogUtils.createAlertDialog(context,
                    context.getString(StringRes4.offline_speech_update),
                    context.getString(StringRes4.offline_speech_update_ref_desc),
                    context.getString(StringRes4.offline_speech_update_ref_confirm),
                    new ChildTypeSelectListener(this),
                    context.getString(StringRes4.offline_speech_update_cancel),
                    null);
            alertDialog.show();
            // Drops message 8, the delayed message that disableAitalk and enableAitalk post 20 s
            // after showing their progress dialog, because alertDialog now holds this prompt
            // instead.
            handler.removeMessages(8);
        }
    }

    private void showNoUpdateDialog() {
        if ((alertDialog == null) || (!alertDialog.isShowing())) {
            alertDialog = DialogUtils.createAlertDialog(context,
                    context.getString(StringRes4.offline_speech_update),
                    context.getString(StringRes4.offline_speech_no_update_desc),
                    context.getString(StringRes4.button_text_confirm),
                    new CancelDialogListener(this),
                    null,
                    null);
            alertDialog.show();
            handler.removeMessages(8);
        }
    }

    /**
     * Same guard and message-8 removal as the other prompts; confirming hands info to
     * InstallConfirmListener.
     */
    void showUpdateDialogWithDesc(AitalkInfo info, String desc) {
        if ((alertDialog == null) || (!alertDialog.isShowing())) {
            alertDialog = DialogUtils.createAlertDialog(context,
                    context.getString(StringRes4.offline_speech_update),
                    desc,
                    context.getString(StringRes4.offline_speech_update_confirm),
                    new InstallConfirmListener(this,
                            info),
                    context.getString(StringRes4.offline_speech_update_cancel),
                    null);
            alertDialog.show();
            handler.removeMessages(8);
        }
    }

    /**
     * Both the assist service and its notice manager may be null; the offline speech menu item is
     * removed only when both exist.
     */
    private void removeNoticeMenuItem() {
        if (assistProcess != null) {
            NoticeManager notiManager = assistProcess
                    .getNoticeManager();
            if (notiManager != null) {
                notiManager.removeListMenuItem(NoticeType.OFFLINE_SPEECH);
            }
        }
    }

    /**
     * Download gate run after the storage permission. It checks network, then SD card, then stores
     * the child type, then checks free RAM. For example, a getLeftRam result of 40 is below 50 and
     * shows the RAM warning, while 80 goes straight to the Wi-Fi check.
     */
    final void checkSdCardAndDownload() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, StringRes4.tip_connection_network_fail_toast,
                    Toast.LENGTH_SHORT).show();
        } else if (!SdCardUtils.checkSDCardStatus()) {
            showErrorDialog(context.getString(StringRes4.offline_speech),
                    context.getString(StringRes4.error_sdcard_invalid));
        } else {
            // Stored in the field, not only passed on, because onAitalkInfoReceived reads
            // childType later.
            childType = SpeechHelper.getAitalkChildType(context);
            long m = MeMoryUtils.getLeftRam(context);
            if (m < 50L) {
                showRamWarningDialog(childType);
            } else {
                checkWifiAndDownload(childType);
            }
        }
    }

    private void showErrorDialog(String title, String msg) {
        // A null context shows nothing.
        if (context != null) {
            Dialog dialog = DialogUtils.createAlertDialog(context,
                    title, msg,
                    context.getResources().getString(StringRes4.button_text_confirm));
            dialog.show();
        }
    }

    private void showRamWarningDialog(final int childType) {
        Dialog dialog = DialogUtils.createDecisionDialog(context,
                context.getString(StringRes4.offline_speech),
                context.getString(StringRes4.offline_speech_ram_warning),
                new ConfirmPositionListener(this, childType),
                context.getString(StringRes4.button_text_confirm),
                context.getString(StringRes4.button_text_cancel));
        dialog.show();
    }

    /**
     * On Wi-Fi the download starts at once. On any other network the user confirms a size first,
     * as a string put into offline_speech_wifi_ref: child type 0 gives "36", 1 gives "20", and 2
     * or any other value gives "17".
     */
    void checkWifiAndDownload(final int childType) {
        if (!NetworkUtils.isWifiNetworkType(context)) {
            // 非wifi网络，提示下载大小
            String mb = null;
            switch (childType) {
                case 0:
                    mb = "36";
                    break;
                case 1:
                    mb = "20";
                    break;
                case 2:
                    mb = "17";
                    break;
                default:
                    mb = "17";
                    break;
            }
            final Dialog dialog = DialogUtils.createDecisionDialog(context,
                    context.getString(StringRes4.coutesy_reminder),
                    String.format(context.getString(StringRes4.offline_speech_wifi_ref), mb),
                    new ConfirmActionListener(this, childType),
                    context.getString(StringRes4.button_text_confirm),
                    context.getString(StringRes4.button_text_cancel));
            dialog.show();
        } else {
            startDownloadForChildType(childType);
        }
    }

    /**
     * An existing download entry of type 13 is resumed with its own URL and no backup URL. Without
     * one, a resource-file request is sent. Nothing happens while the download helper cannot be
     * created.
     */
    final void startDownloadForChildType(int childType) {
        if (Logging.isDebugLogging()) {
            Logging.d("PluginSpeech", "childType = " + childType);
        }
        ensureDownloadHelper();
        if (downloadHelper != null) {
            List<DownloadObserverInfo> infoList = downloadHelper
                    .getDownloadInfo(
                            13
                    );
            if (infoList != null && !infoList.isEmpty()) {
                DownloadObserverInfo info = infoList.get(0);
                if (info != null) {
                    downloadFile(info.getUrl(), null);
                    return;
                }
            }
            startOperationRequest(childType);
        }
    }

    /**
     * Lazy creation needs assistProcess. Until that service binds the helper stays null, which is
     * why callers check it afterwards.
     */
    private void ensureDownloadHelper() {
        if (assistProcess != null && downloadHelper == null) {
            downloadHelper = new DownloadHelperImpl(context, assistProcess.getDownloadHelper());
        }
    }

    /**
     * The request is sent first, then the progress dialog is created once or, if it is already
     * showing, dismissed and shown again. The returned id is -1 when no common request could be
     * built (see requestResFile).
     */
    final long startOperationRequest(int childType) {
        long id = requestResFile(
                UrlAddresses.getUrlNonblocking(
                        "operationblc"),
                13, "",
                childType, "user_trigger");
        if (progressDialog == null) {
            progressDialog = DialogUtils
                    .createIndeterminateProgressDialog(context,
                            context.getString(StringRes4.offline_speech),
                            context.getString(StringRes4.offline_speech_require),
                            new CancelTaskListener(this),
                            context.getString(StringRes4.button_text_cancel));
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        progressDialog.show();
        return id;
    }

    /**
     * Long 12294 holds the last sync time. Only a positive value replaces the summary; 0 keeps the
     * default summary set in initViews.
     */
    private void updateSyncSummary() {
        long lastDate = mainProcess.getLong(12294);
        if (lastDate > 0) {
            String time = formatTime(lastDate);
            String summary = context.getString(StringRes4.setting_syn_message_summary) + time;
            syncContactPref.setSummary(summary);
        }
    }

    /**
     * The epoch milliseconds are formatted with a "yyyy-MM-dd HH:mm" pattern for the sync summary.
     */
    private String formatTime(long time) {
        Date date = new Date(time);
        return TimeUtils
                .obtainSimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * When boolean 8212 is set and the engine is initialised, the engine is disabled first and
     * installPending marks that an install from filePath is still waiting. Otherwise the install
     * starts right away.
     */
    private void checkInstalledOnFile() {
        // 已启用时先停用
        if (mainProcess.getBoolean(8212)
                && mainProcess.isAitalkInited()) {
            installPending = true;
            disableAitalk(true);
        } else {
            showEnableProgress();
        }
    }

    /**
     * Shows the enable progress dialog in alertDialog, drops any pending message 8, and runs
     * InstallAitalkTask in the background. It needs filePath to be set.
     */
    final void showEnableProgress() {
        if (filePath != null) {
            alertDialog = DialogUtils
                    .createIndeterminateProgressDialog(context,
                            context.getString(StringRes4.offline_speech),
                            context.getString(StringRes4.offline_speech_enable), null,
                            context.getString(StringRes4.button_text_cancel));
            alertDialog.show();
            handler.removeMessages(8);
            AsyncExecutor.execute(new InstallAitalkTask(this));
        }
    }

    @Override
    public void refreshSummary() {
        updateSyncSummary();
    }

    @Override
    public void onViewHidden() {
    }

    /**
     * Called from onServiceConnected before the resume state is applied; the result comes back
     * through OfflineSpeechCallback.
     */
    private void resolveV3Engine() {
        SpeechHelper.resolveV3EngineOnAndroid6(context, new OfflineSpeechCallback(this));
    }

    /**
     * The order matters. Boolean 8212 is checked before resource presence, so an enabled engine
     * never shows as merely installed, and missing resources show as not installed.
     */
    final void refreshPluginStatus() {
        if (mainProcess.getBoolean(
                8212)) {
            showEnabledState();
        } else if (SpeechHelper.isResExsits()) {
            showUsedState();
        } else {
            showNotInstalledState();
        }

    }

    /**
     * State 0: the button offers download and enable, delete, link and settings rows are hidden,
     * and the reference text is shown.
     */
    final void showNotInstalledState() {
        btnEnable.setText(StringRes4.download_enable_text);
        btnEnable.setEnabled(true);
        btnDelete.setVisibility(View.GONE);
        status.setText(StringRes4.not_installed);
        status.setTextColor(context.getResources().getColor(
                ColorRes3.plugin_status_disable_color));
        ivStatus.setImageDrawable(context.getResources().getDrawable(ResourceIds3.plugin_off));
        speechState = 0;
        ref.setVisibility(View.VISIBLE);
        ref.setText(StringRes4.offline_speech_ref);
        link.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * State 1: resources exist but the engine is off. Delete and the check-update link are shown
     * and the settings rows stay hidden.
     */
    private void showUsedState() {
        btnEnable.setText(StringRes4.button_text_used);
        btnEnable.setEnabled(true);
        btnDelete.setVisibility(View.VISIBLE);
        status.setText(StringRes4.settings_skin_local_normal);
        status.setTextColor(context.getResources().getColor(
                ColorRes3.plugin_status_disable_color));
        ivStatus.setImageDrawable(context.getResources().getDrawable(
                ResourceIds3.plugin_off));
        speechState = 1;
        ref.setVisibility(View.GONE);
        link.setVisibility(View.VISIBLE);
        link.setText(StringRes4.check_update);
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * State 2: the button disables, and the settings rows and check-update link are shown. The
     * language reference line appears only when int 4110 is non-zero.
     */
    final void showEnabledState() {
        btnEnable.setText(StringRes4.disable_text);
        btnEnable.setEnabled(true);
        btnDelete.setVisibility(View.VISIBLE);
        status.setText(StringRes4.settings_skin_local_enable);
        status.setTextColor(context.getResources().getColor(
                ColorRes3.plugin_status_enable_color));
        ivStatus.setImageDrawable(context.getResources().getDrawable(
                ResourceIds3.plugin_on));
        speechState = 2;
        if (mainProcess.getInt(4110) != 0) {
            ref.setVisibility(View.VISIBLE);
            ref.setText(StringRes4.offline_speech_ref_language);
        } else {
            ref.setVisibility(View.GONE);
        }
        link.setVisibility(View.VISIBLE);
        link.setText(StringRes4.check_update);
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Registers at most one listener per page; release removes it.
     */
    private void registerAitalkListener() {
        if (listenerAitalk == null) {
            listenerAitalk = new AitalkSetListener(this);
            mainProcess.addOnAitalkSetListener(listenerAitalk);
        }
    }

    // 0 未安装，1 已安装未启用，2 已启用
    private int speechState;

    /**
     * Returns true only when an engine disable was started, whose result arrives later through the
     * listener or the 20 s message 8. If the engine was never initialised, the flag 8212 is
     * cleared and the used state is shown right away, with an optional toast. Nothing happens, and
     * false is returned, while alertDialog is showing or mainProcess is null.
     */
    boolean disableAitalk(boolean toast) {
        boolean onDisable = false;
        if ((alertDialog == null) || (!alertDialog.isShowing())) {
            if (mainProcess != null && mainProcess.isAitalkInited()) {
                // 卸载需等待回调结果
                onDisable = true;
                alertDialog = DialogUtils
                        .createIndeterminateProgressDialog(context,
                                context.getString(StringRes4.offline_speech),
                                context.getString(StringRes4.offline_speech_disable), null,
                                context.getString(StringRes4.button_text_cancel));
                alertDialog.show();
                handler.removeMessages(8);
                // Message 8 is posted 20 s after the progress dialog appears, so a disable result
                // that never arrives still reaches the handler.
                handler.sendEmptyMessageDelayed(8,
                        20000L);
                registerAitalkListener();
                mainProcess.disableAitalk();
                try {
                    // The engine library file under the app files directory is deleted after the
                    // disable call. A SecurityException is ignored and the delete result is not
                    // checked.
                    File file = new File(context.getFilesDir()
                            + SpeechHelper.getDirLibAitalkSo(SpeechHelper.checkAitalkType()));
                    file.delete();
                } catch (SecurityException e) {
                    // ignore the exception
                }
            } else if (mainProcess != null) {
                mainProcess.setBoolean(8212, false);
                showUsedState();
                if (toast) {
                    // 卸载成功
                    ToastUtils.show(context, context.getString(
                            StringRes4.toast_uninstall_succeed), true);
                }
            }
        }
        return onDisable;
    }

    /**
     * Runs only when no alertDialog is showing. Low memory shows a toast. Success with flag true
     * shows the progress dialog with a 20 s message 8 and waits for the listener after
     * aitalkInstallInit; success with flag false posts message 1 at once. Any other code clears
     * 8212 and falls back to the not-installed state.
     */
    private void enableAitalk(boolean flag) {
        enableFlag = flag;
        if ((alertDialog == null) || (!alertDialog.isShowing())) {
            int code = mainProcess.enableAitalk();
            if (code == AiTalkInstallConstants.AITALK_ENABLE_ERROR_MEMORY_LOW) {
                ToastUtils.show(context, context.getString(StringRes4.offline_speech_ram_error), true);
            } else if (code == AiTalkInstallConstants.AITALK_ENABLE_OK) {
                if (flag) {
                    alertDialog = DialogUtils
                            .createIndeterminateProgressDialog(context,
                                    context.getString(StringRes4.offline_speech),
                                    context.getString(StringRes4.offline_speech_enable), null,
                                    context.getString(StringRes4.button_text_cancel));
                    alertDialog.show();
                    handler.removeMessages(8);
                    handler.sendEmptyMessageDelayed(8,
                            20000L);
                    registerAitalkListener();
                    mainProcess.aitalkInstallInit();
                } else {
                    handler.sendEmptyMessage(1);
                }
            } else {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                ToastUtils.show(context, context.getString(
                        StringRes4.skin_enable_failed_pkg_not_found), true);
                mainProcess.setBoolean(8212, false);
                showNotInstalledState();
            }
        }
    }

    /**
     * Returns the first position whose entry equals value, or 0 when nothing matches or value is
     * null. For example, "2" in {"0","1","2"} gives 2, and "9" gives 0.
     */
    private int indexOfValue(String value, String[] values) {
        int index = 0;
        for (int i = 0; i < values.length; i++) {
            if (value != null && value.equals(values[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * The progress dialog is closed first. A result counts as success only with errorCode 0, a
     * non-null info, mSuccessful set and a download URL; it then posts 9 when id equals reqId and
     * 12 otherwise. Every other case posts 10, and all outcomes are handled through the handler.
     */
    void onAitalkInstallResult(int errorCode, AitalkInfo info,
            long id) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (errorCode == 0 && info != null) {
            if (info.mSuccessful && info.mDownUrl != null) {
                if (reqId == id) {
                    handler.sendMessage(handler.obtainMessage(
                            9, info));
                } else {
                    handler.sendMessage(handler.obtainMessage(
                            12, info));
                }
            } else {
                handler.sendMessage(handler
                        .obtainMessage(10));
            }
        } else {
            handler.sendMessage(handler
                    .obtainMessage(10));
        }
    }

    /**
     * An available update shows the dialog with info's description. Without one, child type 0 gets
     * the no-update dialog and any other child type gets the offline_speech_update_ref_desc
     * prompt, for example for the default 2.
     */
    void onAitalkInfoReceived(AitalkInfo info) {
        if (SpeechHelper.checkAitalkResUpdate(context, info)) {
            showUpdateDialogWithDesc(info, info.mUpdateDesc);
        } else {
            if (childType != 0) {
                showUpdateDialog();
            } else {
                showNoUpdateDialog();
            }
        }
    }

    final void showRequireError() {
        showErrorDialog(context.getString(StringRes4.offline_speech),
                context.getString(StringRes4.offline_speech_require_error));
    }

    /**
     * Passes both the main and the backup download URL from info.
     */
    void downloadFromInfo(AitalkInfo info) {
        downloadFile(info.mDownUrl, info.mBackupDownUrl);
    }

    /**
     * Starts or resumes download type 13 into the shared download path with a progress display
     * dialog, then removes the offline speech notice menu item. The helper must exist after
     * ensureDownloadHelper, which needs the assist service bound.
     */
    private void downloadFile(String url, String bakUrl) {
        ensureDownloadHelper();
        downloadHelper.setDownloadDisplay(new DownloadDisplayDialog(
                context, downloadHelper));
        downloadHelper.download(
                13,
                context.getString(StringRes4.offline_speech),
                null,
                url,
                DownloadUtils.getDownloadPath(),
                2359306,
                bakUrl);
        removeNoticeMenuItem();
    }

    /**
     * At most one resource-file request is in flight, because requestResFile cancels the previous
     * one before it builds the next.
     */
    BlcPbRequest blcRequest;
    /**
     * Instance field initializers run before the constructor body, so these listeners already
     * exist when the constructor binds the services.
     */
    private BundleServiceListener mMainProcessListener = new MainProcessServiceListener4(this);

    private BundleServiceListener mAssistProcessListener = new AssistServiceListener24(this);

    private BundleServiceListener mContactListener = new ContactManagerServiceListener(this);

    /**
     * Receives the responses to requests built in requestResFile.
     */
    private RequestListener<ResFileResponse> requestListener = new ResFileRequestListener3(this);

    /**
     * When the page is resumed and both core services are bound, it resolves the engine, rebuilds
     * the download helper and applies the resume state. The speech dialog, if it exists, gets the
     * current services again even when the page is not resumed.
     */
    final void onServiceConnected() {
        if (resumed && isServicesBound()) {
            resolveV3Engine();
            if (Logging.isDebugLogging()) {
                Logging.d("PluginSpeechView", "onConnected isRemoteServiceAlive + resume");
            }
            if (downloadHelper != null) {
                downloadHelper.destory();
                downloadHelper = null;
            }
            // The old helper is destroyed and a new one is built from the current assistProcess,
            // so downloads do not go through the helper of an earlier connection.
            downloadHelper = new DownloadHelperImpl(context, assistProcess.getDownloadHelper());
            applyResumeState();
        }
        if (mOfflineSpeechDialog != null) {
            mOfflineSpeechDialog.setAssistProcess(assistProcess);
            mOfflineSpeechDialog.setRemoteContactManager(remoteContactManager);
            mOfflineSpeechDialog.setMainProcess(mainProcess);
        }
    }

    /**
     * Cancels any earlier request and returns -1 without sending when no common request can be
     * built. The type and quality are sent only when not -1, and uptime only when not null;
     * startOperationRequest passes 13, "" and the child type. The request is a POST built with
     * operation type 74, version "3.0" and cmd "100810", and the id comes from RequestManager.
     */
    private long requestResFile(String url, int type, String uptime, int quality, String uUserTrigger) {
        if (blcRequest != null) {
            blcRequest.cancel();
        }
        long mRequestId = -1;
        CommonRequest common = ClientInfoManager.getCommonProtos(uUserTrigger, null);
        if (common == null) {
            return mRequestId;
        }
        ResFileRequest req = new ResFileRequest();
        req.base = common;
        if (type != -1) {
            req.type = String.valueOf(type);
        }
        if (uptime != null) {
            req.uptime = uptime;
        }
        if (quality != -1) {
            req.quality = String.valueOf(quality);
        }
        // osbit is set to 0x40 (64) only when the ABI string contains "arm64"; on other ABIs it
        // keeps its default.
        if (Build.CPU_ABI.contains("arm64")) {
            req.osbit = 0x40;
        }
        BlcPbRequest$Builder mBuilder = new BlcPbRequest$Builder();
        mBuilder.listener(requestListener).url(url).operionType(74)
                .version("3.0").cmd("100810").body(req)
                .method(RequestType.POST);
        blcRequest = mBuilder.build();
        mRequestId = RequestManager.addRequest(blcRequest);
        return mRequestId;
    }

}
