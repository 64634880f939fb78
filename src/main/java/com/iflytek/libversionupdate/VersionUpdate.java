/*
 * Base of the version-update flow: it builds and sends the version-check request, turns a protobuf
 * reply into an UpdateInfo, and posts that result to the main thread, where a subclass decides
 * what to do with it. This class also supplies the update and install dialogs, the download
 * helper, and the cached update info kept in settings. Subclasses supply the checking, the
 * reaction to results and the reaction to download status. Work reaches the main thread through
 * one lazily created handler, and mCancel, set by destory, makes that handler drop every queued
 * message. An assist service must be set before any download call, because initDownloadHelper
 * dereferences it without checking for null.
 */
package com.iflytek.libversionupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppResources;
import app.InstallDialogClickListener;
import app.NormalVersionUpdate;
import app.UpdateStoragePermissionGranted;
import app.RefCheckBoxListener;
import app.UpdateLevel;
import app.UpdateRequestListener;
import app.VersionUpdateClickListener;
import app.WeChatVersionUpdate;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.common.view.CustomScrollView;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.DownloadFlag;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.main.services.ime.ShowService;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.libversionupdate.data.CheckVersionProtos;
import com.iflytek.libversionupdate.data.UpdateInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class VersionUpdate {

    protected static final String TAG = "VersionUpdate";

    /**
     * Set only by destory and never cleared; once true, the handler ignores messages and
     * startNormalDownload does nothing, so an instance cannot be reused after it is destroyed.
     */
    public boolean mCancel;

    /**
     * UI线程处理更新信息及延迟显示对话框
     */
    protected Handler mUiHandler;
    protected static final long SHOW_DIALOG_INTERVAL = 200; // MS
    protected static final int MAX_SHOW_DIALOG_COUNT = 3; // 最大

    protected static final String KEY_NEXT_UPDATE_TIME = "key_next_versionupdate_time";

    protected AssistProcessService mAssistService;

    public Context mContext;

    protected ShowService mShowService;

    /**
     * Decides whether both dialog builders show the checkbox row and attach handleNoRefCheckBox;
     * this class never sets it, so it stays false unless a subclass changes it.
     */
    protected boolean mShowUpdateRefCheckBox;

    private static final int MSG_KEY_UPDATE_INFO = 1;

    private static final int MSG_KEY_SHOW_DIALOG = 2;

    /**
     * Caller code from VersionUpdateLogUtils.CALL_FROM_*; it is passed to the dialog-show log so
     * the scene reflects where the check started.
     */
    public int mCallFrom;

    /**
     * Besides storing the service, this runs the first-launch-after-upgrade bookkeeping. For
     * example, a stored last version of 5000 and an installed code of 5010 stores 5010, records
     * the install time and clears both cached update-info strings. Later calls with 5010 installed
     * skip that branch.
     */
    public void setAssistService(AssistProcessService assistService) {
        mAssistService = assistService;

        final int versionCode = PackageUtils.getAppVersionCode(mContext.getPackageName(), mContext);
        if (Settings.getLastVersion() < versionCode) {
            final long time = System.currentTimeMillis();
            Settings.setLastVersion(versionCode);
            AssistSettings.setLong("inputmethod_install_time_key", time);
            AssistSettings.setString("update_info", null);
            AssistSettings.setString("update_info_plugin", null);
        }
    }

    public VersionUpdate(Context context, AssistProcessService assistService, int callFrom) {
        mContext = context;
        mAssistService = assistService;
        mCallFrom = callFrom;
    }

    /**
     * Chooses the subclass: the style flag, or a call from the settings page or shortcut menu,
     * gives WeChatVersionUpdate; notification, input-view and any other codes give
     * NormalVersionUpdate.
     */
    public static VersionUpdate create(Context context, AssistProcessService assistService, int callFrom, boolean wechatStyle) {
        // the user's own check (settings or menu) answers in dialogs, as WeChatVersionUpdate does
        if (wechatStyle || callFrom == VersionUpdateLogUtils.CALL_FROM_SETTING || callFrom == VersionUpdateLogUtils.CALL_FROM_MENU) {
            return new WeChatVersionUpdate(context, assistService, callFrom);
        }
        return new NormalVersionUpdate(context, assistService, callFrom);
    }

    public void setDisplayCallback(ShowService showService) {
        mShowService = showService;
    }

    public abstract boolean checkShowUpdateDialog(boolean showToast);

    /**
     * Checks run in order, and the first failure decides the result. A bad SD card shows its alert
     * and stops, then no network shows the network alert. Missing services return false without
     * any dialog, so the caller must handle that silent case.
     */
    public static boolean isCheckUpdateReady(Context context, Dialog dialog, AssistProcessService assistService, IMainProcess mainProcess) {
        boolean isReady = true;

        // SD卡不可用
        if (!SdCardUtils.checkSDCardStatus()) {
            isReady = false;
            DialogUtils.createAlertDialog(context,
                    context.getString(AppResources.DynamicPermissionStrings.setting_version_and_update),
                    context.getString(AppResources.DynamicPermissionStrings.error_sdcard_invalid),
                    context.getString(AppResources.DynamicPermissionStrings.button_text_confirm)).show();

        }
        // 网络连接不可用
        else if (!NetworkUtils.isNetworkAvailable(context)) {
            isReady = false;
            DialogUtils.createAlertDialog(context,
                    context.getString(AppResources.DynamicPermissionStrings.setting_version_and_update),
                    context.getString(AppResources.DynamicPermissionStrings.tip_connection_network_fail_dialog),
                    context.getString(AppResources.DynamicPermissionStrings.button_text_confirm)).show();
        } else if (assistService == null || mainProcess == null) {
            isReady = false;
        }
        return isReady;
    }

    /**
     * Setting mCancel first means messages already queued are ignored even if removal misses one.
     * The observer is unbound before the helper is destroyed so no status callback reaches a dead
     * instance.
     */
    public void destory() {
        mCancel = true;
        if (mDownloadHelper != null) {
            mDownloadHelper.unBindObserver(mDownloadTaskCallBack);
            mDownloadHelper.destory();
        }
        removeUiHandlerMessage();
    }

    /**
     * Bound to the main looper so dialogs are shown on the UI thread whichever thread posts. It
     * holds the owner only weakly, so pending delayed messages do not keep a discarded instance
     * alive.
     */
    public static class UiHandler extends Handler {
        private WeakReference<VersionUpdate> versionUpdateRef;

        UiHandler(VersionUpdate versionUpdate) {
            super(Looper.getMainLooper());
            this.versionUpdateRef = new WeakReference<>(versionUpdate);
        }

        @Override
        public void handleMessage(Message msg) {
            VersionUpdate versionUpdate = versionUpdateRef.get();
            if (versionUpdate == null) {
                return;
            }

            if (versionUpdate.mCancel) {
                return;
            }

            switch (msg.what) {
                case MSG_KEY_UPDATE_INFO:
                    versionUpdate.handleUpdateInfoOnUiThread((UpdateInfo)msg.obj);
                    break;

                case MSG_KEY_SHOW_DIALOG:
                    // When the show service refuses the dialog, it is reposted after
                    // SHOW_DIALOG_INTERVAL with arg1 raised by one, until arg1 reaches
                    // MAX_SHOW_DIALOG_COUNT. A message posted with arg1 0 therefore gets at most
                    // four attempts, 200 ms apart, and is then dropped without notice.
                    if (!versionUpdate.mShowService.showDialog((Dialog)msg.obj)) {
                        // 无法显示，需要重新发送延迟消息
                        if (msg.arg1 < MAX_SHOW_DIALOG_COUNT) {
                            Message nextMsg = obtainMessage(MSG_KEY_SHOW_DIALOG, msg.arg1 + 1, 0, msg.obj);
                            sendMessageDelayed(nextMsg, SHOW_DIALOG_INTERVAL);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Lazily creates the single handler; synchronized so concurrent callers cannot each create
     * their own.
     */
    protected synchronized Handler getUiHandler() {
        if (mUiHandler == null) {
            mUiHandler = new UiHandler(this);
        }
        return mUiHandler;
    }

    /**
     * Clears only this class's two message kinds and does nothing if no handler was ever created.
     */
    private synchronized void removeUiHandlerMessage() {
        if (mUiHandler != null) {
            mUiHandler.removeMessages(MSG_KEY_SHOW_DIALOG);
            mUiHandler.removeMessages(MSG_KEY_UPDATE_INFO);
        }
    }


    //---------------------------wifi更新需要用到
    public DownloadHelper mDownloadHelper;
    protected DownloadStatusListener mDownloadTaskCallBack;

    /**
     * Bridges download-manager callbacks to the subclass; only status changes are forwarded, while
     * add, remove and progress events are ignored.
     */
    public class DownloadStatusListener extends DownloadTaskCallBack {
        protected DownloadStatusListener() {

        }

        @Override
        public void onAdded(DownloadObserverInfo info) {
        }

        @Override
        public void onRemoved(DownloadObserverInfo info) {

        }

        @Override
        public void onStatusChanged(DownloadObserverInfo info) {
            handleDownloadStatusChanged(info);
        }

        @Override
        public void onProgress(DownloadObserverInfo info) {
        }
    }

    protected abstract void handleDownloadStatusChanged(DownloadObserverInfo info);

    /**
     * The first call creates the helper and registers the same listener for download types 14 and
     * 17. Later calls only hand the helper the current remote manager from mAssistService, so
     * calling it again after a service change refreshes the binding without duplicate observers.
     */
    public void initDownloadHelper() {
        if (mDownloadHelper == null) {
            mDownloadTaskCallBack = new DownloadStatusListener();
            mDownloadHelper = new DownloadHelperImpl(mContext, mAssistService.getDownloadHelper());
            mDownloadHelper.bindObserver(14, mDownloadTaskCallBack);
            mDownloadHelper.bindObserver(17, mDownloadTaskCallBack);
        } else {
            mDownloadHelper.setIRemoteDownloadManager(mAssistService.getDownloadHelper());
        }
    }

    public BlcPbRequest mUpdateRequest;

    private RequestListener<CheckVersionProtos.VersionResponse> mUpdateRequestListener = new UpdateRequestListener(this);

    public abstract void checkUpdate();

    /**
     * 如果该版本是需要wifi下载的，移除wifi下载的任务
     */
    protected void removeWifiUpdateTask() {
        if (mAssistService != null) {
            initDownloadHelper();
            List<DownloadObserverInfo> list = mDownloadHelper.getDownloadInfo(17);
            if (list != null && !list.isEmpty()) {
                for (DownloadObserverInfo info :list) {
                    if (isWifiDownloading(info)) {
                        mDownloadHelper.remove(info.getUrl());
                    }
                }
            }
        }
    }

    protected static boolean isWifiDownloading(DownloadObserverInfo info) {
        if (null == info) return false;
        return DownloadFlag.isOnlySupportWifi(info.getNetType()) && !DownloadStatus.isAlreadyFinished(info.getStatus());
    }

    /**
     * 查询下载管理器，如果新版本存在对应的apk，就立即安装
     * @param info 更新信息
     * @return true：安装了apk
     */
    public boolean checkNewVersionExistAndInstall(UpdateInfo info) {
        if (info != null && mAssistService != null) {
            initDownloadHelper();
            DownloadObserverInfo observerInfo = mDownloadHelper.getDownloadInfo(info.downloadUrl);
            if (observerInfo != null && observerInfo.getFilePath() != null && new File(observerInfo.getFilePath()).exists()) {
                if (DownloadStatus.isAlreadyFinished(observerInfo.getStatus())) {
                    IntentUtils.installPackage(mContext, observerInfo.getFilePath());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With the permission flag false, this queues a type-17 download to the shared download path,
     * passing the md5, the size as a decimal string and the backup URL in the extra bundle. With
     * the flag true, it only shows the storage-permission dialog, and
     * UpdateStoragePermissionGranted takes over once permission is granted. A null dialog means
     * nothing is shown.
     */
    public void startNormalDownload(UpdateInfo info, boolean requestExternalStoragePermission) {
        if (!mCancel) {
            if (!requestExternalStoragePermission) {
                String desc = mContext.getString(AppResources.DynamicPermissionStrings.title_update);
                initDownloadHelper();
                DownloadExtraBundle bundle = new DownloadExtraBundle();
                bundle.putString("res_md5", info.md5);
                bundle.putString("res_size", String.valueOf(info.fileSize));
                bundle.putString("backup_link_url", info.extraUrl);

                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "startNormalDownload, size is " + info.fileSize + ", md5 is " + info.md5);
                }

                mDownloadHelper.download(17, desc, info.description,
                        info.downloadUrl, DownloadUtils.getDownloadPath(),
                        bundle, 262155);
            } else {
                Dialog dialog = RequestPermissionHelper.requestExternalStoragePermission(mContext,
                        mContext.getString(AppResources.DynamicPermissionStrings.request_external_storage_permission_title),
                        mContext.getString(AppResources.DynamicPermissionStrings.request_external_storage_permission_content_update),
                        mContext.getString(AppResources.DynamicPermissionStrings.request_permission_button_text),
                        mContext.getString(AppResources.DynamicPermissionStrings.request_external_storage_permission_again_content_update),
                        2, new UpdateStoragePermissionGranted(this, info));
                if (dialog != null) {
                    mShowService.showDialog(dialog);
                }
            }
        }

    }

    /**
     * Appends each available parameter with a leading ampersand, so the input must already contain
     * a query part. For example, "base?a=1" with uid U and channel C but no version gives
     * "base?a=1&uid=U&df=C". A null value skips its parameter entirely.
     */
    private String getRedirectUrl(String url) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "plugin redirect Url is : " + url);
        }
        StringBuilder builder = new StringBuilder();
        builder.append(url);

        final IAppConfig appConfig = new AppConfig(mContext, mAssistService.getAppConfig());

        String uid = AssistSettings.getTerminalUID();
        if (uid != null) {
            builder.append("&");
            builder.append("uid=");
            builder.append(uid);
        }

        String cid = appConfig.getChannelId();
        if (cid != null) {
            builder.append("&");
            builder.append("df=");
            builder.append(cid);
        }

        String cv = appConfig.getVersion();
        if (cv != null) {
            builder.append("&");
            builder.append("cv=");
            builder.append(cv);
        }

        String source = builder.toString();
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "redirect result Url is : " + source);
        }
        return source;
    }


    /**
     * Protected hook called by both dialog builders when the checkbox row is shown; subclasses may
     * replace the listener attached here.
     */
    protected void handleNoRefCheckBox(UpdateInfo info, CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new RefCheckBoxListener(this, info));
    }


    /**
     * Install prompt for an apk that is already downloaded. The positive button passes both the
     * update info and the apk path to InstallDialogClickListener, and cancel has no listener, so
     * it only dismisses the dialog.
     */
    protected Dialog createInstallDialog(final UpdateInfo info, final String apkFile) {
        View view = LayoutInflater.from(mContext).inflate(AppResources.layout.update_dialog_content, null);

        LinearLayout layout = (LinearLayout) view.findViewById(AppResources.id.checkboxlayout);
        CheckBox checkBox = (CheckBox) view.findViewById(AppResources.id.checkbox);

        if (mShowUpdateRefCheckBox) {
            checkBox.setChecked(false);
            layout.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            handleNoRefCheckBox(info, checkBox);
        } else {
            layout.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }

        TextView contentTextView = (TextView) view.findViewById(AppResources.id.update_content);
        TextView tipTextView = (TextView) view.findViewById(AppResources.id.update_tips);

        // A trailing newline is added here only; the plain update dialog sets the description
        // without it.
        contentTextView.setText(info.description + "\n");
        // 富文本
        String dialogString=mContext.getString(AppResources.DynamicPermissionStrings.dialog_message_install_detail);
        SpannableString spannableString = new SpannableString(dialogString);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // The span covers the whole tip string, so all of it is drawn red.
        spannableString.setSpan(span, 0, dialogString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTextView.setText(spannableString);

        String title = mContext.getString(AppResources.DynamicPermissionStrings.title_update);

        return DialogUtils.createCustomDialog(mContext,
                title,
                view,
                mContext.getString(AppResources.DynamicPermissionStrings.button_text_immediately_install),
                new InstallDialogClickListener(this, info, apkFile),
                mContext.getString(AppResources.DynamicPermissionStrings.button_text_cancel),
                null);
    }


    /**
     * Same layout as the install dialog, but the tip is hidden and the scroll area is capped. The
     * positive action is whatever listener the caller passes.
     */
    private Dialog createNormalUpdateDialog(UpdateInfo info, DialogInterface.OnClickListener clickListener) {
        View view = LayoutInflater.from(mContext).inflate(AppResources.layout.update_dialog_content, null);

        CustomScrollView customScrollView = (CustomScrollView)view.findViewById(AppResources.id.custom_dialog_csv);
        // 最大高度 = 屏幕高度 - 170dp
        customScrollView.setMaxHeight(DisplayUtils.getScreenHeight(mContext) - ConvertUtils.convertDipOrPx(mContext, 170));

        LinearLayout layout = (LinearLayout) view.findViewById(AppResources.id.checkboxlayout);
        CheckBox checkBox = (CheckBox) view.findViewById(AppResources.id.checkbox);

        if (mShowUpdateRefCheckBox) {
            checkBox.setChecked(false);
            layout.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            handleNoRefCheckBox(info, checkBox);
        } else {
            layout.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }

        TextView contentTextView = (TextView) view.findViewById(AppResources.id.update_content);
        TextView tipTextView = (TextView) view.findViewById(AppResources.id.update_tips);
        tipTextView.setVisibility(View.GONE);
        contentTextView.setText(info.description);

        String title = mContext.getString(AppResources.DynamicPermissionStrings.title_update);

        return DialogUtils.createCustomDialog(mContext,
                title,
                view,
                mContext.getString(AppResources.DynamicPermissionStrings.button_text_immediately_update),
                clickListener,
                mContext.getString(AppResources.DynamicPermissionStrings.button_text_cancel),
                null);
    }

    /**
     * Records the dialog-show log before building, so the event is logged even if the caller never
     * manages to display the dialog.
     */
    protected Dialog createNormalUpdateDialogTruely(UpdateInfo info) {
        // 埋点
        VersionUpdateLogUtils.collectVersionUpdateDialogShowLog(info, VersionUpdateLogUtils.SHOW_NORMAL_DIALOG, mCallFrom);
        return createNormalUpdateDialog(info, new VersionUpdateClickListener(this, info));
    }

    /**
     * Any exception, such as a null reply or updateInfo, a non-numeric field or an unparsable
     * next-update time, discards the partly filled object and returns null. Callers must treat
     * null as a failed check. Empty numeric fields default to 0, and an empty show id defaults to
     * 2003.
     */
    public static UpdateInfo obtainUpdateInfo(CheckVersionProtos.VersionResponse response) {
        UpdateInfo updateInfo = null;
        try {
            final CheckVersionProtos.UpdateInfo pbinfo = response.updateInfo;
            updateInfo = new UpdateInfo();
            updateInfo.mSuccessful = true;
            updateInfo.md5 = pbinfo.fileCheck;
            updateInfo.mAssistantUrl = pbinfo.assistantUrl;
            // The parsed Integer is widened to float; an empty string gives 0f.
            updateInfo.mAssistantVersion = TextUtils.isEmpty(pbinfo.assistantVersion) ? 0f : Integer
                    .valueOf(pbinfo.assistantVersion);
            updateInfo.mDownloadCtrl = TextUtils.isEmpty(pbinfo.downloadCtrl) ? 0 : Integer
                    .valueOf(pbinfo.downloadCtrl);
            updateInfo.downloadUrl = pbinfo.downloadUrl;
            updateInfo.extraUrl = pbinfo.backupDownloadUrl;
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "pbinfo.backupDownloadUrl = " + pbinfo.backupDownloadUrl);
            }
            updateInfo.fileSize = TextUtils.isEmpty(pbinfo.fileSize) ? 0 : Long
                    .valueOf(pbinfo.fileSize);
            updateInfo.mShowId = TextUtils.isEmpty(pbinfo.showId) ? 2003 : Integer
                    .valueOf(pbinfo.showId);
            updateInfo.mThirdAssistant = TextUtils.isEmpty(pbinfo.thirdAssistant) ? 0 : Integer
                    .valueOf(pbinfo.thirdAssistant);
            updateInfo.description = pbinfo.updateDetail;
            updateInfo.remark = pbinfo.updateInfo;
            updateInfo.type = UpdateLevel.fromString(pbinfo.needUpdate);
            updateInfo.versionName = pbinfo.updateVersion;
            updateInfo.extraInfo = pbinfo.noticeDesc;
            updateInfo.mNextUpdateTime = pbinfo.nextUpdateTime;

            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "pbinfo.fileCheck = " + pbinfo.fileCheck + ", pbinfo.downloadUrl = " + pbinfo.downloadUrl
                        + ", pbinfo.fileSize = " + pbinfo.fileSize + ", pbinfo.needUpdate = " + pbinfo.needUpdate + ", pbinfo.updateVersion = " + pbinfo.updateVersion);
            }

            // A valid next-update time is stored in RunConfig as epoch milliseconds, a side effect
            // that happens before the method returns. The text must match the pattern with
            // colon-separated milliseconds, or parsing throws and the whole result becomes null.
            if (!TextUtils.isEmpty(updateInfo.mNextUpdateTime)) {
                Locale locale = Locale.getDefault();
                if (locale != null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", locale);
                    Date date = format.parse(updateInfo.mNextUpdateTime);
                    RunConfig.setLong(KEY_NEXT_UPDATE_TIME, date.getTime());
                }
            }
        } catch (Exception ex) {
            if (Logging.isDebugLogging()) {
                ex.printStackTrace();
            }
            updateInfo = null;
        }
        return updateInfo;
    }

    protected UpdateInfo mUpdateInfo;

    /**
     * getUiHandler() runs before the argument, so mUiHandler is already created when obtainMessage
     * is called on it.
     */
    public void handleUpdateInfo(UpdateInfo info) {
        getUiHandler().sendMessage(mUiHandler.obtainMessage(MSG_KEY_UPDATE_INFO, info));
    }

    protected abstract void handleUpdateInfoOnUiThread(UpdateInfo info);

    /**
     * Clears the stored next-update time and every cached update info first, so stale data cannot
     * outlive a new check. It cancels any earlier request so only one is outstanding. The reply
     * goes to mUpdateRequestListener, and isAuto is sent as 1 or 0.
     */
    protected void requestUpdateInfo(boolean isAuto) {
        RunConfig.remove(KEY_NEXT_UPDATE_TIME);
        removeUpdateInfo();
        if (mUpdateRequest != null) {
            mUpdateRequest.cancel();
        }
        // body
        CheckVersionProtos.VersionRequest req = new CheckVersionProtos.VersionRequest();
        req.isAuto = isAuto ? 1 : 0;

        // request
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder()
                .listener(mUpdateRequestListener)
                .url(UrlAddresses.getUrlNonblocking("base"))
                .version("3.1")
                .cmd("1003")
                .body(req)
                .method(NetRequest.RequestType.POST);

        mUpdateRequest = builder.build();
        RequestManager.addRequest(mUpdateRequest);
    }

    /**
     * Version names with one or two dot segments yield the first segment made of exactly four
     * digits, or 0 if none matches; with three or more segments, the third segment is parsed. For
     * example, "2014.3.12" gives 12, "5010" gives 5010, "1.2" gives 0, and a non-numeric third
     * segment throws and gives 0.
     */
    public static int getVersionCodeFromString(String version) {
        int code = 0;
        try {
            if (version != null) {
                String[] segments = version.split("\\.");
                if (segments != null && segments.length > 0) {
                    if (segments.length <= 2) { // 不超过两段时，取其中四位数字的一段作为code
                        Pattern p = Pattern.compile("[0-9]{4}");
                        for (String segment : segments) {
                            if (p.matcher(segment).matches()) {
                                return Integer.parseInt(segment);
                            }
                        }
                        return code;
                    }
                    // 这里是新版本的版本名称对应代码如 2014.3.12--12为code
                    String codeString = segments[2];
                    code = Integer.parseInt(codeString);
                }
            }
        } catch (Throwable t) {
            code = 0;
        }
        return code;
    }

    /**
     * Needs an update only when the server version code is strictly greater than the installed
     * one. For example, "x.y.5020" against installed 5010 returns true, an equal code returns
     * false, and an unparsable name gives 0 and so false.
     */
    protected boolean isVersionCodeNeedUpdate(UpdateInfo info) {
        boolean needUpdate = false;
        if (info != null) {
            if (getVersionCodeFromString(info.versionName) <= PackageUtils.getAppVersionCode(mContext.getPackageName(), mContext)) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "checkShowUpdateDialog updateVersion <= currentVersion");
                }
            } else {
                needUpdate = true;
            }

        }
        return needUpdate;
    }

    private void showVersionUpdateHijackErrorNotice(DownloadObserverInfo observerInfo, UpdateInfo updateInfo) {
        // A null observerInfo still posts; only a task marked invisible or a missing service skips
        // the notice.
        if ((observerInfo != null && !observerInfo.isVisibility()) || mAssistService == null){
            return;
        }
       NoticeManager noticeManager = mAssistService.getNoticeManager();
        if (noticeManager != null) {
            // Cancelling id 623 before posting replaces any earlier notice with this one rather
            // than stacking it.
            noticeManager.cancelNotification(623L);
            final String content = mContext.getString(AppResources.DynamicPermissionStrings.http_error_network_exception_retry);
            noticeManager.postNotification(623L,
                    null, null, content, updateInfo.remark, false);
        }
    }

    /**
     * Clears both persisted keys and the in-memory copy together, so neither source can bring back
     * a stale update.
     */
    protected void removeUpdateInfo() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "removeUpdateInfo");
        }
        AssistSettings.setString("update_info", null);
        AssistSettings.setString("update_info_plugin", null);
        mUpdateInfo = null;
    }
}
