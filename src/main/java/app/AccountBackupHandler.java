/*
 * Drives account actions for a host view: logout, checking the server for backup data so it can
 * offer automatic backup or recovery, and clearing the server-side backup. The constructor binds
 * the main-process and assist services through bundleContext. Until they arrive, mainProcess and
 * assistService stay null and the actions that need them skip those steps. Server calls are built
 * with BlcXmlRequest$Builder, queued on RequestManager and answered through the listener objects
 * held in fields. Dialogs go through showDialog, which tracks one at a time. The destroyed flag
 * set by destroy keeps setMainProcess, setAssistService and showDialog from taking effect
 * afterwards.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.depend.common.account.IRemoteAccountListener;
import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.BackupInfo;
import com.iflytek.inputmethod.blc.entity.BackupItem;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.impl.BlcUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest$Builder;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.view.tab.more.account.AccountItemHandler$3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountBackupHandler {

    /**
     * destroy passes the same listener objects to unBindService that the constructor bound here.
     */
    private BundleContext bundleContext;
    /**
     * Null until the assist service is delivered; checkBackupData and clearBackupData return early
     * while it is null.
     */
    AssistProcessService assistService;

    /** 根据用户信息和服务获取相关数据 */
    AppConfig appConfig;

    /** 系统界面接口 */
    AccountViewCallback host;

    /** 弹出框 */
    private Dialog dialog;

    /** 主进程服务 */
    IMainProcess mainProcess;

    /** 防止窗口已经销毁后还有耗时操作，此标记为销毁标志 */
    boolean destroyed;

    /** 上下文 */
    Context context;

    /** 用于延时关闭弹出框 */
    private DismissHandler handler;

    /** 请求编号 */
    long backupCheckId = -1;
    /**
     * Both ids stay -1 until checkBackupData sends a request. BackupCheckListener compares each
     * response id against them, and both may hold the same id when one request serves both checks.
     */
    long recoverCheckId = -1;

    /** 最新的联想备份项 */
    BackupItem latestBackupItem;
    
    /**
     * On connection it stores the service in mainProcess and registers accountListener, the same
     * steps as setMainProcess, unless destroyed is set.
     */
    private BundleServiceListener mainServiceListener = new MainServiceListener(this);

    private BundleServiceListener assistServiceListener = new BackupAssistServiceListener(this);

    /** 账户回调接口 */
    IRemoteAccountListener accountListener = new AccountItemHandler$3(this);

    /**
     * 登出请求回调接口
     */
    private RequestListener<BasicInfo> logoffListener = new LogoffRequestListener(this);

    /**
     * 检测备份数据回调接口
     */
    private RequestListener<BackupInfo> backupCheckListener = new BackupCheckListener(this);
    
    /**
     * 清除备份数据回调接口
     */
    private RequestListener<BasicInfo> clearBackupListener = new ClearBackupRequestListener(this);
    
    /**
     * AccountBackupHandler
     * 
     * @param context
     *            上下文
     */
    public AccountBackupHandler(Context context, AccountViewCallback host, BundleContext bundleContext) {
        this.context = context;
        this.bundleContext = bundleContext;
        this.host = host;
        handler = new DismissHandler(this);
        // Services may arrive later through these listeners; until then mainProcess and
        // assistService are null and the actions check for that.
        this.bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
    }
    
    /**
     * 登出账户
     */
    final void logout() {
        // 通知服务端
        if (NetworkUtils.isNetworkAvailable(context))
            requestLogoff();

        // 清除登录信息
        if (null != mainProcess)
            mainProcess.setBoolean(8210, false);

        // Local login state is reset whether or not a network was available for the logoff
        // request, so logging out takes effect offline; calls on mainProcess are skipped while it
        // is not connected.
        BlcConfig.setConfigValue("400001", 1);
        if (null != mainProcess)
            mainProcess.updateAuthInfo();

        BlcConfig.setConfigValue("400002", -1);

        host.onClearBackup();

    }

    /**
     * 重置账户
     */
    public void reset() {
        // 关闭弹出框
        dismissDialog();
    }

    /**
     * 设置主进程服务
     * 
     * @param mainProcess
     *            主进程
     */
    public void setMainProcess(IMainProcess mainProcess) {
        // Once destroy has run, a late service is not stored and no listener is registered, so
        // nothing is left for destroy to unregister.
        if (!destroyed) {
            this.mainProcess = mainProcess;
            // 设置主进程相关
            IAccountBinder binder = this.mainProcess.getAccount();
            // A null binder means the account listener is not registered; a RemoteException is
            // dropped with the same effect.
            if (null != binder)
                try {
                    binder.registListener(accountListener);
                } catch (RemoteException e) {
                }
        }

    }

    /**
     * 设置助手服务
     * 
     * @param assistService
     *            助手进程
     */
    public void setAssistService(AssistProcessService assistService) {
        if (!destroyed) {
            this.assistService = assistService;
            // appConfig exists only after this call; requestLogoff treats a null appConfig as no
            // logged-in user.
            appConfig = new AppConfig(context, this.assistService.getAppConfig());
        }
    }

    /**
     * 处理各种动作响应 登出账户，检测备份与恢复，清空
     * 
     * @param action
     *            动作ID
     */
    public void handleAction(int action) {
        // Action 1 asks for logout confirmation, action 2 starts the backup and recover checks,
        // and action 3 asks for confirmation to clear the server backup; any other value does
        // nothing.
        if (action == 1) {
            // 提示
            String msg = context.getString(StringRes.message_logout_confirm);
            long lastTimestamp = RunConfig.getAccountLastBackupTime();
            // 43,200,000 ms is 12 hours. A last backup 13 hours old gives 46,800,000, which passes
            // the test, so the second confirmation message is used; a stored time of 0 gives the
            // same result.
            if (System.currentTimeMillis() - lastTimestamp >= 43200000L) {
                msg = context.getString(StringRes.message_logout_confirm2);
            }
            Dialog dialog = DialogUtils.createDecisionDialog(context, context.getString(StringRes.setting_logout), msg,
                    new LogoutClickListener(this),
                    context.getString(StringRes.button_text_confirm), context.getString(StringRes.button_text_cancel));
            if (null != dialog) {
                showDialog(dialog);
            }
        } else if (action == 2) {
            // Without a connected main process the flags cannot be read, so no check is sent.
            if (mainProcess != null) {
                boolean isAutoBackupDialogShowed = mainProcess
                        .getBoolean(8272);
                int autoBackupStatus = mainProcess.getInt(4143);
                boolean isAutoRecoverDialogShowed = mainProcess
                        .getBoolean(8273);
                if (Logging.isDebugLogging()) {
                    Logging.d("AccountItemHandler", "autoBackupDialogShowed = " + isAutoBackupDialogShowed
                            + ", status = " + autoBackupStatus + ", autoRecoverDialogShowed = "
                            + isAutoRecoverDialogShowed);
                }
                // 8272 and 8273 are the flags BackupCheckListener sets after the backup or recover
                // prompt appears or its check fails, so a prompt already handled is not offered
                // again.
                if (!isAutoBackupDialogShowed) {
                    // A 4143 value of 1, which AutoBackupConfirmListener stores, means no backup
                    // check is sent.
                    if (1 != autoBackupStatus) {
                        backupCheckId = checkBackupData(AbstractBackupPresenter.typeCodes);
                        Logging.forcePrintError("AccountItemHandler", "getBackupInfo id1:" + backupCheckId);
                    }
                    if (!isAutoRecoverDialogShowed) {
                        long lastTime = mainProcess.getLong(12300);
                        // A recover check runs only within 86,400,000 ms (24 hours) of the time
                        // stored under 12300. For example, 10 hours gives 36,000,000 and
                        // qualifies, while a stored 0 skips the check and leaves 8273 unset.
                        if (0 != lastTime && System.currentTimeMillis() - lastTime < 86400000L) {
                            if (-1 == backupCheckId) {
                                recoverCheckId = checkBackupData(AbstractBackupPresenter.typeCodes);
                                Logging.forcePrintError("AccountItemHandler", "getBackupInfo id2:" + recoverCheckId);
                            } else {
                                // A backup check already has an id, so the recover check reuses it
                                // and one response drives whichever prompt fits.
                                recoverCheckId = backupCheckId;
                            }
                        } else {
                            if (0 != lastTime) {
                                // Past the 24-hour window the recover prompt is marked as shown,
                                // so later calls stop testing it.
                                mainProcess.setBoolean(8273, true);
                            }
                        }
                    }
                } else {
                    // The backup prompt was already handled, so only the recover check is
                    // considered, always as its own request.
                    if (!isAutoRecoverDialogShowed) {
                        long lastTime = mainProcess.getLong(12300);
                        if (0 != lastTime && System.currentTimeMillis() - lastTime < 86400000L) {
                            recoverCheckId = checkBackupData(AbstractBackupPresenter.typeCodes);
                            Logging.forcePrintError("AccountItemHandler", "getBackupInfo id3:" + recoverCheckId);
                        } else {
                            if (0 != lastTime) {
                                mainProcess.setBoolean(8273, true);
                            }
                        }
                    }
                }
            }
        } else if (action == 3) {
            // 提示
            Dialog dialog = DialogUtils.createDecisionDialog(context,
                    context.getString(StringRes.setting_account_dialog_title_clear_backup),
                    context.getString(StringRes.setting_account_dialog_msg_clear_backup),
                    new ClearBackupClickListener(this),
                    context.getString(StringRes.setting_account_dialog_confirm), new ClearBackupCancelListener(this),
                    context.getString(StringRes.button_text_cancel), null);
            if (null != dialog) {
                showDialog(dialog);
            }
        }

    }

    /**
     * 显示弹出框
     * 
     * @param dialog
     *            弹出框
     */
    void showDialog(Dialog dialog) {
        // Any dialog still showing is closed first, so a new dialog replaces the previous one.
        dismissDialog();
        // After destroy the new dialog is dropped without being shown.
        if (!destroyed) {
            this.dialog = dialog;
            this.dialog.show();
        }
    }

    /**
     * 关闭弹出框
     */
    final void dismissDialog() {
        // Only the last dialog passed to showDialog is tracked; a null or already closed one is
        // left alone.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Set first so service callbacks and showDialog calls that arrive later show or store
        // nothing.
        destroyed = true;
        if (handler != null) {
            // Drops pending what-1 messages on the dismiss handler so none is handled after
            // teardown.
            handler.removeMessages(1);
        }
        if (null != mainProcess) {
            IAccountBinder binder = mainProcess.getAccount();
            if (null != binder) {
                try {
                    binder.unRegistListener(accountListener);
                } catch (RemoteException e) {
                }
            }
            // Cleared after unregistering, so later code that checks mainProcess for null skips
            // its service calls.
            mainProcess = null;
        }
        bundleContext.unBindService(mainServiceListener);
        bundleContext.unBindService(assistServiceListener);
    }

    /**
     * 请求账户登出
     */
    private void requestLogoff() {

        // No appConfig or an empty user id means no logged-in user, so no logoff request is sent.
        if (null == appConfig || TextUtils.isEmpty(appConfig.getUserId())) {

            // 用户未登录
            return;

        }

        // 添加请求参数
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", appConfig.getUserName());

        // 创建请求
        BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
        // Sent as a POST for operation 23 with command logoff; logoffListener only logs the reply.
        builder.listener(logoffListener).url(BlcUtils.getUrl(23))
                .oldApi(true).operionType(23)
                .cmd("logoff")
                .body(map).method(NetRequest.RequestType.POST);

        // 添加请求
        RequestManager.addRequest(builder.build());
    }

    /**
     * 检测备份数据
     * 
     * @return 请求编号
     */
    private long checkBackupData(int[] typeCodes) {
        // -1 is returned whenever no request is sent (no service, no context, no user id or no
        // types), and handleAction keeps it as the no-request id.
        long requestId = -1;

        Logging.forcePrintError("AccountItemHandler", "getBackupInfo in " + typeCodes + "," + assistService + ","
                + context);
        if (null == assistService || null == context) {
            return requestId;
        }

        Logging.forcePrintError(
                "AccountItemHandler",
                "getBackupInfo before judge: "
                        + (null == typeCodes || 0 == typeCodes.length) + ","
                        + "userid:" + appConfig.getUserId());

        // 用户未登录或无类型
        if (TextUtils.isEmpty(appConfig.getUserId()) || null == typeCodes || 0 == typeCodes.length) {
            return requestId;
        }

        Logging.forcePrintError("AccountItemHandler", "getBackupInfo real: " + appConfig.getUserId());
        // 添加请求参数
        Map<String, Object> map = new HashMap<String, Object>();

        StringBuilder sb = new StringBuilder();
        // Builds a comma list in which 13 also adds 14, so typeCodes {13, 5} gives "13,14,5"; a
        // separator follows every code except the last.
        for (int i = 0; i < typeCodes.length; ++i) {
            // 类型 13 同时检测类型 14
            if (13 == typeCodes[i]) {
                sb.append(13).append(",").append(14);
            } else {
                sb.append(typeCodes[i]);
            }
            if (i < typeCodes.length - 1) {
                sb.append(",");
            }
        }

        map.put("checktype", 0);
        map.put("type", sb.toString());

        map.put("username", appConfig.getUserName());

        // 创建请求
        BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
        // Sent as a POST for operation 75 with command checkuserdata, version 2.0. The reply goes
        // to backupCheckListener, which matches its id against backupCheckId and recoverCheckId.
        builder.listener(backupCheckListener).url(BlcUtils.getUrl(75))
                .version("2.0").oldApi(false)
                .operionType(75).cmd("checkuserdata").body(map)
                .callBackUi(true)
                .method(NetRequest.RequestType.POST);

        // 添加请求
        requestId = RequestManager.addRequest(builder.build());
        // This is the id the listener later compares with the id delivered alongside the response.
        return requestId;
    }

    /**
     * 恢复数据
     * 
     * @param typeCodes
     *            类型编号
     */
    void recoverData(List<Integer> typeCodes) {

        // 显示提示框
        Dialog dialog = DialogUtils.createIndeterminateProgressDialog(context,
                context.getString(StringRes.setting_data_recover),
                context.getString(StringRes.setting_account_recover_running), null,
                "");
        // The progress dialog is shown before the service checks below and replaces the recover
        // prompt if it is still open.
        showDialog(dialog);

        // 进行恢复操作
        if (null == mainProcess) {
            return;
        }
        IAccountBinder binder = mainProcess.getAccount();
        if (null == binder) {
            return;
        }

        // The binder takes an int array, so the boxed list is copied in order; an empty list gives
        // an empty array.
        int[] types = new int[typeCodes.size()];
        for (int i = 0; i < typeCodes.size(); ++i) {
            types[i] = typeCodes.get(i);
        }

        try {
            binder.doRecover(types, true);
        } catch (RemoteException e) {
        }

    }

    /**
     * 是否有备份数据
     * 
     * @param type
     *            备份类型
     * @param items
     *            备份项
     * @return 是或否
     */
    final boolean hasBackupData(int type, List<BackupItem> items) {
        // A null list means no data for any type.
        if (null == items) {
            return false;
        }

        // 如果为联想备份，则判断出最新项是否有数据
        if (13 == type) {
            // For 13, items of type 13 and 14 with bytes or resource ids count. The first one
            // found is stored; at the second, the newer by mLastUpTime is kept and the loop stops.
            for (BackupItem item : items) {
                if ((13 != item.mType) && (14 != item.mType)) {
                    continue;
                }

                if (13 == item.mType) {
                    if (item.mResBytes > 0 || (null != item.mResIdList && item.mResIdList.size() > 0)) {
                        // latestBackupItem is a field, so an item kept from an earlier call takes
                        // part in the comparison and can make the result true.
                        if (null == latestBackupItem) {
                            latestBackupItem = item;
                        } else {
                            if (TimeUtils.getDateTime(latestBackupItem.mLastUpTime) < TimeUtils
                                    .getDateTime(item.mLastUpTime)) {
                                latestBackupItem = item;
                            }
                            break;
                        }

                    }
                } else if (14 == item.mType) {
                    if (item.mResBytes > 0 || (null != item.mResIdList && item.mResIdList.size() > 0)) {
                        if (null == latestBackupItem) {
                            latestBackupItem = item;
                        } else {
                            if (TimeUtils.getDateTime(latestBackupItem.mLastUpTime) < TimeUtils
                                    .getDateTime(item.mLastUpTime)) {
                                latestBackupItem = item;
                            }
                            break;
                        }
                    }
                }

            }
            return null != latestBackupItem;
        } else {
            // For other types, the first item whose mType equals type decides: true when it has
            // bytes or resource ids. Later items of that type are not looked at.
            for (BackupItem item : items) {
                if (item.mType == type) {
                    if (item.mResBytes > 0 || (null != item.mResIdList && item.mResIdList.size() > 0)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 清空备份数据
     */
    final void clearBackupData() {
        // Each guard returns before the progress dialog is shown, so a silent return leaves no
        // dialog behind.
        if (null == assistService || null == context) {
            return;
        }

        // 网络未连接
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // 用户未登录
        if (TextUtils.isEmpty(appConfig.getUserId())) {
            return;
        }
        // 显示提示框
        Dialog dialog = DialogUtils.createIndeterminateProgressDialog(context,
                context.getString(StringRes.setting_account_dialog_title_clear_backup),
                context.getString(StringRes.setting_account_dialog_msg_clear_backup_running),
                null,
                "");
        // ClearBackupRequestListener closes this progress dialog on success and on error.
        showDialog(dialog);

        // 添加请求参数
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", appConfig.getUserName());

        // 创建请求
        BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
        // POST for operation 117 with command 1020, version 2.0, sending only the user name.
        builder.listener(clearBackupListener).url(BlcUtils.getUrl(117))
                .version("2.0").oldApi(false)
                .operionType(117).cmd("1020").body(map)
                .callBackUi(true)
                .method(NetRequest.RequestType.POST);

        // 添加请求
        RequestManager.addRequest(builder.build());
    }

    // Accessor used by the account listener (AccountItemHandler$3).
    public static DismissHandler getHandler(AccountBackupHandler backupHandler) {
        // Static accessor that hands the handler's DismissHandler to code outside this class.
        return backupHandler.handler;
    }
}
