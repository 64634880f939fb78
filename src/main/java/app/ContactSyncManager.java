/*
 * Coordinates contact uploading. When the local switch reads -1, startSync arms a timeout,
 * refreshes auth info and requests the remote client config; if the reply arrives before the
 * timeout, the handler checks canSync and starts a sync unless one is already running. Each sync
 * passes a contacts-permission request and a network check before a lazily built ContactSyncHelper
 * is told to sync now, start or restart, with this object as its listener. The syncInProgress and
 * manualSync flags link these steps to the success and failure callbacks, which report statistics
 * only when manualSync is false.
 */
package app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.libdynamicpermission.external.OnPermissionGranted;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.util.TreeMap;

/**
 * 同步服务管理类
 */
public class ContactSyncManager implements ContactSyncListener {

    /**
     * 检查上传联系人信息的msg的what 值
     */
    private final static int MSG_CHECK_UPLOAD = 0x01;

    /**
     * 超过时间定时器的msg的what的值
     */
    private final static int MSG_TIME_DELAY = 0x02;

    /**
     * 上传联系人信息的时间间隔
     */
    private final static int SYNC_DELAY_TIMEOUT = 5000;

    /**
     * 服务器端全局配置项请求的监听器
     */
    private GetConfigCallBack configCallback = new GetConfigCallBack() {
        @Override
        public void onRequestFinish() {
            // 延时超时之后不再触发同步检查
            if (!syncDelayElapsed)
                handler.sendEmptyMessage(MSG_CHECK_UPLOAD);
        }

        @Override
        public void onRequestStart() {
        }
    };

    /**
     * 延时是否已经超时
     */
    boolean syncDelayElapsed;

    private Context context;
    private ContactSyncHelper syncHelper;
    /**
     * startSync returns early when callback is null.
     */
    ContactSyncCallback callback;

    /**
     * 记录联系人信息同步流程是否正在运行
     */
    private boolean syncInProgress;

    /**
     * 是否有手动运行上传联系人信息
     */
    private boolean manualSync;

    IMainProcess mainProcess;
    private AssistProcessService assistService;
    private IRemoteContactManager contactManager;

    /**
     * 构造函数
     */
    public ContactSyncManager(
            Context context,
            IMainProcess mainProcess,
            AssistProcessService assistService,
            ContactSyncCallback callback,
            IRemoteContactManager contactManager) {
        this.context = context;
        this.mainProcess = mainProcess;
        this.assistService = assistService;
        this.callback = callback;
        this.contactManager = contactManager;
    }

    /**
     * 更新所有的服务调用接口
     */
    public void updateServices(IMainProcess mainProcess, AssistProcessService assistService, IRemoteContactManager contactManager) {
        this.mainProcess = mainProcess;
        this.assistService = assistService;
        this.contactManager = contactManager;
        // The helper exists only after the first successful doSync; before that the handles are
        // just stored, and doSync passes them to the helper when it builds it.
        if (syncHelper != null) {
            syncHelper.setAssistService(this.assistService);
            syncHelper.setContactManager(this.contactManager);
            syncHelper.setMainProcess(this.mainProcess);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Removes the config listener from the assist service, then cancels the helper's sync if
        // the helper was built.
        if (assistService != null) {
            assistService.removeClientConfig(configCallback);
        }
        stopSync();
    }

    /**
     * 获取config配置，以及在开启延时的状态下，发送上传通信录的消息。
     */
    public void startSync() {
        if (callback == null) {
            return;
        }

        // 仅当本地未设置同步开关(-1)时才启动
        if (mainProcess != null && mainProcess.getInt(4138) == -1) {
            // Resets the timeout flag and posts MSG_TIME_DELAY for 5000 ms; once that message is
            // handled, configCallback ignores the config reply.
            syncDelayElapsed = false;
            handler.sendEmptyMessageDelayed(MSG_TIME_DELAY, SYNC_DELAY_TIMEOUT);
            if (mainProcess != null) {
                mainProcess.updateAuthInfo();
            }
            callback.setLoading(true);
            // The finish callback of this sync_contacts_trigger request is what posts
            // MSG_CHECK_UPLOAD.
            this.assistService.getClientConfig(configCallback, "sync_contacts_trigger", true);
        }
    }

    /**
     * 根据服务是否可用、登录状态以及同步开关，来判断是否可以上传通讯录
     */
    final boolean canSync() {
        // All conditions must hold: an assist service with an app config, a main process with
        // boolean key 8210 set, and isContactSyncOn returning true.
        return assistService != null && assistService.getAppConfig() != null && mainProcess != null && mainProcess.getBoolean(8210) && isContactSyncOn();
    }

    public boolean isContactSyncOn() {
        // A missing main process counts as 0, which means off.
        int appControl = (mainProcess == null) ? 0 :  mainProcess.getInt(4138);

        // -1 表示本地未设置，使用服务端配置
        int controlCode = (appControl == -1) ? BlcConfig.getConfigValue("400001") : appControl;

        // Only 1 enables sync; for example, local -1 with a server value of 1 gives true, and
        // local 0 gives false whatever the server says.
        return (1 == controlCode);
    }

    /**
     * 判断同步流程运行状态，来进行流程的切换。
     */
    final void syncIfIdle() {
        // Automatic checks go ahead only when no sync is marked as running; the true argument
        // leads to doSync(true), which calls syncNow.
        if (!syncInProgress) {
            requestContactsPermission(true);
        }
    }

    /**
     * @param auto 手动还是自动上传同步数据
     */
    public void requestContactsPermission(final boolean auto) {
        // Checks canSync again, so callers outside the handler pass the same gate.
        if (!canSync()) {
            return;
        }

        // Falls back to 0 without a main process; the value is passed to the permission helper
        // together with the constant 11.
        int contactSource = mainProcess == null ? 0 : mainProcess.getInt(4136);

        RequestPermissionHelper.requestContactsPermissions(context, contactSource, new OnPermissionGranted() {
            @Override
            public void doWork() {
                // doSync runs only through this callback, after the permission is granted.
                doSync(auto);
            }
        }, 11);
    }

    /**
     * 真正开始上传同步
     *
     * @param isAutoSync 为 true 时标记 manualSync 并立即同步
     */
    final void doSync(boolean isAutoSync) {
        // Without a network only a toast appears, and no flag changes, so syncInProgress keeps its
        // previous value.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, StringRes4.tip_connection_network_fail_toast, Toast.LENGTH_SHORT).show();
        } else {
            // Built once on first use and wired to the current services and to this listener;
            // updateServices refreshes its handles later.
            if (syncHelper == null) {
                syncHelper = new ContactSyncHelper(context, new DialogCallback() {

                    @Override
                    public void showDialog(Dialog dialog) {
                        dialog.show();
                    }
                });
                syncHelper.setAssistService(assistService);
                syncHelper.setContactManager(contactManager);
                syncHelper.setMainProcess(mainProcess);
                syncHelper.setSyncListener(this);
            }

            if (isAutoSync) {
                manualSync = true;
                syncHelper.syncNow();
            } else {
                // With false, a running sync is restarted rather than started twice, and
                // manualSync is cleared so that the result callbacks report statistics.
                if (syncInProgress) {
                    syncHelper.restartSync();
                } else {
                    syncHelper.startSync();
                }

                manualSync = false;
            }

            // Set after any helper call, so syncIfIdle skips automatic requests until
            // onSyncSuccess or onSyncFailed clears it.
            syncInProgress = true;
        }
    }

    /**
     * 关闭同步
     */
    private void stopSync() {
        if (syncHelper != null) {
            syncHelper.cancelSync();
        }
    }

    /**
     * 同步结束后触发的方法
     * 1.重置Flag标志位
     * 2.发送数据统计上传
     */
    @Override
    public void onSyncSuccess() {
        syncInProgress = false;
        // With d_upload set to 1 for success, the statistics are also flushed immediately.
        if (!manualSync && callback != null) {
            TreeMap<String, String> item = new TreeMap<String, String>();
            item.put("opcode", "FT25002");
            item.put("d_upload", "1");
            callback.uploadStats(item);
            callback.flushStats();
        }
    }

    /**
     * 同步失败后触发的方法
     * 1.发送数据统计上传
     * 2.重置Flag标志位
     */
    @Override
    public void onSyncFailed() {
        // Failure uses the same opcode with d_upload set to 0, and unlike success it requests no
        // flush.
        if (!manualSync && callback != null) {
            TreeMap<String, String> item = new TreeMap<String, String>();
            item.put("opcode", "FT25002");
            item.put("d_upload", "0");
            callback.uploadStats(item);
        }
        syncInProgress = false;
    }

    /**
     * 处理消息的handler
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // While the callback reports sync as blocked, both messages are dropped; that includes
            // MSG_TIME_DELAY, so syncDelayElapsed then stays false.
            if (callback.isSyncBlocked()) {
                return;
            }

            switch (msg.what) {
                case MSG_CHECK_UPLOAD: {
                    // canSync is checked here and again in requestContactsPermission.
                    if (canSync()) {
                        //主动更新userId
                        if (mainProcess != null) {
                            mainProcess.updateAuthInfo();
                        }
                        syncIfIdle();
                    }
                    break;
                }
                case MSG_TIME_DELAY: {// 间隔SYNC_DELAY_TIMEOUT之后发送该消息的序列
                    // From here on, configCallback posts no MSG_CHECK_UPLOAD, so a config reply
                    // slower than 5000 ms starts no sync.
                    syncDelayElapsed = true;
                    break;
                }
            }
        }
    };
}
