/*
 * Takes submitted log entries through configuration and emergency gates, stores them, and decides
 * when stored logs are uploaded. Uploads start from a count threshold, the handler timer (message
 * 12), network changes, upload success, a pending log tag or urgent requests. Each round runs the
 * same gate checks, then tries the three UploadChannel objects in weight order and stops at the
 * first that submits a batch, so at most one batch goes out per round. initialize() must run
 * before any other method, because storage, policy, channels and the channel array are only
 * created there.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.util.Pair;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.statssdk.config.LogConfigurationController;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.interfaces.IStatsDataInterface;
import com.iflytek.statssdk.interfaces.SessionListener;
import com.iflytek.statssdk.interfaces.StateListener;
import com.iflytek.statssdk.storage.local.StorageManager;
import com.iflytek.statssdk.storage.operate.DbOperate;
import com.iflytek.statssdk.storage.operate.StorageQuery;
import com.iflytek.statssdk.upload.UploadIntervalUtils;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Channel weights and pendingUploadTag carry over between calls, so one upload round's result
 * shapes the next round.
 */
final class LogController {

    private Context context;
    private SessionListener uploadCallback;
    /**
     * Receives message 12, the delayed timed-upload trigger that processLogs reschedules.
     */
    private LogControlHandler handler;

    /** 日志存储控制 */
    private LogStorageController logStorage;
    /** 上传策略控制 */
    private LogUploadController uploadPolicy;
    /** 待上传的日志标识 */
    private String pendingUploadTag;

    /** 上传任务队列 */
    private UploadChannel realtimeChannel, metadataChannel, logChannel;
    /**
     * Always holds the same three channels; refreshChannels restores their default order before
     * each sort.
     */
    private UploadChannel[] channels;
    /**
     * Sorts by descending weight; the comparator ignores the controller it is given.
     */
    private Comparator<UploadChannel> weightComparator = new ChannelWeightComparator(this);

    /**
     * Only stores dependencies; nothing is usable until initialize() runs.
     */
    LogController(Context context, SessionListener uploadCallback, LogControlHandler handler) {
        this.context = context;
        this.uploadCallback = uploadCallback;
        this.handler = handler;
    }

    /** 初始化存储、配置及上传队列 */
    public final void initialize() {
        // 初始化存储
        StorageManager.getInstance().init(context);
        // 加载策略配置
        LogConfigurationController.init();
        // 加载日志存储控制实例
        logStorage = new LogStorageController(context);
        // 上传策略控制实例
        uploadPolicy = new LogUploadController(context, uploadCallback);
        // 创建上传任务实例
        realtimeChannel = new UploadChannel(this, "uplog_realtime", 10, 1);
        // Realtime starts at weight 10 with step 1, and the other two start at 0. So after one
        // increase upmd (step 2) reaches 2 and uplog reaches 1, and realtime still sorts first
        // unless its weight was reset and the others kept growing.
        metadataChannel = new UploadChannel(this, "upmd", 0, 2);
        logChannel = new UploadChannel(this, "uplog", 0, 1);
        // 上传队列
        channels = new UploadChannel[3];
        // 刷新上传优先级队列
        refreshChannels();
    }

    /**
     * 获取存储中特定日志标识的日志
     *
     * @param tag 日志标识
     * @return 日志
     */
    final DbOperate getStoredLog(String tag) {
        // Delegates to the storage controller, which initialize() must have created.
        return logStorage.getLogTable(tag);
    }

    /**
     * 提交一条日志
     *
     * @param logEntity 统计点日志对象
     * @param callback  提交结果回调
     */
    final void submitLog(LogEntity logEntity, StateListener callback) {
        // A null entry is silently ignored; otherwise it is wrapped in a one-element list so
        // processLogs can read logs.get(0).
        if (null != logEntity) {
            List<LogEntity> logs = new ArrayList<LogEntity>(1);
            logs.add(logEntity);
            processLogs(
                    logEntity.eventType, logEntity.getControlCode(), logEntity.eventName,
                    logs, callback);
        }
    }

    /**
     * 处理日志，如存储或触发上传
     *
     * @param eventType   日志类型
     * @param controlCode 用于获取日志配置
     * @param eventName   日志名称
     * @param logs        日志对象
     * @param callback    日志提交结果回调
     */
    final void processLogs(String eventType, String controlCode, String eventName,
                           List<LogEntity> logs, StateListener callback) {
        // 检查设备信息是否已加载，只有设备信息加载完成后才能存储、上传日志
        if (!DeviceInfo.getInstance().isBlcEnabled()) {
            // The gates run in order: device info, config switch, emergency consumption, emergency
            // override. Any gate that fails drops the logs without storing them.
            if (LogX.isDebugging()) {
            }
            return;
        }

        // 获取日志配置选项
        LogOptions logOptions = LogConfigurationController.getLogOptions(controlCode);
        // 检查当前事件是否允许收集
        if (false == logOptions.isLogSwitchOn()) {
            // The options come from the first entry's control code and are applied to the whole
            // list.
            if (LogX.isDebugging()) {
            }
            return;
        }
        // 检查是否启用紧急状态
        if (EmergencyController.checkAndConsume(logs.get(0))) {
            // Only the first entry is checked against the emergency state, so callers must pass a
            // non-empty list whose entries share that state.
            if (LogX.isDebugging()) {
            }
            return;
        }
        // 获取紧急状态下的数据收集策略
        LogOptions eventState = EmergencyController.getLogOptions(logs.get(0));
        // 根据紧急状态更新日志处理策略
        if (null != eventState) {
            // 紧急状态下事件被关闭
            if (false == eventState.isLogSwitchOn()) {
                return;
            }

            // 覆盖配置策略
            logOptions = eventState;

            // 设置最新的紧急状态数据采集方案
            for (LogEntity entity : logs) {
                // Emergency options replace the configured ones, so each entry is stored with the
                // emergency importance and timely strategy.
                entity.setImportance(logOptions.getImportanceStrategy());
                entity.setTimely(logOptions.getTimelyStrategy());
            }
        }

        if (LogX.isDebugging()) {
        }

        // 存储统计点日志
        final int insertLogCount = logStorage.saveLogs(eventType, logs);

        // 即时性上传
        final boolean uploadInTime = (1 == logOptions.getTimelyStrategy());

        if (LogX.isDebugging()) {
        }

        // Timely strategy 1 does not upload here; it only reports the importance to the callback.
        // Any other strategy falls back to the count threshold.
        if (uploadInTime) {
            // 通知回调当前日志的重要性策略
            if (null != callback) {
                callback.onStateChanged(logOptions.getImportanceStrategy());
            }
        } else {
            // 存储日志是否达到触发上传的日志条数阈值
            final int triggerCount = LogConfigurationController.getTriggerUploadNum();
            // Strictly greater: with a threshold of 50, a save result of 50 does not upload and 51
            // does.
            if (insertLogCount > triggerCount) {
                // 立即触发上传
                startUpload(1);
            }
        }

        // 启动定时上传
        final int importance = logOptions.getImportanceStrategy();
        // Removing the pending message first keeps a single timer, restarted on each submission
        // with the interval for this log's importance.
        handler.removeMessages(12);
        final long delay = LogConfigurationController.getImportanceInterval(importance);
        handler.sendEmptyMessageDelayed(12, delay);

        if (LogX.isDebugging()) {
        }
    }

    /** 轮询触发上传 */
    final void triggerTimedUpload() {
        if (LogX.isDebugging()) {
        }
        // Trigger reason 3 marks a timed upload.
        startUpload(3);
    }

    /** 网络改变时触发上传 */
    final void triggerNetworkUpload() {
        // 网络切换防抖：距上次网络触发超过配置间隔才上传
        final long timerInterval =
                Math.abs(System.currentTimeMillis() - SettingsStore.getLong("last_net_trigger_up_time", 0L));
        // The absolute value keeps a backward clock jump from blocking uploads. With a 60000 ms
        // limit and a trigger 30 s ago, nothing happens and the stored time is not refreshed.
        if (timerInterval > LogConfigurationController.getLimitUploadWaitTime()) {
            SettingsStore.putLong(
                    "last_net_trigger_up_time", System.currentTimeMillis());
            if (LogX.isDebugging()) {
            }
            // The timestamp is written before the upload starts, so it counts the trigger even if
            // a later gate in startUpload stops the upload.
            startUpload(4);
        }
    }

    /** 上传成功时触发上传 */
    final void triggerUploadSuccess() {
        if (LogX.isDebugging()) {
            LogX.debug("LogController", "trigger upload logs: uploadSuccessTriggerUpload");
        }
        startUpload(5);
    }

    /**
     * 开始上传日志
     *
     * @param uploadType 数据上传触发原因
     */
    private void startUpload(int uploadType) {
        if (LogX.isDebugging()) {
        }
        // 检查是否正在上传中，上传中不能上传
        if (uploadPolicy.isUploading()) {
            if (LogX.isDebugging()) {
            }
            return;
        }
        // 检查是否有日志
        if (logStorage.getLogCount() <= 0) {
            // Each cheap gate returns before any query or channel work: an upload already running,
            // an empty store, or no network.
            return;
        }
        // 检查是否有网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (LogX.isDebugging()) {
            }
            return;
        }
        // 存在待上传的日志，优先上传
        if (null != pendingUploadTag && uploadPolicy.isRealtimeIntervalPassed(6)) {
            // A pending tag is retried first once the reason-6 realtime interval has passed. A
            // false result means that log was submitted or is still waiting, and the round ends.
            if (!tryPendingUpload(pendingUploadTag)) {
                return;
            }
        }
        // 数据网络下检查是否满足上传条件
        final boolean isDataNetWork = NetworkUtils.isDataNetWorkType(context);
        // On a data network, a true first value of the conditions pair blocks this round. Urgent
        // uploads use the same check, while pending uploads read the second value instead.
        if (isDataNetWork && (boolean) LogUploadController.checkUploadConditions().first) {
            if (LogX.isDebugging()) {
            }
            return;
        }
        // 检查之前日志的上传请求是否已返回
        if (uploadCallback.isReady()) {
            // A true isReady() from the callback ends the round before any interval or channel
            // work.
            if (LogX.isDebugging()) {
            }
            return;
        }
        // 检查发送间隔
        final long sendInterval = UploadIntervalUtils.getUploadDelay(
                "1002", System.currentTimeMillis());
        // A non-zero delay from the rate limiter is passed to the callback with the trigger
        // reason, and the round stops.
        if (0 != sendInterval) {
            uploadCallback.onTimeUpdated(sendInterval, uploadType);
            if (LogX.isDebugging()) {
            }
            return ;
        }

        // 重置上传队列
        refreshChannels();

        // 非数据网络下按权重调整上传优先级
        if (false == isDataNetWork) {
            // 判断上传 uplog_realtime 的条件
            if (uploadPolicy.isTimelyIntervalPassed()) {
                // Weights only change and channels are only sorted off the data network. On data
                // the default order (realtime, upmd, uplog) is used.
                realtimeChannel.increaseWeight();
            }
            // 判断上传 upmd 的条件
            if (5 != uploadType && uploadPolicy.isNormalIntervalPassed(uploadType)) {
                // Reason 5 (an upload success) never raises upmd, matching uploadMetadata, which
                // refuses reason 5.
                metadataChannel.increaseWeight();
            }
            // 判断上传 uplog 条件
            if (uploadPolicy.isRealtimeIntervalPassed(uploadType)) {
                logChannel.increaseWeight();
            }
            // 对日志上传队列按照上传优先级排序
            Arrays.sort(channels, weightComparator);
        }

        // 按优先级依次上报
        for (UploadChannel channel : channels) {
            // Each channel's weight is reset only when the loop reaches it. A channel behind one
            // that submitted keeps its raised weight into the next round and can climb past the
            // others.
            switch (channel.name) {
                case "uplog_realtime": {
                    realtimeChannel.resetWeight();
                    // If a batch was submitted, the round ends and later channels are not tried.
                    if (uploadRealtime(isDataNetWork, uploadType)) {
                        return ;
                    }
                }
                break ;

                case "upmd": {
                    metadataChannel.resetWeight();
                    if (uploadMetadata(isDataNetWork, uploadType)) {
                        return ;
                    }
                }
                break ;

                case "uplog": {
                    boolean success = false;
                    logChannel.resetWeight();
                    // uplog has no helper method and checks its interval inline with the current
                    // trigger reason.
                    if (uploadPolicy.isRealtimeIntervalPassed(uploadType)) {
                        Set<Integer> imports = new HashSet<Integer>();
                        // Importance 2 is always included; importance 3 is added only off the data
                        // network.
                        imports.add(2);
                        if (!isDataNetWork) {
                            imports.add(3);
                        }
                        Set<Integer> appKeys = new HashSet<Integer>();
                        appKeys.add(1);
                        appKeys.add(4);
                        appKeys.add(3);
                        // 距上次 statlog 上传超过配置间隔时一并上传
                        if (Math.abs(System.currentTimeMillis() - SettingsStore.getLastUploadTime("statlog"))
                                > LogConfigurationController.getUploadInterval()) {
                            // App key 2 joins this batch only when the last statlog upload is
                            // older than the configured interval, taken as an absolute difference.
                            appKeys.add(2);
                        }

                        // 读取日志进行上传
                        success = uploadBatch(appKeys, imports, "uplog",
                                isDataNetWork, uploadType);
                    }
                    if (success) {
                        return ;
                    }
                }
                break ;

                default:
                    break;
            }
        }
    }

    /** 紧急上传日志 */
    final void uploadUrgentLogs() {
        // 检查是否正在上传中，上传中不能上传
        if (uploadPolicy.isUploading()) {
            // This path skips the pending-tag, callback-ready and rate-limit gates used by
            // startUpload.
            return;
        }
        // 检查是否有日志
        if (logStorage.getLogCount() <= 0) {
            return;
        }
        // 检查是否有网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // 数据网络下检查是否满足上传条件
        final boolean isDataNetWork = NetworkUtils.isDataNetWorkType(context);
        if (isDataNetWork && (boolean) LogUploadController.checkUploadConditions().first) {
            return;
        }
        // 重置上传队列
        refreshChannels();
        // Only realtime and upmd are weighted here. uplog is neither raised nor reset and is
        // passed over by the switch below.
        if (!isDataNetWork) {
            // 判断上传 uplog_realtime 的条件
            if (uploadPolicy.isTimelyIntervalPassed()) {
                realtimeChannel.increaseWeight();
            }
            // 判断上传 upmd 的条件
            if (uploadPolicy.isNormalIntervalPassed(2)) {
                metadataChannel.increaseWeight();
            }
            // 对日志上传队列按照上传优先级排序
            Arrays.sort(channels, weightComparator);
        }
        if (LogX.isDebugging()) {
        }
        // 按优先级依次上报
        for (UploadChannel channel : channels) {
            // Reason 2 is used for both the interval checks and the batch calls, so upmd is judged
            // by the urgent interval.
            switch (channel.name) {
                case "uplog_realtime": {
                    realtimeChannel.resetWeight();
                    if (uploadRealtime(isDataNetWork, 2)) {
                        return ;
                    }
                }
                break ;

                case "upmd": {
                    metadataChannel.resetWeight();
                    if (uploadMetadata(isDataNetWork, 2)) {
                        return ;
                    }
                }
                break ;
                default:
                    break;
            }
        }
    }

    /**
     * 尝试上传指定日志
     * @param logId 日志标识
     * @return 已提交该日志的上传时返回 false；否则返回 true，表示可继续常规上传
     */
    final boolean tryPendingUpload(String logId) {
        if (LogX.isDebugging()) {
        }
        // 检查是否正在上传中，上传中不能上传
        if (uploadPolicy.isUploading()) {
            // While an upload runs, the tag is kept and false is returned so that startUpload
            // stops.
            this.pendingUploadTag = logId;
            return false;
        }
        // 检查是否有日志
        if (logStorage.getLogCount() <= 0) {
            // With an empty store the tag is dropped and true lets a normal upload continue.
            this.pendingUploadTag = null;
            return true;
        }
        // 检查是否有网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Without network the tag is left as it was, and false stops the caller.
            return false;
        }
        // 数据网络下检查是否满足上传条件
        final boolean isDataNetWork = NetworkUtils.isDataNetWorkType(context);
        // On a data network, a true second value of the conditions pair drops the tag instead of
        // waiting.
        if (isDataNetWork && (boolean) LogUploadController.checkUploadConditions().second) {
            this.pendingUploadTag = null;
            return true;
        }
        // 重新检查是否满足上传条件
        if (!uploadPolicy.isRealtimeIntervalPassed(6)) {
            // The interval has not passed yet, so the tag is kept for a later round and true lets
            // the normal upload proceed.
            this.pendingUploadTag = logId;
            return true;
        }
        // 重置等待上传的日志标识
        this.pendingUploadTag = null;
        // The tag is cleared before the query, so a log id that finds no rows is not retried.
        final List<LogEntity> logs = logStorage.queryLogsByEvent(logId, LogConfigurationController.getUploadCapacityCount());
        if (null == logs || logs.isEmpty()) {
            if (LogX.isDebugging()) {
            }
            return true;
        }
        if (LogX.isDebugging()) {
        }
        // A submitted pending upload returns false, so startUpload does not send a second batch in
        // the same round.
        uploadPolicy.uploadRealtime(logs);

        return false;
    }

    /**
     * 调度日志上传策略
     *
     * @param policyType 上传类型（不同类型对应不同的上传策略）
     * @see LogUploadController
     */
    final void dispatchUpload(int policyType, String logId) {
        // Reason 6 goes to the pending path and reason 2 to the urgent path. Every other value is
        // passed to startUpload as its trigger reason.
        if (6 == policyType) {
            tryPendingUpload(logId);
        } else if (2 == policyType) {
            uploadUrgentLogs();
        } else {
            startUpload(policyType);
        }
    }

    final void clearStorage() {
        logStorage.flushStorage();
    }

    final void setUploadEnabled(boolean enabled) {
        if (LogX.isDebugging()) {
        }
        // Storage is given the result together with the policy's current task before the policy is
        // told the upload has finished.
        logStorage.onUploadEnd(enabled, uploadPolicy.getCurrentUploadTask());
        // 旧数据获取发送
        IStatsDataInterface logInterface = DeviceInfo.getInstance().getDataInterface();
        // Old logs are processed on every upload completion, whether it succeeded or not.
        OldLogMigrator.processOldLogs(context, logInterface, this, false);

        // The policy is notified last, after storage and old-log handling.
        uploadPolicy.onUploadFinished(enabled);
    }

    /**
     * 上传 uplog_realtime 类型的日志
     *
     * @param isTypeData 是否处于数据网络
     * @param uploadType 上传触发原因
     * @return 是否已提交上传操作
     */
    private boolean uploadRealtime(boolean isTypeData, int uploadType) {
        boolean success = false;
        // 时机不满足
        if (!uploadPolicy.isTimelyIntervalPassed()) {
            // Returning false lets the loop fall through to the next channel.
            return success;
        }
        Set<Integer> importances = new HashSet<Integer>();
        // Realtime takes importance 1 only, with app keys 1, 3 and 4; uplog uses the same keys for
        // importances 2 and 3.
        importances.add(1);
        Set<Integer> appKeys = new HashSet<Integer>();
        appKeys.add(1);
        appKeys.add(4);
        appKeys.add(3);
        success = uploadBatch(appKeys, importances, "uplog_realtime", isTypeData, uploadType);

        return success;
    }

    /**
     * 上传 upmd 类型的日志
     *
     * @param isTypeData 是否处于数据网络
     * @param uploadType 上传触发原因
     * @return 是否已提交上传操作
     */
    private boolean uploadMetadata(boolean isTypeData, int uploadType) {
        boolean success = false;
        // 时机不满足
        boolean isAllow;
        // Reason 5 always refuses; any other reason must pass the normal interval for that reason.
        if (5 != uploadType) {
            isAllow = uploadPolicy.isNormalIntervalPassed(uploadType);
            if (!isAllow) {
                if (LogX.isDebugging()) {
                }
                return success;
            }
        } else {
            if (LogX.isDebugging()) {
            }
            return success;
        }

        Set<Integer> importances = new HashSet<Integer>();
        importances.add(1);
        importances.add(2);
        Set<Integer> appKeys = new HashSet<Integer>();
        // Metadata is app key 5 only, across importances 1 and 2.
        appKeys.add(5);
        success = uploadBatch(appKeys, importances, "upmd", isTypeData, uploadType);

        return success;
    }

    private boolean uploadBatch(Set<Integer> appKeys, Set<Integer> importances, String logType,
                                boolean isTypeData, int uploadType) {
        boolean success = false;

        // 数据网络下按剩余流量占比获取上传策略
        Map<Pair<Integer, Integer>, StorageQuery> dailyUpStrategy = null;
        if (isTypeData) {
            // Share of the data budget still left: 30 MB used of a 100 MB maximum gives 1 - 0.3 =
            // 0.7, and the buckets for that share shape the query.
            final float usage = 1.0F - ((float) SettingsStore.getDataTrafficUsed() / (float) LogConfigurationController.getMaxDataBytes());
            dailyUpStrategy = LogConfigurationController.getTimelyBuckets(usage, importances);
        }
        // 从数据库中读取数据
        final List<LogEntity> logs = logStorage.queryLogsByImportance(
                appKeys, importances, LogConfigurationController.getUploadCapacityCount(), dailyUpStrategy);
        // An empty query returns false, so the caller tries its next channel.
        if (null == logs || logs.isEmpty()) {
            return success;
        }
        // 提交上传请求
        if ("uplog_realtime".equals(logType)) {
            // 实时性日志
            uploadPolicy.uploadTimely(uploadType, logs);
        } else if ("upmd".equals(logType)) {
            // 元数据上传
            uploadPolicy.uploadNormal(uploadType, logs);
        } else if ("uplog".equals(logType)) {
            // 默认上传
            uploadPolicy.uploadTimelyBatch(uploadType, logs);
        }

        // 更新追加已上报数量
        if (isTypeData) {
            // After submission, the byte totals of buckets whose key has a second value of 3 are
            // taken from the traffic budget. The map is non-null here because this branch runs
            // only on a data network.
            for (Pair<Integer, Integer> key : dailyUpStrategy.keySet()) {
                if (3 == key.second) {
                    LogConfigurationController.reduceTrafficBudget(
                            dailyUpStrategy.get(key).getUploadBytesSum());
                }
            }
        }
        // True once logs were read, whichever of the three type strings was passed, so the caller
        // ends its round.
        success = true;

        return success;
    }

    /** 按默认顺序重置上传队列 */
    private void refreshChannels() {
        // Only the order is reset; weights keep whatever earlier rounds left in them.
        channels[0] = realtimeChannel;
        channels[1] = metadataChannel;
        channels[2] = logChannel;
    }

}
