/*
 * Screen that manages the offline speech recognition plugin. It binds to ImeDecoderService, and
 * once an AsrInput is delivered through onAsrInputReady it can create, release or update the
 * recognizer. refreshState picks one of three UI states from the enabled preference and from
 * whether the library and resource files exist, and the primary button then downloads, starts or
 * stops to match. A download either reuses a recorded download URL or first asks OperationManager,
 * whose answer comes back in onResult, and then hands the URL to DownloadProcessor. The shared
 * dialog field acts as a busy guard: the create, release and update-prompt paths do nothing while
 * it is showing.
 */
package com.iflytek.inputmethod.setting.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.business.operation.BlcController;
import com.iflytek.business.operation.entity.AitalkInfo;
import com.iflytek.business.operation.impl.OperationManager;
import com.iflytek.business.operation.interfaces.OperationInfo;
import com.iflytek.business.operation.listener.OnOperationResultListener;
import com.iflytek.download.DownloadInfo;
import com.iflytek.download.DownloadManager;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces.AitalkInputListener;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces.AsrInput;
import com.iflytek.inputmethod.business.inputdecode.interfaces.InputDecode;
import com.iflytek.inputmethod.download.DownloadProcessor;
import com.iflytek.inputmethod.download.DownloadParams;
import com.iflytek.inputmethod.pretest.ImeiEncoder;
import com.iflytek.inputmethod.process.DecodeHandle;
import com.iflytek.inputmethod.process.DecoderCallback;
import com.iflytek.inputmethod.process.DefaultDownloadCallback;
import com.iflytek.inputmethod.process.ImeDecoderService;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.process.aitalk.AitalkUpdater;
import com.iflytek.inputmethod.process.aitalk.ProcessEventListener;
import com.iflytek.inputmethod.process.impl.SpeechHelper;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.setting.SettingToast;
import com.iflytek.inputmethod.setting.custompreference.view.ButtonItemView;
import com.iflytek.util.CPUUtils;
import com.iflytek.util.DebugLog;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.DisplayUtils;
import com.iflytek.util.system.SDCardHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 语音插件管理
 */
public class PluginSpeechActivity extends Activity implements View.OnClickListener,
        OnOperationResultListener, DownloadParams, ProcessEventListener, DecoderCallback {

    /**
     * When this extra is true in the launching intent, the string under EXTRA_UPDATE_DESC becomes
     * the obj of a MSG_SHOW_UPDATE message.
     */
    private static final String EXTRA_UPDATE = "extra_update";
    private static final String EXTRA_UPDATE_DESC = "extra_update_desc";

    /**
     * Handler message code; sent with no obj from onCreate and the link click, and with the update
     * description from handleIntent.
     */
    private static final int MSG_SHOW_UPDATE = 5;

    /**
     * Set only by the show*State methods; onClick switches on it, and the link only acts in
     * STATE_READY or STATE_RUNNING.
     */
    private static final int STATE_DOWNLOAD = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_RUNNING = 2;

    /**
     * Minimum gap in milliseconds between accepted clicks for every view routed through onClick.
     */
    private static final int TIME_CLICK_INTERVAL = 1000;

    /**
     * Overwritten by SpeechHelper.getChildType before any download check; initAitalk reads it to
     * pick the free-memory threshold, so with the default 2 it requires 30 MB.
     */
    private int childType = 2;
    /**
     * Id of the version request started from the link; onResult compares against it to treat that
     * answer as an update check rather than a plain download.
     */
    private long requestId;

    boolean destroyed;
    /**
     * True when initAitalk was reached from the update item, false when reached from the primary
     * button.
     */
    boolean manualTrigger;
    /**
     * True only when bindService succeeded; onDestroy unbinds only in that case.
     */
    private boolean serviceBound;
    boolean active;

    private long lastClickTime;
    private int state;

    /**
     * Null until onAsrInputReady supplies a session; every recognizer action first checks it and
     * does nothing while it is null.
     */
    AsrInput asrInput;
    ButtonItemView typeItem;
    /**
     * Shared progress or alert dialog; while it is showing, initAitalk, releaseAitalk,
     * showUpdateDialog and the retry branch of onResult skip their work.
     */
    Dialog dialog;
    Toast toast;

    /**
     * Obtained lazily on the first startOperationDownload and reused after that.
     */
    OperationManager operationManager;
    /**
     * Unregistered in onDestroy before the service is unbound.
     */
    DecodeHandle decoderHandle;

    private DownloadProcessor downloadProcessor;
    private AitalkUpdater updateManager;

    private ProgressDialog progressDialog;

    private TextView titleView;

    private TextView statusView;

    private ImageView iconView;

    private TextView descView;
    private TextView hintView;
    private TextView linkView;

    private Button primaryButton;
    private Button secondaryButton;

    private LinearLayout optionsLayout;
    private ButtonItemView updateItem;

    /**
     * Created once and reused if onCreate finds it already set.
     */
    private SpeechServiceConnection serviceConnection;

    /**
     * Registered in onStart and unregistered in onStop, so it only receives the install-complete
     * broadcast while the screen is visible.
     */
    private BroadcastReceiver installReceiver = new InstallReceiver(this);

    Handler handler = new MessageHandler(this);

    /**
     * Passed both to createAitalkRecognize and, before release, to setAitalkInputListener, so the
     * results of creating and of releasing come back through the same object.
     */
    AitalkInputListener inputListener = new AitalkListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding is asynchronous, so asrInput stays null until the service connection delivers a
        // session.
        if (!serviceBound) {
            if (serviceConnection == null) {
                serviceConnection = new SpeechServiceConnection(this);
            }
            Intent bindIntent = new Intent(this, ImeDecoderService.class);
            // bindService returns false when binding fails; serviceBound then stays false and
            // onDestroy skips unbindService.
            serviceBound = bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
        }
        setContentView(R.layout.view_plugin_tip);
        titleView = (TextView) findViewById(R.id.view_plugin_tip_title);
        iconView = (ImageView) findViewById(R.id.view_plugin_tip_icon);
        statusView = (TextView) findViewById(R.id.view_plugin_tip_status);
        descView = (TextView) findViewById(R.id.view_plugin_tip_desc);
        hintView = (TextView) findViewById(R.id.view_plugin_tip_hint);
        linkView = (TextView) findViewById(R.id.view_plugin_tip_link);
        // setFlags replaces the paint's existing flags with the underline flag alone.
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkView.setOnClickListener(this);
        primaryButton = (Button) findViewById(R.id.view_plugin_tip_btn);
        primaryButton.setOnClickListener(this);
        secondaryButton = (Button) findViewById(R.id.view_plugin_tip_cancel);
        secondaryButton.setOnClickListener(this);

        titleView.setText(R.string.plugin_title_speech);
        descView.setText(R.string.tip_speech_desc);

        optionsLayout = (LinearLayout) findViewById(R.id.view_plugin_tip_options);
        typeItem = new ButtonItemView(this, R.string.config_advanced_speech_type);
        // The stored int type is turned into a string to match the values array; its position
        // selects the label from the entries array, so both arrays must be aligned.
        String speechType = String.valueOf(SettingPrefs.getSpeechType());
        String[] entryValues = getResources().getStringArray(R.array.speech_cloud_values);
        String[] entries = getResources().getStringArray(R.array.speech_cloud_entry);
        int index = indexOfValue(speechType, entryValues);
        // indexOfValue falls back to 0, so an unknown stored type shows the first entry's label.
        typeItem.setSummary(entries[index]);
        typeItem.setBackgroundResource(R.drawable.item_bg);
        typeItem.setOnClickListener(this);
        optionsLayout.addView(typeItem.getView());
        typeItem.updateView();

        updateItem = new ButtonItemView(this, R.string.config_self_update_speech);
        updateItem.setSummary(getString(R.string.config_self_update_speech_summary));
        updateItem.setBackgroundResource(R.drawable.item_bg);
        updateItem.setOnClickListener(this);
        // Replaces the static summary only when an update time has been stored.
        refreshUpdateTime();
        optionsLayout.addView(updateItem.getView());

        // A pending update takes precedence, and the launching intent's extras are then not read.
        if (SpeechHelper.isUpdatePending()) {
            handler.sendEmptyMessage(MSG_SHOW_UPDATE);
        } else {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        // Re-evaluates the three-way state after reading the new intent's extras.
        refreshState();
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // Acts only when the flag is true; the description extra may be absent and is then
            // passed on as null.
            if (intent.getBooleanExtra(EXTRA_UPDATE, false)) {
                String description = intent.getStringExtra(EXTRA_UPDATE_DESC);
                Message message = Message.obtain();
                message.obj = description;
                message.what = MSG_SHOW_UPDATE;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens only for this action string.
        IntentFilter installFilter = new IntentFilter("com.iflytek.inputmethod.action.install_complete");
        registerReceiver(installReceiver, installFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen cancels a download in progress through the processor.
        if (downloadProcessor != null) {
            downloadProcessor.cancelDownload();
        }
        unregisterReceiver(installReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // The decoder callback is unregistered before unbinding so it stops calling back into this
        // activity.
        if (serviceBound && serviceConnection != null) {
            if (decoderHandle != null) {
                decoderHandle.unregister(this);
            }
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /** 删除已安装的语音库文件和资源文件 */
    static void deleteSpeechResources() {
        // Deletes the files of the installed child type, the resource path first and then the
        // library; the results of File.delete are ignored, so a missing file leaves nothing to
        // report.
        int childType = SpeechHelper.getInstalledChildType();
        File libFile = new File(SpeechHelper.getLibPath(childType));
        new File(SpeechHelper.getResPath(childType)).delete();
        libFile.delete();
    }

    /**
     * Linear search that returns the matching index, or 0 for a null value or no match, never -1,
     * so callers can index the arrays directly; for example "1" in {"0","1"} gives 1.
     */
    private static int indexOfValue(String value, String[] entries) {
        for (int i = 0; i < entries.length; i++) {
            if (value != null && value.equals(entries[i])) {
                return i;
            }
        }
        return 0;
    }

    final void refreshState() {
        ImeiEncoder.init();
        // The enabled preference wins even if the files are gone; otherwise both the library and
        // the resource path must exist for READY, so a library without resources leads to the
        // download state.
        if (SettingPrefs.isAitalkEnabled()) {
            showActiveState();
        } else {
            int childType = SpeechHelper.getInstalledChildType();
            String folder = SpeechHelper.getLibPath(childType);
            File libFile = new File(folder);
            File resDir = new File(SpeechHelper.getResPath(childType));
            boolean ready = libFile.exists() && resDir.exists();
            if (ready) {
                showReadyState();
            } else {
                showDownloadState();
            }
        }
    }

    /**
     * Download state hides the stop button and the options list and asks for a download on the
     * primary button.
     */
    final void showDownloadState() {
        primaryButton.setText(R.string.btn_speech_download);
        primaryButton.setEnabled(true);

        secondaryButton.setVisibility(View.GONE);

        statusView.setText(R.string.plugin_status_download);
        statusView.setTextColor(getResources().getColor(R.color.plugin_status_red));

        iconView.setImageResource(R.drawable.speech);

        state = STATE_DOWNLOAD;
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.speech_feedback);
        linkView.setVisibility(View.GONE);

        optionsLayout.setVisibility(View.GONE);
    }

    /**
     * Ready state shows the secondary button and the link, keeps the options hidden, and turns the
     * primary button into a start button.
     */
    private void showReadyState() {
        primaryButton.setText(R.string.btn_service_start);
        primaryButton.setEnabled(true);

        secondaryButton.setVisibility(View.VISIBLE);

        statusView.setText(R.string.plugin_status_ready);
        statusView.setTextColor(getResources().getColor(R.color.plugin_status_red));
        iconView.setImageResource(R.drawable.speech);

        state = STATE_READY;
        hintView.setVisibility(View.GONE);
        linkView.setVisibility(View.VISIBLE);
        linkView.setText(R.string.input_share_setting);

        optionsLayout.setVisibility(View.GONE);
    }

    /**
     * Running state uses the green status colour and the active icon, and is the only state that
     * shows the options list.
     */
    final void showActiveState() {
        primaryButton.setText(R.string.btn_plugin_stop);
        primaryButton.setEnabled(true);

        secondaryButton.setVisibility(View.VISIBLE);

        statusView.setText(R.string.plugin_status_active);
        statusView.setTextColor(getResources().getColor(R.color.switcher_textcolor_green));

        iconView.setImageResource(R.drawable.speech_active);

        state = STATE_RUNNING;
        // The feedback hint appears only for a non-zero resource type.
        if (SettingPrefs.getAitalkResType() != 0) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.speech_feedback_l);
        } else {
            hintView.setVisibility(View.GONE);
        }
        linkView.setVisibility(View.VISIBLE);
        linkView.setText(R.string.input_share_setting);

        optionsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        // Clicks within 1000 ms of the last accepted one are dropped; lastClickTime moves only on
        // accepted clicks, so a steady stream of fast taps keeps being ignored.
        if (clickTime - lastClickTime < TIME_CLICK_INTERVAL) {
            // frequent click event
            return;
        }
        lastClickTime = clickTime;
        int id = v.getId();
        if (id == R.id.view_plugin_tip_link) {
            // The link needs installed files (READY or RUNNING), a network and a usable SD card,
            // checked in that order, each failure showing its own message.
            if (state != STATE_READY && state != STATE_RUNNING) {
                SettingToast.show(this, getString(R.string.speech_download_prompt));
            } else if (!ProcessManager.getInstance().isNetworkAvailable(this)) {
                showMessageDialog(getString(R.string.plugin_title_speech),
                        getString(R.string.toast_network_not_available));
            } else if (!SDCardHelper.checkSDCardStatus()) {
                showMessageDialog(getString(R.string.plugin_title_speech),
                        getString(R.string.download_sdcard_unavailable));
            } else {
                if (SpeechHelper.isUpdatePending()) {
                    handler.sendEmptyMessage(MSG_SHOW_UPDATE);
                } else {
                    // Storing the returned id makes onResult treat this answer as an update check.
                    childType = SpeechHelper.getChildType(this);
                    requestId = startOperationDownload(childType);
                }
            }
        } else if (v == typeItem.getView()) {
            // The choice dialog preselects the current type, and ChoiceListener gets the values,
            // the current value, the labels and the descriptions.
            String speechType = String.valueOf(SettingPrefs.getSpeechType());
            Resources resources = getResources();
            String[] entryValues = resources.getStringArray(R.array.speech_cloud_values);
            int index = indexOfValue(speechType, entryValues);
            String[] entries = resources.getStringArray(R.array.speech_cloud_entry);
            String[] descs = resources.getStringArray(R.array.speech_cloud_desc);
            AlertDialog dialog = (AlertDialog) DialogBuilder.createSingleChoiceDialog(this,
                    getString(R.string.config_advanced_speech_type), R.array.speech_cloud_entry,
                    index, new ChoiceListener(this, entryValues, speechType, entries, descs));
            dialog.show();
        } else if (v == updateItem.getView()) {
            // With the recognizer running the updater is started; otherwise a load level below 2
            // only shows a prompt, and anything higher starts the recognizer with manual set to
            // true.
            if (asrInput != null) {
                if (asrInput.isAitalkInited()) {
                    startAitalkRecognizer();
                } else if (SpeechHelper.getLoadLevel() < 2) {
                    toast = DisplayUtils.showToastTip(this, toast,
                            getString(R.string.btn_sr_desktop_update_prompt));
                } else {
                    initAitalk(true);
                }
            }
        } else if (id == R.id.view_plugin_tip_btn) {
            // 开启或停止 aitalk 识别服务,或下载
            switch (state) {
            // ImeiEncoder.init runs again before the download checks.
            case STATE_DOWNLOAD:
                ImeiEncoder.init();
                startDownloadCheck();
                break;
            case STATE_READY:
                initAitalk(false);
                break;
            case STATE_RUNNING:
                releaseAitalk(true);
                break;
            default:
                break;
            }
        } else if (id == R.id.view_plugin_tip_cancel) {
            // Turning the service off asks for confirmation first; ConfirmListener handles the
            // answer.
            Dialog activeHintDialog = DialogBuilder.createDecisionDialog(
                    PluginSpeechActivity.this, getString(R.string.plugin_title_speech),
                    getString(R.string.prompt_speech_off), new ConfirmListener(this));
            activeHintDialog.show();
        }
    }

    /**
     * Closes any busy dialog, then refuses with a prompt when the recognizer sub-version is below
     * 2; the updater is created once with this as listener, so its events reach onProcessEvent.
     */
    final void startAitalkRecognizer() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (asrInput.getAitalkSubVer() < 2) {
            toast = DisplayUtils.showToastTip(this, toast,
                    getString(R.string.btn_sr_desktop_update_prompt));
        } else {
            if (updateManager == null) {
                updateManager = new AitalkUpdater(this, new DefaultDownloadCallback(), asrInput);
                updateManager.setListener(this);
            }
            updateManager.start();
        }
    }

    /**
     * Returns true only when an asynchronous release was started and a progress dialog shown; if
     * the recognizer was never created it just clears the enabled preference, shows the ready
     * state and optionally a hint, returning false.
     */
    boolean releaseAitalk(boolean showHint) {
        boolean destroying = false;
        if (asrInput != null) {
            if (dialog == null || !dialog.isShowing()) {
                if (asrInput.isAitalkInited()) {
                    dialog = DialogBuilder.createIndeterminateProgressDlg(PluginSpeechActivity.this,
                            getString(R.string.plugin_title_speech),
                            getString(R.string.prompt_destroy_aitalk), null);
                    dialog.show();
                    // The listener is attached before the release call so the completion callback
                    // is not missed.
                    asrInput.setAitalkInputListener(inputListener);
                    asrInput.releaseAitalkRecognize();

                    // The file name is appended straight to the files directory path, with no
                    // separator added here; a SecurityException on delete is ignored so the
                    // release still reports as started.
                    File networkFile = new File(getFilesDir() + SpeechHelper.getNetworkFileName());
                    try {
                        networkFile.delete();
                    } catch (SecurityException e) {
                    }

                    destroying = true;
                } else {
                    SettingPrefs.setAitalkEnabled(false);
                    showReadyState();
                    if (showHint) {
                        toast = DisplayUtils.showToastTip(this, toast,
                                getString(R.string.prompt_inactive_aitalk));
                    }
                }
            }
        }
        return destroying;
    }

    /**
     * Minimum free memory in MB by child type: 0 needs 60, 1 needs 40, 2 needs 30, any other 50;
     * with type 1 and 45 MB free, creation goes ahead.
     */
    void initAitalk(boolean manual) {
        this.manualTrigger = manual;
        if (asrInput != null) {
            // 识别服务正在进行销毁、初始化操作
            if (dialog == null || !dialog.isShowing()) {
                // 根据机器性能设置系统剩余内存参考值（单位：M）
                int memorySuggestion = 50;
                switch (childType) {
                case 0:
                    memorySuggestion = 60;
                    break;
                case 1:
                    memorySuggestion = 40;
                    break;
                case 2:
                    memorySuggestion = 30;
                    break;
                default:
                    break;
                }

                // 判断系统剩余内存资源，建议资源不足时禁止启用Aitalk
                if (CPUUtils.getLeftRam(this) < memorySuggestion) {
                    toast = DisplayUtils.showToastTip(this, toast,
                            getString(R.string.prompt_memory_shortage));
                    return;
                }

                // With resources ready the recognizer is created asynchronously behind a progress
                // dialog; otherwise the preference is cleared and the screen drops to the download
                // state.
                boolean resourceReady = SpeechHelper.isResourceReady(this, asrInput);
                if (resourceReady) {
                    dialog = DialogBuilder.createIndeterminateProgressDlg(PluginSpeechActivity.this,
                            getString(R.string.plugin_title_speech),
                            getString(R.string.prompt_create_aitalk), null);
                    dialog.show();
                    asrInput.createAitalkRecognize(inputListener);
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    toast = DisplayUtils.showToastTip(this, toast,
                            getString(R.string.aitalk_engine_resource_unavailable));
                    SettingPrefs.setAitalkEnabled(false);
                    showDownloadState();
                }
            }
        }
    }

    /**
     * Network and SD card are checked first; then below 50 MB of free RAM a warning is shown and
     * RamWarningListener decides whether to continue, otherwise the Wi-Fi check follows directly.
     */
    final void startDownloadCheck() {
        if (!ProcessManager.getInstance().isNetworkAvailable(this)) {
            showMessageDialog(getString(R.string.plugin_title_speech),
                    getString(R.string.toast_network_not_available));
        } else if (!SDCardHelper.checkSDCardStatus()) {
            showMessageDialog(getString(R.string.plugin_title_speech),
                    getString(R.string.download_sdcard_unavailable));
        } else {
            childType = SpeechHelper.getChildType(this);
            long leftRam = CPUUtils.getLeftRam(this);
            if (leftRam < 50) {
                Dialog dialog = DialogBuilder
                        .createDecisionDialog(
                                PluginSpeechActivity.this,
                                getString(R.string.plugin_title_speech),
                                getString(R.string.prompt_run_resource_shortage),
                                new RamWarningListener(this, childType));
                dialog.show();
            } else {
                checkWifiThenDownload(childType);
            }
        }
    }

    /**
     * On Wi-Fi the download starts at once; otherwise the warning quotes a size of "15" for type 2
     * and "50" for every other type, inserted into the format string.
     */
    void checkWifiThenDownload(int type) {
        if (ProcessManager.getInstance().isWifiNetworkType(this)) {
            ensureDownload(type);
        } else {
            String size;
            switch (type) {
            case 2:
                size = "15";
                break;
            default:
                size = "50";
                break;
            }
            Dialog dialog = DialogBuilder.createDecisionDialog(this,
                    getString(R.string.dialog_title_prompt),
                    String.format(getString(R.string.prompt_wifi_warning), size),
                    new WifiWarningListener(this, type));
            dialog.show();
        }
    }

    /**
     * A recorded download of type 13 is resumed from the URL of its first record; with no usable
     * record the server is asked for a URL instead.
     */
    void ensureDownload(int childType) {
        DebugLog.d("PluginSpeech", "childType = " + childType);

        ArrayList<DownloadInfo> infoList = DownloadManager.getInstance()
                .query(13);
        DownloadInfo info = null;
        if (infoList != null && !infoList.isEmpty()) {
            // 取列表中的第一条下载记录
            info = infoList.get(0);
            if (info != null) {
                startDownload(info.getUrl());
                return;
            }
        }
        startOperationDownload(childType);
    }

    /**
     * Sends the version request and returns its id; the progress dialog is reused between calls,
     * and both its cancel button and its cancel listener get the same id.
     */
    private long startOperationDownload(int childType) {
        if (operationManager == null) {
            ProcessManager manager = ProcessManager.getInstance();
            operationManager = BlcController.newInstance(PluginSpeechActivity.this, manager,
                    manager.getConfig()).obtain(PluginSpeechActivity.this, true);
        }

        long id = operationManager.getDownRes(13, childType);// 请求资源下载
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setIcon(0);
        progressDialog.setTitle(R.string.plugin_title_speech);
        progressDialog.setMessage(getString(R.string.prompt_checking_version));
        // 设置弹出的下载框可取消
        progressDialog.setButton(getString(R.string.btn_cancel),
                new DownloadCancelListener(this, id));
        progressDialog.setOnCancelListener(new DownloadDismissListener(this, id));
        progressDialog.show();
        return id;
    }

    @Override
    public final void onAsrInputReady(InputDecode session) {
        if (session != null) {
            asrInput = session.getAsrInput();
        }
        if (asrInput != null && asrInput.isAitalkInited()) {
            showActiveState();
        }
    }

    @Override
    public void onResult(int operationId, OperationInfo operationInfo, long requestId, int reqType) {
        // 关闭进度提示
        progressDialog.dismiss();
        boolean successful;
        if (operationId != 0 || operationInfo == null) {
            successful = false;
        } else {
            // The info is cast to AitalkInfo, which assumes every result reaching here carries
            // that type.
            AitalkInfo aitalkInfo = (AitalkInfo) operationInfo;
            successful = aitalkInfo.isSuccessful() && aitalkInfo.getDownUrl() != null;
            if (successful) {
                // The link's request either prompts for an update, does nothing while another
                // dialog is up, or shows an alert whose OK runs RetryListener; any other request
                // downloads the URL directly.
                if (this.requestId == requestId) {
                    if (SpeechHelper.isUpdateRequired(aitalkInfo)) {
                        showUpdateDialog(aitalkInfo.getUpdateDesc());
                        return;
                    } else if (dialog != null && dialog.isShowing()) {
                        return;
                    } else {
                        dialog = (AlertDialog) DialogBuilder.createAlertDialog(this,
                                getString(R.string.hint), getString(R.string.toast_update_failed),
                                getString(R.string.btn_ok), new RetryListener(this), null, null);
                        dialog.show();
                        return;
                    }
                } else {
                    startDownload(aitalkInfo.getDownUrl());
                }
            }
        }
        if (!successful) {
            showMessageDialog(getString(R.string.plugin_title_speech),
                    getString(R.string.toast_download_failed));
        }
    }

    /**
     * The processor is created once, and this activity is set as its download parameters before
     * each start.
     */
    private void startDownload(String downUrl) {
        if (downloadProcessor == null) {
            downloadProcessor = new DownloadProcessor(this, new DefaultDownloadCallback());
        }
        downloadProcessor.setDownloadParams(this);
        downloadProcessor.startDownload(13,
                getString(R.string.plugin_title_speech), null, downUrl, false);
    }

    /**
     * Cancelable dialog with a single OK button that only closes it.
     */
    private void showMessageDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setNegativeButton(R.string.btn_ok, null);
        builder.setMessage(message);
        builder.create().show();
    }

    @Override
    public final void onProcessEvent(long type, int event, int errorCode, String message, String description) {
        if (errorCode == 0) {
            showReadyState();
        }
    }

    void showUpdateDialog(String message) {
        // Skipped while another dialog is showing; the update button runs AlertDismissListener and
        // the cancel button only closes the dialog.
        if (dialog == null || !dialog.isShowing()) {
            dialog = (AlertDialog) DialogBuilder.createAlertDialog(PluginSpeechActivity.this,
                    getString(R.string.hint), message, getString(R.string.btn_update),
                    new AlertDismissListener(this),
                    getString(R.string.btn_update_cancel), null);
            dialog.show();
        }
    }

    @Override
    public final void onRefresh() {
        refreshUpdateTime();
    }

    /**
     * A stored time greater than 0 is formatted as yyyy-MM-dd HH:mm in the default locale and
     * appended to the last-update label; 0 or below leaves the summary unchanged.
     */
    private void refreshUpdateTime() {
        long time = SettingPrefs.getAitalkUpdateTime();
        if (time > 0) {
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            String date = dateformat.format(new Date(time));
            String title = getString(R.string.last_update_time_) + date;
            updateItem.setSummary(title);
        }
    }

}
