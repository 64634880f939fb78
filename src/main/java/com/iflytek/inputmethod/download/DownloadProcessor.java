/*
 * Starts and routes downloads for one caller. startDownload records the type, title, message and
 * url. It logs a start event when needsDownload finds the file must be fetched. It then either
 * shows a confirmation dialog whose listeners receive this processor, or goes straight to
 * startDownloadTask. startDownloadTask checks storage and network through DownloadManager and
 * reports failures. Otherwise it looks up any existing record for the url and decides whether to
 * offer the file, restart, resume or add a task, with dispatchDownload choosing the directory and
 * call per type and executeDownload passing the same type to a lazily created DownloadExecutor.
 */
package com.iflytek.inputmethod.download;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.download.DownloadInfo;
import com.iflytek.download.DownloadManager;
import com.iflytek.inputmethod.adapter.AdapterPaths;
import com.iflytek.inputmethod.install.InstallUtils;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.process.ProcessPathResolver;
import com.iflytek.inputmethod.process.interfaces.DialogHandler;
import com.iflytek.logcollection.IFlyLogger;
import com.iflytek.logcollection.LogUtils;
import com.iflytek.util.DialogBuilder;

import java.io.File;
import java.util.TreeMap;

/**
 * 下载工具类。
 */
public final class DownloadProcessor {

    /**
     * 下载来源定义.
     */
    public enum DownloadOrigin {

        /**
         * 广告.
         */
        AD,

        /**
         * Like every constant here, mapped to its own DownloadOriginTags value by getOriginTag,
         * which feeds both the start log and the ad check in needsDownload.
         */
        MESSAGE,

        RECOMMEND_BANNER,

        RECOMMEND_NORMAL,

        /**
         * 热词下载.
         */
        RECOMMEND_HOT_WORD
    }

    /**
     * Package-visible, like dialogHandler, so the static handleFinishedDownload can install files
     * or show dialogs through the processor it is given.
     */
    Context context;

    /**
     * Created in executeDownload on first use when no executor was set; until then cancelDownload
     * does nothing.
     */
    private DownloadExecutor executor;
    private DownloadStateHandler stateHandler;
    /**
     * Notified with progressCode only when startDownloadTask gets past the storage and network
     * check, never after codes 900 or 801801.
     */
    private DownloadListener progressListener;
    DownloadResultListener resultListener;
    private int progressCode;
    /**
     * Null gives a null origin tag, so needsDownload returns false and the start log, if written,
     * would read "context:null".
     */
    private DownloadOrigin origin;
    /**
     * Read only by executeDownload, for types 6, 7, 9, 13, 14 and 15 through executeWithParams.
     */
    private DownloadParams downloadParams;

    DownloadCallbackHandler callbackHandler;
    DialogHandler dialogHandler;

    /**
     * Stays 3 until startDownload or startDownloadSilently overwrites it. needsDownload and
     * reportDownloadFailure read this field, while dispatchDownload and executeDownload take the
     * type as an argument.
     */
    int downloadType = 3;
    String url;
    /**
     * Set only by startDownload, with a resource fallback for null. startDownloadSilently keeps
     * whatever value was there before, and that value is what dispatchDownload passes to add for
     * type 14 and the default case.
     */
    private String title;
    private String message;

    /**
     * Holds the last dialog built here, so isDialogShowing reports on it; each new dialog replaces
     * the reference.
     */
    private Dialog dialog;

    /**
     * 下载完成后的处理：类型 3 和 8 直接安装文件，其他类型弹出提示对话框.
     */
    static void handleFinishedDownload(DownloadProcessor processor, int type, DownloadInfo info) {
        // Switches on the type argument, not processor.downloadType. For example, type 8 passes
        // the record's file path to InstallUtils, while type 5 shows a new DownloadNoticeDialog
        // through the processor's dialogHandler.
        switch (type) {
            case 3:
            case 8:
                InstallUtils.install(processor.context, info.getFilePath());
                break;
            default:
                processor.dialogHandler.showDialog(processor.context, DownloadNoticeDialog.create());
                break;
        }
    }

    /**
     * 构造方法.
     */
    public DownloadProcessor(Context context, DialogHandler dialogHandler) {
        this.context = context;
        this.dialogHandler  = dialogHandler;
    }

    /**
     * 设置结果对外部的结果监听器
     */
    public final void setResultListener(DownloadResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * 设置下载来源
     */
    public final void setOrigin(DownloadOrigin origin) {
        this.origin = origin;
    }

    /**
     * 设置下载进度监听器
     */
    public final void setProgressListener(DownloadListener listener, int progress) {
        this.progressListener = listener;
        progressCode = progress;
    }

    
    /**
     * 设置当前要下载资源的详细信息。
     */
    public final void setDownloadParams(DownloadParams downloadParams) {
        // The state handler is cleared every time params are replaced, so executeDownload hands
        // execute whatever handler is current after this call.
        stateHandler = null;
        this.downloadParams = downloadParams;
    }

    /**
     * 设置下载执行体。
     */
    public final void setExecutor(DownloadExecutor executor) {
        this.executor = executor;
    }

    public final void startDownload(int downloadType, String title, String message, String url,
            boolean bShowConfirmDilog)
    {
    	// The field must be set before needsDownload below, which reads it instead of the
    	// argument.
    	this.downloadType = downloadType;

        this.title = title != null ? title : context.getString(2131427328);
        this.message = message != null ? message : context.getString(2131427821);
        this.url = url;

        // True only for type 8 with a non-ad origin and no usable existing record, so only those
        // downloads log a start operation.
        if (needsDownload())
        {
            TreeMap<String, String> customData = new TreeMap<String,String>();
            customData.put("key_oplog_action", "DownloadApp_Start");
            // The url is filtered by LogUtils.patternFilter before logging, and the origin tag
            // follows the DownloadOriginTags separator, giving "url:" plus filtered url,
            // separator, then "context:" plus tag.
            customData.put("key_oplog_append",
                    "url:" + LogUtils.patternFilter(url)
                    + DownloadOriginTags.SEPARATOR
                    + "context:" + getOriginTag());
            IFlyLogger.collect(
                    8,
                    customData);
        }
        
        // With confirmation, nothing is downloaded here; the flow continues in the three
        // listeners, each given this processor and the type.
        if (bShowConfirmDilog)
        {
            String posText = context.getString(2131427999);
            String negText = context.getString(2131427994);

            // Type 3 swaps in its own pair of button labels; every other type keeps the default
            // pair.
            if (downloadType == 3)
            {
                posText = context.getString(2131428403);
                negText = context.getString(2131428404);
            }
            dialog = (AlertDialog) DialogBuilder.createDecisionDialog(context, this.title, this.message,
                new PositiveDecisionClickListener(this, downloadType),
                posText,
                new NeutralDecisionClickListener(this, downloadType),
                negText,
                new NegativeDecisionClickListener(this, downloadType));
            dialogHandler.showDialog(context, dialog);
        }
        else
        {
            // Not silent, so failure alerts, the finished-file dialog and the executor call can
            // all appear.
            startDownloadTask(url, false);
        }

    }

    /**
     * Leaves title and message unchanged and writes no start log. Silent mode hides every dialog
     * and skips the executor, but startDownloadTask still restarts, resumes or adds the task.
     */
    public final void startDownloadSilently(int downloadType, String url) {
        this.url = url;
        this.downloadType = downloadType;

        startDownloadTask(url, true);
    }

    /**
     * Returns true only for type 8 with a non-ad origin when the url has no record, has a status
     * outside 0 to 3, or has status 3 with an empty path, a missing file or a wrong length. Status
     * 0, 1 or 2 gives false, as does status 3 with an existing file whose length equals
     * getTotleBytes. Example: status 3, file 1000 bytes, total 1200 gives true.
     */
    final boolean needsDownload() {
        boolean needsDownload = false;
        String originTag = getOriginTag();
        if (originTag != null && downloadType == 8) {
            if (!originTag.equals(DownloadOriginTags.ORIGIN_AD)) {
                DownloadInfo downloadInfo =
                        DownloadManager.getInstance().query(url);
                if (downloadInfo == null) {
                    needsDownload = true;
                } else {
                    int status = downloadInfo.getStatus();
                    if (status == 1
                            || status == 2
                            || status == 0) {
                        needsDownload = false;
                    } else if (status == 3
                            && !TextUtils.isEmpty(downloadInfo.getFilePath())) {
                        File file = new File(downloadInfo.getFilePath());
                        if (file.exists() && file.length() == downloadInfo.getTotleBytes()) {
                            needsDownload = false;
                        } else {
                            needsDownload = true;
                        }
                    } else {
                        needsDownload = true;
                    }
                }
            }
        }

        return needsDownload;
    }

    /**
     * Returns null when no origin was set; otherwise each constant has its own tag.
     */
    private String getOriginTag() {
        String originTag = null;
        if (origin != null) {
            switch (origin) {
                case AD:
                    originTag = DownloadOriginTags.ORIGIN_AD;
                    break;
                case MESSAGE:
                    originTag = DownloadOriginTags.ORIGIN_MESSAGE;
                    break;
                case RECOMMEND_BANNER:
                    originTag = DownloadOriginTags.ORIGIN_RECOMMEND_BANNER;
                    break;
                case RECOMMEND_NORMAL:
                    originTag = DownloadOriginTags.ORIGIN_RECOMMEND_NORMAL;
                    break;
                case RECOMMEND_HOT_WORD:
                    originTag = DownloadOriginTags.ORIGIN_RECOMMEND_HOT_WORD;
                    break;
                default:
                    originTag = null;
                    break;
            }
        }

        return originTag;
    }

    protected static void logDownloadEvent(int downloadType,boolean succ)
    {
        // Counts one event per call, with separate success and failure codes for types 8 and 1001;
        // any other type logs nothing.
        switch(downloadType)
        {
        case 8:
            if (succ)
            {
                IFlyLogger.collect(
                        3,
                        "1050",
                        1L);
            }
            else
            {
                IFlyLogger.collect(
                        3,
                        "1051",
                        1L);
            }
            break;
        case 1001:
            if (succ)
            {
                IFlyLogger.collect(
                        3,
                        "1048",
                        1L);
            }
            else
            {
                IFlyLogger.collect(
                        3,
                        "1049",
                        1L);
            }
            break;
        default:
            break;
        }
    }

    public final void startDownloadTask(String url, boolean bSilent) {
        // Codes 900 and 801801 end the call with an alert, unless silent, and a failure log for
        // type 8. Any other code goes on to the record lookup.
        int checkErrorCode = DownloadManager.getInstance().checkSdAndNet(context);
        switch (checkErrorCode) {
            case 900:
                if (!bSilent) {
                    dialog = (AlertDialog) DialogBuilder.createAlertDialog(context, title, context.getString(2131427775));
                    dialogHandler.showDialog(context, dialog);
                }
                reportDownloadFailure(900);
                break;
            case 801801:
                if (!bSilent) {
                    dialog = (AlertDialog) DialogBuilder.createAlertDialog(context, title, context.getString(2131427669));
                    dialogHandler.showDialog(context, dialog);
                }
                reportDownloadFailure(801801);
                break;
            default:
                DownloadInfo downloadInfo =
                        DownloadManager.getInstance().query(url);

                // A record's status picks the action. Statuses 0 to 2 only reopen the executor.
                // Status 3 either offers the finished file or restarts the record. Any other
                // status resumes through dispatchDownload using the record's id.
                if (downloadInfo != null) {

                        switch (downloadInfo.getStatus()) {
                            case 0:
                            case 1:
                            case 2:
                                if (!bSilent) {
                                    executeDownload(downloadType, url);
                                }
                                break;
                            case 3:
                                // Status 3 with an empty path starts nothing, yet progressListener
                                // is still notified below.
                                if (!TextUtils.isEmpty(downloadInfo.getFilePath())) {
                                    File downloadFile = new File(downloadInfo.getFilePath());
                                    // deal with abnormal download file
                                    if (downloadFile.exists()
                                            && downloadFile.length() == downloadInfo.getTotleBytes()) {
                                        // A complete file gets a dialog whose
                                        // ResumeDecisionClickListener receives the record; in
                                        // silent mode nothing happens.
                                        if (!bSilent) {
                                            dialog =
                                                    (AlertDialog) DialogBuilder.createDecisionDialog(context,
                                                            title , context.getString(2131428159),
                                                            new ResumeDecisionClickListener(this, downloadInfo));
                                            dialogHandler.showDialog ( context, dialog );
                                        }
                                    } else {
                                        if (!bSilent) {
                                            executeDownload(downloadType, url);
                                        }
                                        // A missing or short file restarts the same record by id
                                        // instead of adding a new task.
                                        long id = downloadInfo.getId();
                                        DownloadManager.getInstance().restart(id);
                                    }
                                }
                                break;
                            default:
                                long id = downloadInfo.getId();
                                dispatchDownload( downloadType, url, id, true, bSilent );
                                break;
                        }

                } else {
                    // With no record, -1 is passed with bAdded false, so every branch of
                    // dispatchDownload adds rather than resumes.
                    dispatchDownload( downloadType, url, -1, false,bSilent );
                }
                // Reached for every lookup outcome, silent or not, even when nothing was restarted
                // or added.
                if (progressListener != null) {
                    progressListener.onDownloadStarted(progressCode);
                }
                break;
        }
    }

    private void reportDownloadFailure(int errorCode) {
        // Only type 8 is logged, with the error code appended to the action.
        if (downloadType == 8) {
            TreeMap<String, String> customData = new TreeMap<String,String>();
            customData.put("key_oplog_action", "DownloadApp_Fail");
            customData.put("key_oplog_append", "errorcode:" + errorCode);
            IFlyLogger.collect(
                    8,
                    customData);
        }
    }

    public final boolean isDialogShowing() {
        boolean bQuerying = false;
        // With no dialog built yet, this reports false.
        if (dialog!=null)
        {
            bQuerying = dialog.isShowing();
        }
        return bQuerying;
    }

    private void dispatchDownload( int type, String url, long newId, boolean bAdded, boolean bSilentMdoe )
    {
        // Unless silent, the executor runs first, then the task is queued by type. Types 2 and 6
        // add to the download directory, 5 adds to the resource directory without a name, and 11
        // and 12 add under BASE_DIR plus SUB_DIR. Types 7, 9, 13, 14, 15 and all others resume
        // newId when bAdded, or otherwise add.
        if ( !bSilentMdoe )
        {
            executeDownload(type, url);
        }
        switch (type) {
            case 2:
            case 6:
                DownloadManager.getInstance().add(url,
                        DownloadPathResolver.getDownloadDir(), false,
                        false, type,
                        false);
                break;
            case 5:
                DownloadManager.getInstance()
                        .add(null,
                                url,
                                ProcessPathResolver.getResourceDir(),
                                false,
                                false,
                                type,
                                false, false, true);
                break;
            case 7:
            case 9:
            case 13:
                if ( bAdded )
                {
                    DownloadManager.getInstance().resume(newId);
                }
                else
                {
                    DownloadManager.getInstance().add(url, DownloadPathResolver.getDownloadDir(), false,
                            false, type,
                            true);
                }
                break;
            case 11:
            case 12:
            {
                // The folder and any missing parents are created before the path is handed to add.
                File file = new File(ProcessManager.BASE_DIR
                        + AdapterPaths.SUB_DIR);
                if (!file.exists()) {
                    file.mkdirs();
                }
                DownloadManager.getInstance().add(url,
                        ProcessManager.BASE_DIR + AdapterPaths.SUB_DIR,
                        false, false, type, false);
            }
                break;
            case 14:
                if ( bAdded )
                {
                    DownloadManager.getInstance().resume(newId);
                }
                else
                {
                    // Type 14 and the default case pass title as the task name and differ only in
                    // the last flag: true here, false in the default case.
                    DownloadManager.getInstance().add(title, url,
                            DownloadPathResolver.getDownloadDir(), false,
                            false, type,
                            true, false, true);
                }
                break;
            case 15:
                if ( bAdded )
                {
                    DownloadManager.getInstance().resume(newId);
                }
                else
                {
                    DownloadManager.getInstance().add(url, DownloadPathResolver.getDownloadDir(), false,
                            false, type, true);
                }
                break;
            default:
                if ( bAdded )
                {
                    DownloadManager.getInstance().resume(newId);
                }
                else
                {
                    DownloadManager.getInstance().add(title, url,
                        DownloadPathResolver.getDownloadDir(), false, false, type,
                        true, false, false);
                }
                break;
        }
    }

    /**
     * 按下载类型交给下载执行体处理.
     */
    private boolean executeDownload(int type, String downloadUrl) {
        // Always returns true. Types 2, 5 and the default call execute, with 2 differing only by
        // passing false as the fourth flag. Types 6, 7, 9, 13, 14 and 15 call executeWithParams
        // with downloadParams and no state handler.
        if (executor == null) {
            executor = new DownloadExecutor(this.context);
        }
        switch (type)
        {
        case 2:
        {
            executor.execute(type, downloadUrl, this.title,
                    false, stateHandler, dialogHandler);
            break;
        }
        case 5:
        {
            executor.execute(type, downloadUrl, this.title,
                    true, stateHandler, dialogHandler);
            break;
        }
        case 6:
        case 7:
        case 9:
        case 13:
        case 14:
        case 15:
        {
            executor.executeWithParams ( type, downloadUrl, this.title,
                    this.downloadParams, dialogHandler);
        }
            break;
        default:
        {
            executor.execute(type, downloadUrl, this.title,
                    true, stateHandler, dialogHandler);
        }
            break;
        }
        return true;
    }

    /**
     * 取消当前下载。
     */
    public final void cancelDownload() {
        if (executor != null) {
            executor.cancel ();
        }
    }

    /**
     * 添加下载任务.
     */
    public static void addDownloadTask(String url) {
        // Queues type 4 directly with the manager, with no dialog, executor, log or status check.
        DownloadManager.getInstance().add(url, DownloadPathResolver.getDownloadDir(), false, false,
                4,
                false);
    }

    /**
     * 添加更新任务.
     */
    public static void addUpdateTask(String url) {
        // Same as addDownloadTask but with type 10.
        DownloadManager.getInstance().add(url, DownloadPathResolver.getDownloadDir(), false, false,
                10, false);
    }

    public static String getErrorMessage(Context context, int errorCode) {
        String errorMsg = null;
        // Each listed code has its own string. Other codes fall into three ranges: 1 to 699,
        // exactly 0, and everything else, including negatives and 700 and up. For example, 650
        // takes the first fallback and 801900 the last, so the result is never null.
        switch(errorCode) {
            case 900:
                errorMsg = context.getString(2131427843);
                break;
            case 801701:
                errorMsg = context.getString(2131427844);
                break;
            case 801702:
                errorMsg = context.getString(2131427850);
                break;
            case 801703:
                errorMsg = context.getString(2131427836);
                break;
            case 801801:
                errorMsg = context.getString(2131427669);
                break;
            case 801802:
                errorMsg = context.getString(2131427845);
                break;
            case 801803:
                errorMsg = context.getString(2131427672);
                break;
            case 801811:
                errorMsg = context.getString(2131427842);
                break;
            case 801812:
                errorMsg = context.getString(2131427837);
                break;
            case 801813:
                errorMsg = context.getString(2131427838);
                break;
            case 801814:
                errorMsg = context.getString(2131427839);
                break;
            case 801815:
                errorMsg = context.getString(2131427840);
                break;
            case 801816:
                errorMsg = context.getString(2131427841);
                break;
            default:
                if (errorCode > 0 && errorCode < 700) {
                    errorMsg = context.getString(2131427849);
                } else if (errorCode == 0) {
                    errorMsg = context.getString(2131427835);
                } else {
                    errorMsg = context.getString(2131427846);
                }
                break;
        }

        return errorMsg;
    }
}
