/*
 * Collects log records in the calling process and forwards them to a remote log service,
 * `IRemoteLogServiceBinder`, held in `mRemoteLogService`, a public field this class reads but
 * never assigns. The public collect and upload methods wrap each request in an `ImeLog` and post
 * it to `mHandler`. The `*InHandlerThread` methods do the actual sending. When the service is
 * absent or a remote call throws, the record goes into `mMessageBlockingQueue`, and
 * `handleServiceConnectedInHandlerThread` replays that queue in order. Stat logs are instead
 * merged by event name in `sStatLogCache` and sent in batches by count or time. Binding is
 * attempted only after `setFIGIInited` and once `BootDelayManager` no longer asks for a delay.
 */
package com.iflytek.inputmethod.depend.datacollect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.text.TextUtils;

import app.AssistServiceConnection;
import app.AssistServiceListener2;
import app.LogAgentHandler;
import app.NewUserLogChecker;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.delay.BootDelayManager;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder;
import com.iflytek.inputmethod.depend.datacollect.entity.BaseLog;
import com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog;
import com.iflytek.inputmethod.depend.datacollect.entity.ImeLog;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;
import com.iflytek.sdk.thread.handler.AsyncHandler;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据收集代理客户端
 */
public class LogAgent {
    private static final String TAG = "LogAgent";
    
    // message
    private static final int MSG_FIGI_INITED = 1;
    /**
     * Message codes posted to `mHandler`. This class sends `MSG_FIGI_INITED`, `MSG_COLLECT_LOG`,
     * `MSG_COLLECT_STAT_LOG` and `MSG_FLUSH_STAT_LOG`; `MSG_SERVICE_CONNECTED` is not sent from
     * here.
     */
    private static final int MSG_SERVICE_CONNECTED = 2;
    private static final int MSG_COLLECT_LOG = 3;
    private static final int MSG_COLLECT_STAT_LOG = 4;
    private static final int MSG_FLUSH_STAT_LOG = 5;
    
    // stat log flush
    private static long STAT_LOG_FLUSH_MIN_INTERVAL = 5 * 1000; // 延迟批量上传的间隔 5秒
    /**
     * These intervals are not final because `setProcessInfo` can enlarge the minimum delay. The
     * maximum interval is only checked when a new stat log arrives, so it never schedules a flush
     * by itself.
     */
    private static long STAT_LOG_FLUSH_MAX_INTERVAL = 20 * 1000; // 批量上传的最大间隔 20秒
    /**
     * Compared against `sStatLogCacheCount`, which counts calls rather than distinct events. Ten
     * calls for the same event therefore still trigger a flush.
     */
    private static long STAT_LOG_FLUSH_COUNT = 10; // 批量上传的最大数量
    /**
     * Caps both the number of distinct events in `sStatLogCache` and the length of the retry
     * queue. The queue check runs before the add, so the queue can hold `MAX_CACHE_SIZE + 1`
     * entries.
     */
    private static final int MAX_CACHE_SIZE = 100;
    /**
     * Stays 0 until the first successful batch flush, so the max-interval rule is inactive until
     * then.
     */
    private static long sLastCommitStatLogTime;
    /**
     * Incremented for every stat log, including ones discarded because the cache is full. It is
     * reset only after a successful flush.
     */
    private static int sStatLogCacheCount;
    /**
     * Keyed by `eventName`. The first `ImeLog` seen for a key is stored, and later counts for that
     * key are added into that same object.
     */
    private static HashMap<String, ImeLog> sStatLogCache = new HashMap<String, ImeLog>();
    /**
     * Created lazily by `cacheLogInCurrentProcess` and used FIFO, so replay keeps the original
     * order.
     */
    private static ConcurrentLinkedQueue<ImeLog> mMessageBlockingQueue; // 保存未上传成功的日志
    
    /**
     * 辅助进程提供的日志服务接口
     */
    public static IRemoteLogServiceBinder mRemoteLogService;
    private static Context mContext;
    
    /**
     * This class only ever sets it to true, once a FIGI bind attempt has been made. After that,
     * `bindService` does nothing more while `mRemoteLogService` is still null.
     */
    public static boolean mBinded = false;
    private static boolean mFIGIInited = false;
    private static BundleServiceListener mAssistServiceListener = new AssistServiceListener2();
    private static ServiceConnection mOrgServiceConnection = new AssistServiceConnection();
    
    /**
     * Every record and flush request from this class passes through this handler. How each message
     * is dispatched is defined in `LogAgentHandler`.
     */
    @SuppressLint("HandlerLeak")
    public static AsyncHandler mHandler = new LogAgentHandler();
    
    /**
     * 日志模块初始化完成时调用
     */
    public static void onLoggerInited() {
    }
    
    /**
     * 进程起动时初始化
     */
    public static void setProcessInfo(Context context, String processName) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "process info:  " +  " processName:" + processName);
        }
        mContext = context;
        // The multiplication is cumulative. Calling this twice for a matching process turns 5 s
        // into 15 s and then 45 s.
        if ("com.iflytek.inputmethod.oppo".equals(processName)
                || "com.iflytek.inputmethod.oppo".equals(processName)) {
            // 特殊渠道包，将统计日志的延迟上传间隔放大为默认间隔的三倍
            STAT_LOG_FLUSH_MIN_INTERVAL *= 3;
        }
    }
    
    /**
     * FIGI是否已初始化
     */
    public static void setFIGIInited() {
        // The flag is set before posting so that `bindService`, reached through the message, sees
        // it. Removing pending messages first collapses repeated calls into a single queued
        // `MSG_FIGI_INITED`.
        mFIGIInited = true;
        mHandler.removeMessages(MSG_FIGI_INITED);
        mHandler.sendEmptyMessage(MSG_FIGI_INITED);
    }
    
    public static void handleFIGIInited() {
        bindService();
    }
    
    /**
     * 收集操作日志
     * 
     * @param eventName 固定操作码
     */
    public static void collectOpLog(String eventName) {
        // `extras` is null here, so the record is only kept when `eventName` is non-empty.
        collectOpLog(eventName, null, "oplog");
    }
    
    /**
     * 上传操作日志
     * 
     * @param extras 可变的日志参数集合
     * @param logInfoType 实际的logInfoType
     */
    public static void collectOpLog(Map<String, String> extras, String logInfoType) {
        collectOpLog(null, extras, logInfoType);
    }
   
    /**
     * 收集操作日志和AB测试的对照组
     * 
     * @param logInfo 操作日志提取到的opcode
     */
    public static void collectOpLogAndAbTestCopy(String logInfo) {
        collectOpLogAndAbTestCopy(logInfo, "oplog");
    }
    
    /**
     * 收集操作日志和AB测试的对照组
     * 
     * @param logInfo 操作日志提取到的opcode
     * @param logInfoType 实际的logInfoType
     */
    public static void collectOpLogAndAbTestCopy(String logInfo, String logInfoType) {
        // Wraps a single opcode as `{"opcode": logInfo}`, which satisfies the opcode check in the
        // collect methods.
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("opcode", logInfo);
        collectOpLogAndAbTestCopy(extras, logInfoType);
    }
    
    /**
     * 收集操作日志和AB测试的对照组
     * 
     * @param extras 操作日志与其对应的参数集合
     */
    public static void collectOpLogAndAbTestCopy(Map<String, String> extras) {
        collectOpLogAndAbTestCopy(extras, "oplog");
    }
    
    /**
     * 收集ab日志和AB测试的对照组
     *
     * @param extras 操作日志与其对应的参数集合
     * @param logInfoType 实际的logInfoType
     */
    public static void collectOpLogAndAbTestCopy(Map<String, String> extras, String logInfoType) {
        // The same map instance goes into both records, so a caller that changes it afterwards may
        // change both queued logs.
        collectOpLog(extras, logInfoType);
        collectAbTestOpLog(extras, logInfoType);
    }
    
    
    /**
     * 收集操作日志
     * 
     * @param extras 可变的日志参数集合
     * @param logInfoType logInfoType具体填充 默认为oplog ，分流后的为oplog_settle等
     */
    public static void collectAbTestOpLog(Map<String, String> extras, String logInfoType) {
        collectAbTestOpLog(null, extras, logInfoType);
    }
    
    /**
     * 收集A/B测试操作日志，logInfoType 为默认的 oplog
     */
    public static void collectAbTestOpLog(String eventName, Map<String, String> extras) {
        collectAbTestOpLog(eventName, extras, "oplog");
    }

    /**
     * 收集操作日志
     * 
     * @param eventName 固定操作码
     * @param extras 可变的日志参数集合
     * @param logInfoType logInfoType具体填充 默认为oplog ，分流后的为oplog_settle等
     */
    public static void collectAbTestOpLog(String eventName, Map<String, String> extras,
            String logInfoType) {
        // Requests with neither a non-empty `eventName` nor an `"opcode"` key are dropped without
        // any message.
        if (!TextUtils.isEmpty(eventName) || (extras != null && extras.containsKey("opcode"))) {
            collectLogImpl("operationabtestlog", logInfoType,
                    eventName, 0, extras, null);
        }
    }
    
    /**
     * 收集操作日志
     * 
     * @param extras 可变的日志参数集合
     */
    public static void collectOpLog(Map<String, String> extras) {
        collectOpLog(null, extras, "oplog");
    }
    
    /**
     * 收集操作日志
     * 
     * @param eventName 固定操作码
     * @param extras 可变的日志参数集合
     */
    public static void collectOpLog(String eventName, Map<String, String> extras) {
        collectOpLog(eventName, extras, "oplog");
    }
    
    /**
     * 收集操作日志
     * 
     * @param eventName 固定操作码
     * @param extras 可变的日志参数集合
     * @param logInfoType logInfoType具体填充 默认为oplog ，分流后的为oplog_settle等
     */
    public static void collectOpLog(String eventName, Map<String, String> extras,
            String logInfoType) {
        // Same filter as the A/B variant. For example, `collectOpLog(null, {"x":"1"}, "oplog")`
        // posts nothing.
        if (!TextUtils.isEmpty(eventName) || (extras != null && extras.containsKey("opcode"))) {
            collectLogImpl("oplog", logInfoType, eventName, 0, extras,
                    null);
        }
    }
    
    /**
     * 收集安装来源的操作日志（opcode 在 extras 中）
     *
     * @param extras 可变的日志参数集合
     */
    public static void collectBxOpLog(Map<String, String> extras) {
        collectOpLog(extras);
    }

    public static void collectAdBackLog(Map<String, String> extras) {
        // Uses fixed names: log name and event `"adbacklog"`, info type `"oplog_settle"`.
        collectLogImpl("adbacklog", "oplog_settle",
                "adbacklog", 0, extras, null);
    }
    
    /**
     * 收集统计日志
     * 
     * @param eventName 统计码
     * @param count 个数
     */
    public static void collectStatLog(String eventName, int count) {
        collectStatLog("statlog", eventName, count);
    }
    
    /**
     * 收集统计日志
     * 
     * @param logName 日志名
     * @param eventName 统计码
     * @param count 个数
     */
    public static void collectStatLog(String logName, String eventName, int count) {
        collectStatLog(logName, logName, eventName, count);
    }
    
    /**
     * 收集统计日志
     * 
     * @param logName 日志名
     * @param logInfoType 日志类型
     * @param eventName 固定操作码
     * @param count 个数
     */
    public static void collectStatLog(String logName, String logInfoType, String eventName,
            int count) {
        // Stat logs skip `collectLogImpl` and go through `MSG_COLLECT_STAT_LOG`, so they are
        // merged in `sStatLogCache` instead of being sent one by one.
        ImeLog statLog = new ImeLog();
        statLog.type = logName;
        statLog.controlCode = logInfoType;
        statLog.eventName = eventName;
        statLog.count = count;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_COLLECT_STAT_LOG, statLog));
    }
    
    /**
     * 收集统计日志
     * 
     * @param logName 日志名
     * @param logInfoType 日志类型
     * @param dealFlagLogDatas 所有flag的操作次数
     */
    public static void collectBatchStatLog(String logName, String logInfoType,
            Map<String, Integer> dealFlagLogDatas) {
        // A non-null `countExtras` makes `collectLog(ImeLog)` route this to `collectBatchStatLog`.
        // The -1 count is not used on that path.
        collectLogImpl(1, logName, logInfoType, null, -1, null, null, false,
                dealFlagLogDatas);
    }
    
    /**
     * 收集日志
     * 
     * @param logName 日志名
     * @param extras 可变的日志参数集合
     */
    public static void collectLog(String logName, Map<String, String> extras) {
        collectLogImpl(logName, logName, null, 0, extras, null);
    }
    
    /**
     * 收集日志
     * 
     * @param logName 日志名
     * @param logInfoType 实际的日志记录上传乙类
     * @param extras 可变的日志参数集合
     */
    public static void collectLog(String logName, Map<String, String> extras, String logInfoType) {
        collectLogImpl(logName, logInfoType, null, 0, extras, null);
    }
    
    /**
     * 收集日志
     * 
     * @param logName 日志名
     * @param extras 可变的日志参数集合
     * @param eventName 固定操作码
     */
    public static void collectLog(String logName, String eventName, Map<String, String> extras) {
        collectLogImpl(logName, logName, eventName, 0, extras, null);
    }
    /**
     * 收集日志
     * 
     * @param logName 日志名
     * @param logInfoType 实际的日志记录上传乙类
     * @param extras 可变的日志参数集合
     * @param eventName 固定操作码
     */
    public static void collectLog(String logName, String eventName, Map<String, String> extras, String logInfoType) {
        collectLogImpl(logName, logInfoType, eventName, 0, extras, null);
    }

    /**
     * 收集日志
     * 
     * @param logName 日志名
     * @param eventName 固定操作码
     * @param jsonInfo JSON格式的日志记录
     */
    public static void collectLog(String logName, String eventName, JSONObject jsonInfo) {
        // A non-null `content` makes the send path use `collectJsonLog`. A null JSON falls back to
        // the map path with null extras.
        collectLogImpl(logName, logName, eventName, 0, null,
                jsonInfo == null ? null : jsonInfo.toString());
    }

    public static void collectLog(String logName, String logInfoType, JSONArray jsonInfo) {
        collectLogImpl(logName, logInfoType, null, 0, null,
                jsonInfo == null ? null : jsonInfo.toString());
    }
    
    /**
     * 收集Bin日志
     * 
     * @param logName 日志名
     * @param eventName 具体的计数值
     * @param filePath 文件路径
     */
    public static void collectBinLog(String logName, String eventName, String filePath) {
        // For bin logs, `eventName` travels in the `controlCode` slot and the file path in
        // `content`; `collectLog(ImeLog)` passes them on in that order.
        collectLogImpl(1, logName, eventName, null, 0, null, filePath, true);
    }
    
    /**
     * ExtraLogInfo包装下的接口
     * 
     * @param type
     * @param logInfo
     */
    public static void collectLog(String type, BaseLog logInfo) {
        if (logInfo != null) {
            String logName = null;
            String logInfoType = null;
            String eventName = null;
            // `ErrorLog` and `SpeechLog` get fixed names. Any other `BaseLog` subtype is sent with
            // null log name, info type and event name.
            if (logInfo instanceof ErrorLog) {
                if ("asrerrorlog".
                        equalsIgnoreCase(type)) {
                    logInfoType = "";
                    eventName = "asrerrorlog";
                } else {
                    logInfoType = "";
                    eventName = "errorlog";
                }
                logName = "errorlog";
            } else if (logInfo instanceof SpeechLog) {
                logName = "monitorlog";
                logInfoType = "mvoice";
                eventName = "monitorlog_speech";
            }
            
            collectLog(logName, logInfoType, logInfo.toMap(), eventName);
        }
    }
    
    /**
     * 上传指定类型的日志
     * 
     * @param logType 日志类型
     */
    public static void uploadLogByType(int logType) {
        // Commands other than 1 carry no log data. Command 2 puts the numeric type as a string in
        // `type`; commands 3, 4 and 5 use only the code.
        collectLogImpl(2, String.valueOf(logType));
    }
    
    /**
     * 上传错误日志
     */
    public static void uploadErrorLog() {
        collectLogImpl(4, null);
    }
    
    /**
     * 打开设置界面
     */
    public static void collectOpenSettings() {
        collectLogImpl(3, null);
    }
    
    /**
     * 软键盘输入界面开启
     */
    public static void startInputView() {
        collectLogImpl(5, null);
    }
    
    /**
     * 是否收集新用户日志
     * 
     * @return 如果可以收集，则返回true，否则返回false
     */
    public static boolean isCollectNewUserLog() {
        return NewUserLogChecker.shouldCollect(true);
    }
    
    /**
     * 收集新用户日志
     * 
     * @param extras
     */
    public static void collectNewUserLog(Map<String, String> extras) {
        // This is posted as command 1 with type `"newuserlog"`.
        // `NewUserLogChecker.shouldCollect(false)` is checked again when the record is actually
        // sent.
        ImeLog imeLog = new ImeLog();
        imeLog.cmd = 1;
        imeLog.type = "newuserlog";
        imeLog.extras = extras;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_COLLECT_LOG, imeLog));
    }
    
    private static void collectLogImpl(String logName, String logInfoType, String eventName,
            int count, Map<String, String> extras, String logInfo) {
        collectLogImpl(1, logName, logInfoType, eventName, count, extras, logInfo,
                false);
    }
    
    private static void collectLogImpl(int cmd, String type) {
        collectLogImpl(cmd, type, null, null, 0, null, null, false);
    }
    
    private static void collectLogImpl(int cmd, String logName, String logInfoType, String eventName,
            int count, Map<String, String> extras, String logInfo, boolean isBinLog) {
        collectLogImpl(cmd, logName, logInfoType, eventName, count, extras, logInfo, isBinLog, null);
    }
    
    /**
     * Every non-stat request ends here: one `ImeLog` carrying all fields, posted as
     * `MSG_COLLECT_LOG`.
     */
    private static void collectLogImpl(int cmd, String logName, String controlCode, String eventName,
            int count, Map<String, String> extras, String logInfo, boolean isBinLog,
            Map<String, Integer> countExtras) {
        ImeLog imeLog = new ImeLog();
        imeLog.cmd = cmd;
        imeLog.type = logName;
        imeLog.controlCode = controlCode;
        imeLog.eventName = eventName;
        imeLog.extras = extras;
        imeLog.count = count;
        imeLog.content = logInfo;
        imeLog.isBinLog = isBinLog;
        imeLog.countExtras = countExtras;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_COLLECT_LOG, imeLog));
    }
    
    /**
     * Returns true only when a remote call was made without throwing, or when the command code is
     * unknown (that case is neither sent nor cached). With no service it tries to bind and caches
     * the record; `handleServiceConnectedInHandlerThread` uses this return value to decide whether
     * to dequeue.
     */
    public static boolean collectLogInHandlerThread(ImeLog imeLog) {
        if (Logging.isDebugLogging()) {
        }
        boolean success = false;
        if (mRemoteLogService == null) {
            bindService();
        } else {
            try {
                switch (imeLog.cmd) {
                    case 1:
                        collectLog(imeLog);
                        break;
                    case 2:
                        execLogCmd(2, imeLog.type);
                        break;
                    case 3:
                    case 4:
                    case 5:
                        execLogCmd(imeLog.cmd, null);
                        break;
                    default:
                        break;
                }
                success = true;
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "across process failed : " + e.getMessage() + ", " + imeLog);
                }
            }
        }
        // A failed record is appended to the retry queue, and the oldest entry is dropped once the
        // queue exceeds `MAX_CACHE_SIZE`.
        if (!success) {
            cacheLogInCurrentProcess(imeLog);
        }
        return success;
    }
    
    private static void execLogCmd(int cmd, String logInfoType) throws RemoteException {
        mRemoteLogService.execLogCmd(cmd, logInfoType);
    }
    
    /**
     * Checks run in priority order: bin log first, then batch counts, then new-user log, then JSON
     * content versus the plain extras map. A new-user log refused by the checker still counts as
     * success and is not cached.
     */
    private static void collectLog(ImeLog imeLog) throws RemoteException {
        if (imeLog.isBinLog) {
            mRemoteLogService.collectBinLog(imeLog.type, imeLog.controlCode, imeLog.content);
        } else {
            if (imeLog.countExtras != null) {
                mRemoteLogService.collectBatchStatLog(imeLog.type, imeLog.controlCode, imeLog.countExtras);
            } else if ("newuserlog".equals(imeLog.type)) {
                if (NewUserLogChecker.shouldCollect(false)) {
                    mRemoteLogService.collectNewUserLog(imeLog.extras);
                }
            } else {
                if (imeLog.content == null) {
                    mRemoteLogService.collectLog(imeLog.type, imeLog.controlCode, imeLog.eventName,
                            imeLog.extras);
                } else {
                    mRemoteLogService.collectJsonLog(imeLog.type, imeLog.controlCode, imeLog.eventName, imeLog.content);
                }
            }
        }
    }
    
    
    
    /**
     * Only merges into the cache and decides between flushing now and re-arming a delayed flush.
     * The remote call itself happens in `flushStatLogInHandlerThread`.
     */
    public static void collectStatLogInHandlerThread(ImeLog imeLog) {
        if (imeLog == null) {
            return;
        }
        
        // 向缓存中插入状态类日志
        ++sStatLogCacheCount;
        
        // Example: `"k1"` with count 2 and then `"k1"` with count 3 leave one entry of count 5,
        // with `sStatLogCacheCount` at 2.
        ImeLog cachedLog = sStatLogCache.get(imeLog.eventName);
        if (cachedLog != null) {
            cachedLog.count += imeLog.count;
        } else {
            // Once 100 distinct events are cached, new event names are discarded, while counts for
            // names already in the cache keep accumulating.
            if (sStatLogCache.size() < MAX_CACHE_SIZE) {
                sStatLogCache.put(imeLog.eventName, imeLog);
            } else {
                // 超过日志最大数量, 丢弃当前日志
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "stat log cache oversize, discard stat code: " + imeLog.eventName);
                }
            }
        }
        
        boolean needFlush = false;
        long nowTime = System.currentTimeMillis();
        if (sLastCommitStatLogTime > 0) {
            // `abs` keeps a backwards clock change from blocking the rule. Example: last flush at
            // 100000 ms and now 125000 ms gives a diff of 25000, which exceeds 20000, so it
            // flushes.
            long diff = Math.abs(nowTime - sLastCommitStatLogTime);
            if (diff > STAT_LOG_FLUSH_MAX_INTERVAL) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "process statlog: flush by over max interval");
                }
                needFlush = true;
            }
        }
        
        if (sStatLogCacheCount >= STAT_LOG_FLUSH_COUNT) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "process statlog: flush by over over cache");
            }
            needFlush = true;
        }
        
        if (needFlush) {
            flushStatLogInHandlerThread(nowTime);
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "process statlog: cache log, flush delay");
            }
            // Each stat log that does not flush restarts the timer. A steady trickle of logs below
            // the thresholds therefore defers the delayed flush until 5 s after the last one.
            mHandler.removeMessages(MSG_FLUSH_STAT_LOG);
            mHandler.sendEmptyMessageDelayed(MSG_FLUSH_STAT_LOG, STAT_LOG_FLUSH_MIN_INTERVAL);
        }
    }
    
    /**
     * Clears the cache only after `collectBatchLog` succeeds. A failed batch stays cached and
     * keeps merging new counts. A `now` of 0 means the current time is used.
     */
    public static void flushStatLogInHandlerThread(long now) {
        if (mRemoteLogService == null) {
            // With no service, the cache is left untouched and only a bind is attempted.
            bindService();
        } else {
            if (!sStatLogCache.isEmpty()) {
                List<ImeLog> logs = new LinkedList<ImeLog>();
                for (Map.Entry<String, ImeLog> entry : sStatLogCache.entrySet()) {
                    logs.add(entry.getValue());
                }
                boolean success = false;
                try {
                    mRemoteLogService.collectBatchLog(logs);
                    success = true;
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "across process failed : " + e.getMessage());
                    }
                }
                if (success) {
                    sLastCommitStatLogTime = (0 == now) ? System.currentTimeMillis() : now;
                    sStatLogCacheCount = 0;
                    sStatLogCache.clear();
                }
            }
        }
    }
    
    /**
     * A real bind needs all four conditions: no service, no earlier attempt, `BootDelayManager`
     * allowing it, and FIGI initialised. If FIGI is not ready, `mBinded` stays false so a later
     * call can retry. A null bundle context still sets `mBinded`.
     */
    private static void bindService() {
        if (mRemoteLogService != null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "service is not null, return");
            }
        } else {
            if (!mBinded && BootDelayManager.getInstance().isNoNeedDelay()) {
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "bindService real");
                }
                if (mFIGIInited) {
                    BundleContext bundleContext = FIGI.getBundleContext();
                    if (bundleContext != null) {
                        bundleContext.bindService(AssistProcessService.class.getName(),
                                mAssistServiceListener);
                    }
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "bind with figi context is null ");
                    }
                    mBinded = true;
                }
            }
        }
    }
    
    /**
     * Replays queued records oldest first and stops at the first one that fails, so order is kept.
     * The stat cache is flushed afterwards either way.
     */
    public static void handleServiceConnectedInHandlerThread() {
        if (mMessageBlockingQueue == null) {
            return;
        }
        boolean flag = true;
        while (flag && !mMessageBlockingQueue.isEmpty()) {
            ImeLog imeLog = mMessageBlockingQueue.peek();
            flag = collectLogInHandlerThread(imeLog);
            if (flag) {
                mMessageBlockingQueue.remove();
            }
        }
        flushStatLogInHandlerThread(0);
    }
    
    private static void cacheLogInCurrentProcess(ImeLog imeLog) {
        if (imeLog == null) {
            return;
        }
        if (mMessageBlockingQueue == null) {
            mMessageBlockingQueue = new ConcurrentLinkedQueue<ImeLog>();
        }
        // Keeps the queue bounded by evicting from the head, which holds the oldest record.
        if (mMessageBlockingQueue.size() > MAX_CACHE_SIZE) {
            // 超过日志最大数量, 丢弃最久的日志
            mMessageBlockingQueue.remove();
        }
        mMessageBlockingQueue.add(imeLog);
    }
}
