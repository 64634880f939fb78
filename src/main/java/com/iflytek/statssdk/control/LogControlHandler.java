/*
 * Runs the stats SDK's work through a single message handler. Public callbacks such as upload end,
 * login result, network state, monitor logs, config pushes and rush-hour timers only build a
 * Message and post it, and handleMessage does the real work keyed by message.what. Message 1 must
 * be handled first: it creates the upload scheduler, the realtime-event controller and the flush
 * timer that later cases use without null checks, and it starts the self-rescheduling timed upload
 * (13) and the connectivity receiver. Collected events flow from handleCollect through
 * createLogEntity into the scheduler's processLogs. uploadFailCount, the sonar page counters and
 * configListeners are changed only inside handleMessage.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.sdk.thread.handler.AsyncHandler;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.entity.NoRepeatLogEntity;
import com.iflytek.statssdk.entity.StatsLogEntity;
import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$UserInfo;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.info.ServerUrls;
import com.iflytek.statssdk.config.LogConfigurationController;
import com.iflytek.statssdk.config.LogTypeRegistry;
import com.iflytek.statssdk.interfaces.IConfigChangeListener;
import com.iflytek.statssdk.interfaces.IStatsDataInterface;
import com.iflytek.statssdk.interfaces.SessionListener;
import com.iflytek.statssdk.interfaces.StateListener;
import com.iflytek.statssdk.sonar.ISonar;
import com.iflytek.statssdk.upload.UploadIntervalUtils;
import com.iflytek.statssdk.upload.UploadResult;
import com.iflytek.statssdk.utils.DeviceInfoUtils;
import com.iflytek.statssdk.utils.LogX;
import com.iflytek.statssdk.utils.ReflectionLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class LogControlHandler extends AsyncHandler implements StateListener, SessionListener {
    /**
     * Counts successes that scheduled a follow-up success trigger (message 21). Case 14 resets it
     * once it exceeds the importance factor.
     */
    private int uploadFailCount;
    /**
     * Page last reported to sonar. Text from message 23 is counted against it until message 22
     * names a different page; it is null before the first change.
     */
    private String lastSonarPage;
    /**
     * Characters typed since the last page change. On a change they are flushed to sonar with the
     * previous page, then zeroed.
     */
    private int pendingCharCount;
    private ConnectivityReceiver connectivityReceiver;
    Context context;
    private ISonar sonar;
    /**
     * Created while handling message 1. Cases 8, 10, 12-14, 19-21 and 25 dereference it without a
     * null check.
     */
    private LogController uploadScheduler;
    /**
     * Created while handling message 1 and used unguarded by cases 10, 15, 17, 18 and 26.
     */
    private ActiveLogController realtimeEvents;
    private AbTestPlanController flushTimer;
    private IStatsDataInterface dataInterface;
    private boolean started = false;
    /**
     * Time of the first state-1 notification since the last urgent upload, with 0 meaning no
     * deadline is running. Message 19 clears it.
     */
    private long lastRealtimeUploadTime;
    /**
     * Wall-clock end of the rush window set by onTimeUpdated, with 0 meaning none. isReady
     * compares the current time against it.
     */
    private long rushEndTime = 0L;

    /**
     * Only stores the context; no component exists until message 1 is processed.
     */
    LogControlHandler(Context context) {
        super("StatsSdkHandlerThread", 10);
        this.context = context;
    }

    public final void setDataInterface(IStatsDataInterface dataInterface) {
        this.dataInterface = dataInterface;
    }

    /**
     * Dispatches on message.what. Codes 4, 5, 11 and anything unlisted fall to default and are
     * ignored.
     */
    @Override
    public final void handleMessage(Message message) {
        if (message != null) {
            switch(message.what) {
            case 1:
                // The started flag makes repeated start messages no-ops. It is set only after the
                // components are built.
                if (!this.started) {
                    // Opened first because every SettingsStore get and put dereferences prefs,
                    // which stays null until init.
                    SettingsStore.init(this.context);
                    EmergencyController.loadCachedConfig();
                    UidManager.getInstance().init(this.context, this, this, this.dataInterface);
                    DeviceInfo.getInstance().init(this.context, this.dataInterface);
                    this.uploadScheduler = new LogController(this.context, this, this);
                    this.uploadScheduler.initialize();
                    this.realtimeEvents = new ActiveLogController(this.context, this, this);
                    // Starts the timed-upload loop. Each handling of message 13 re-posts it with
                    // the interval configured at that moment.
                    this.sendEmptyMessageDelayed(13, LogConfigurationController.getUploadInterval());

                    try {
                        this.connectivityReceiver = new ConnectivityReceiver(this, (byte)0);
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                        this.context.registerReceiver(this.connectivityReceiver, filter);
                    } catch (Exception ignored) {
                        ;
                    }

                    try {
                        // the sonar module is optional and only present when bundled
                        this.sonar = ReflectionLoader.loadInstance("com.iflytek.sonarsdk.core.SonarCore", ISonar.class);
                        this.sonar.init(this.context, new SonarCallbackImpl());
                        LogX.d("LogHandler", "with sonar module!");
                    } catch (Throwable te) {
                        if (LogX.isDebug()) {
                            LogX.d("LogHandler", "without sonar module!");
                        }
                    }

                    this.flushTimer = new AbTestPlanController(this);
                    this.started = true;
                    // Runs after the scheduler exists because the old logs are handed to it.
                    OldLogMigrator.processOldLogs(this.context, this.dataInterface, this.uploadScheduler, true);
                }
                break;
            case 2:
                if (message != null) {
                    Bundle bundle = message.getData();
                    // Each bundle entry is read as a String and added as an extra server URL
                    // parameter. A missing or empty bundle adds nothing.
                    if (bundle != null && !bundle.isEmpty()) {
                        Map<String, String> extraParams = new HashMap<String, String>();
                        for (String key : bundle.keySet()) {
                            extraParams.put(key, bundle.getString(key));
                        }
                        ServerUrls.addExtraParams(extraParams);
                    }
                    UidManager.getInstance().hasUid();
                }
                break;
            case 3:
                if (message != null) {
                    Bundle b = message.getData();
                    if (b != null) {
                        String appId = b.getString("appId");
                        DeviceInfo.getInstance().setAppId(appId);
                    }
                    UidManager.getInstance().hasUid();
                }
                break;
            case 6:
                // A null or non-UserInfo obj is passed on as null, which is also what onUserInfo
                // posts for a failed login.
                AnonLogin$UserInfo userInfo = null;
                if (message.obj instanceof AnonLogin$UserInfo) {
                    userInfo = (AnonLogin$UserInfo) message.obj;
                }
                UidManager.getInstance().handleAnonLoginResult(userInfo);
                break;
            case 7:
                handleCollect(message);
                break;
            case 8:
                // obj must be a String or null, or the cast throws. It goes unchanged to
                // tryPendingUpload.
                String arg = (String)message.obj;
                if (LogX.isDebug()) {
                    LogX.d("LogHandler", "handleManualUpload");
                }
                uploadScheduler.tryPendingUpload(arg);
                break;
            case 9:
                handleActiveEvent(message);
                break;
            case 10:
                // Posted by ConnectivityReceiver when the network is back: login is rechecked
                // before both upload paths are retried.
                UidManager.getInstance().checkAnonLogin(false);
                this.uploadScheduler.triggerNetworkUpload();
                this.realtimeEvents.tryUploadActiveLog("handleNetworkChanged", true, true);
                break;
            case 12:
                this.uploadScheduler.clearStorage();
                break;
            case 13:
                this.uploadScheduler.triggerTimedUpload();
                // The interval is re-read on every cycle, so a config change applies from the next
                // one.
                this.sendEmptyMessageDelayed(13, LogConfigurationController.getUploadInterval());
                break;
            case 14:
                if (LogX.isDebug()) {
                    LogX.d("LogHandler", "handleUploadEnd()");
                }

                boolean isSuccess = message.getData().getBoolean("isSuccess");
                // Posted by setEnabled; the same flag also switches the scheduler's uploading on
                // or off.
                this.uploadScheduler.setUploadEnabled(isSuccess);
                if (isSuccess) {
                    // Example with importance factor 2, after the rush-hour interval since the
                    // stored time has passed. Successes raise the count to 1, 2 and 3, each
                    // scheduling message 21. The next success finds 3 > 2, resets the count to 0
                    // and stamps the time, and successes inside the interval then schedule
                    // nothing.
                    if (this.uploadFailCount > LogConfigurationController.getImportanceFactor()) {
                        this.uploadFailCount = 0;
                        SettingsStore.putLong("success_trigger_ctrl_time", System.currentTimeMillis());
                    } else {
                        // Math.abs makes a clock set backwards count as elapsed time as well.
                        if (this.uploadFailCount != 0 || Math.abs(System.currentTimeMillis() - SettingsStore.getLong("success_trigger_ctrl_time", 0L)) >= LogConfigurationController.getRushHourInterval()) {
                            ++this.uploadFailCount;
                            this.sendEmptyMessageDelayed(21, LogConfigurationController.getTimingStorageMaxWait());
                        }
                    }
                }
                break;
            case 15:
                if (LogX.isDebug()) {
                    LogX.d("LogHandler", "handleUploadActiveEnd()");
                }

                UploadResult realtimeResult = (UploadResult)message.obj;
                this.realtimeEvents.handleUploadResponse(realtimeResult);
                break;
            case 16:
                UidManager.getInstance().checkAnonLogin(true);
                break;
            case 17:
                this.realtimeEvents.tryUploadActiveLog("handler MSG_CHECK_UPLOAD_ACTIVE", true, true);
                break;
            case 18:
                this.realtimeEvents.tryUploadActiveLog("handler MSG_CHECK_UPLOAD_ACTIVE_WHEN_VER_CHANGE", false, false);
                break;
            case 19:
                if (LogX.isDebug()) {
                    LogX.d("LogHandler", "handleUploadRealTimeLog()");
                }

                // Clearing the deadline lets the next state-1 notification open a fresh max-wait
                // window in onStateChanged.
                this.lastRealtimeUploadTime = 0L;
                this.uploadScheduler.uploadUrgentLogs();
                break;
            case 20:
                InterfaceMonitorLog monitorLog = (InterfaceMonitorLog)message.obj;
                LogOptions options = LogConfigurationController.getLogOptions("monitorlog");
                // The control code is fixed to monitorlog. When it is switched off, the log is
                // dropped before any further processing.
                if (!options.isLogSwitchOn()) {
                    if (LogX.isDebug()) {
                        LogX.d("LogHandler", "handleCollectMonitorLog(), switch is off for controlCode:monitorlog");
                    }
                } else {
                    // Only failed calls get a prefix: 1 or 0 for current network availability,
                    // then the device detail, then '|'. For example, offline with details timeout
                    // gives 0 + detail + '|timeout'.
                    if (!"success".equalsIgnoreCase(monitorLog.getState())) {
                        Context appContext = DeviceInfo.getInstance().getContext();
                        if (appContext != null) {
                            String errorDetails = (NetworkUtils.isNetworkAvailable(appContext) ? 1 : 0) + DeviceInfoUtils.getDeviceDetail(appContext) + "|" + monitorLog.getErrorDetails();
                            monitorLog.setErrorDetails(errorDetails);
                        }
                    }

                    if (LogX.isDebug()) {
                        LogX.d("LogHandler", "handleCollectMonitorLog()， error code: " + monitorLog.getErrorCode() + " error detail: " + monitorLog.getErrorDetails());
                    }

                    LogEntity logEntity = LogEntity.obtain();
                    logEntity.eventType = "monitorlog";
                    logEntity.setControlCode("monitorlog");
                    logEntity.eventName = "minterface";
                    JSONObject json = monitorLog.toJson();
                    // When toJson returns null, the log is neither submitted nor recycled.
                    if (json != null) {
                        try {
                            json.put("version", DeviceInfo.getInstance().getAppVersion());
                            json.put("df", DeviceInfo.getInstance().getChannelId());
                        } catch (JSONException e1) {
                            // A failure adding version or channel drops the whole log without
                            // submitting it.
                            return;
                        }

                        logEntity.logData = json.toString();
                        logEntity.time = System.currentTimeMillis();
                        logEntity.setTimely(options.getTimelyStrategy());
                        logEntity.setImportance(options.getImportanceStrategy());
                        // Logs whose command equals the upload type for 9003 are submitted with a
                        // null callback. All other monitor logs use this handler as the callback.
                        if (TextUtils.equals(monitorLog.getCmd(), ServerUrls.getUploadType("9003"))) {
                            this.uploadScheduler.submitLog(logEntity, null);
                        } else {
                            this.uploadScheduler.submitLog(logEntity, this);
                        }

                        // Recycled last because its fields were read for the JSON and the command
                        // check above.
                        monitorLog.tryRecycle();
                    }
                }
                break;
            case 21:
                this.uploadScheduler.triggerUploadSuccess();
                break;
            case 22:
                String page = (String)message.obj;
                // Repeated reports of the same page are ignored. On a change, the count for the
                // old page goes to sonar first.
                if (this.sonar != null && !StringUtils.isEquals(page, this.lastSonarPage)) {
                    this.sonar.onEditorChange(this.lastSonarPage, this.pendingCharCount);
                    this.pendingCharCount = 0;
                    this.lastSonarPage = page;
                }
                break;
            case 23:
                String text = (String)message.obj;
                if (this.sonar != null && text != null) {
                    // Only the length is accumulated; the text itself is not kept.
                    this.pendingCharCount += text.length();
                }
                break;
            case 24:
                this.notifyConfigListeners();
                break;
            case 25:
                int trigger = message.arg1;
                String sessionId = (String)message.obj;
                if (LogX.isDebug()) {
                    LogX.d("LogHandler", "handleRushTimeBreakUp()， trigger is " + trigger);
                }

                // The rush window has ended, so the end time is cleared and the held upload runs
                // with the trigger and session id carried by the message.
                this.rushEndTime = 0L;
                this.uploadScheduler.dispatchUpload(trigger, sessionId);
                break;
            case 26:
                this.realtimeEvents.checkVersionChange();
                break;
            case 27:
                IConfigChangeListener listener = (IConfigChangeListener)message.obj;
                // A listener not in the map is ignored.
                if (this.configListeners != null && this.configListeners.containsKey(listener)) {
                    if (LogX.isDebug()) {
                        LogX.d("LogHandler", "remove config change listener");
                    }

                    this.configListeners.remove(listener);
                }
                break;
            case 28:
                // obj is a Pair of listener and flag. A null listener is rejected, and a listener
                // added again has its flag replaced because the map is keyed by listener.
                Pair wrapper = (Pair)message.obj;
                if (wrapper.first == null) {
                    if (LogX.isDebug()) {
                        LogX.d("LogHandler", "listener is null");
                    }
                } else {
                    if (this.configListeners == null) {
                        this.configListeners = new HashMap<IConfigChangeListener, String>();
                    }

                    if (LogX.isDebug()) {
                        LogX.d("LogHandler", "add config change listener with flag: " + (String)wrapper.second);
                    }

                    this.configListeners.put((IConfigChangeListener)wrapper.first, (String)wrapper.second);
                }
                break;
            case 29:
                // Posted by onMessage with non-empty pushed text.
                EmergencyController.updateConfig((String)message.obj);
                break;
            case 30:
                if (this.flushTimer != null) {
                    this.flushTimer.checkAbTestPlan();
                }
                break;
            default:
                return;
            }
        }

    }

    /**
     * Maps each listener to its flag and is created lazily by message 28. An empty flag means the
     * listener receives null on every config change.
     */
    private Map<IConfigChangeListener, String> configListeners;

    /**
     * Turns one collected event into log entities. The control code falls back to the event type,
     * and a switched-off code or an unknown event type drops the event. The payload is either a
     * raw string under parameters or a JSON object or array under jsonOrJsonArrayLog. The
     * surviving entities go to processLogs as one batch.
     */
    private void handleCollect(Message message) {
        if (LogX.isDebug()) {
            LogX.d("LogHandler", "handleCollect");
        }

        Bundle bundle = message.getData();
        String eventType = bundle.getString("eventType");
        String controlCode = bundle.getString("controlCode");
        if (controlCode == null) {
            controlCode = eventType;
        }

        LogOptions options = LogConfigurationController.getLogOptions(controlCode);
        if (!options.isLogSwitchOn()) {
            if (LogX.isDebug()) {
                ;
            }
        } else {
            String eventName = bundle.getString("eventName", "");
            int eventCount = bundle.getInt("eventCount", -1);
            List jsonStrings = null;
            String data = null;
            String jsonString;
            // parameters takes precedence when both keys exist, and its string is not parsed here.
            if (bundle.containsKey("parameters")) {
                data = bundle.getString("parameters", null);
                if (!StringUtils.isEmpty(data)) {
                    jsonStrings = new ArrayList(1);
                    jsonStrings.add(data);
                }
            } else if (bundle.containsKey("jsonOrJsonArrayLog")) {
                data = bundle.getString("jsonOrJsonArrayLog", null);
                if (!StringUtils.isEmpty(data)) {
                    try {
                        Object object = (new JSONTokener(data)).nextValue();
                        if (object instanceof JSONObject) {
                            jsonStrings = new ArrayList(1);
                            jsonStrings.add(data);
                        } else {
                            // Any other parsed value, such as a bare number or string, drops the
                            // whole event.
                            if (!(object instanceof JSONArray)) {
                                return;
                            }

                            JSONArray array = (JSONArray)object;
                            int length = array.length();
                            jsonStrings = new ArrayList(length);

                            for(int i = 0; i < length; ++i) {
                                // Version and channel are added per item here. A non-object or
                                // null item throws, and the catch then drops the entire event, not
                                // only that item.
                                JSONObject item = (JSONObject)array.opt(i);
                                item.put("version", DeviceInfo.getInstance().getAppVersion());
                                item.put("df", DeviceInfo.getInstance().getChannelId());
                                jsonStrings.add(item.toString());
                            }
                        }
                    } catch (Exception e) {
                        if (LogX.isDebug()) {
                            LogX.d("LogHandler", "log json or jsonString data not correct");
                        }
                        return;
                    }
                }
            }

            if (!LogTypeRegistry.isKnownLogName(eventType)) {
                if (LogX.isDebug()) {
                    LogX.d("LogHandler", "eventType is not support:" + eventType + ", eventName=" + eventName + ", count=" + eventCount + ", data=" + data);
                }
            } else {
                LogStructure structure = LogConfigurationController.getLogStructure(eventType);
                long currentTime = System.currentTimeMillis();
                List entityList;
                LogEntity entity;
                Iterator iterator;
                // An absent or empty payload still yields one entity with null data.
                if (jsonStrings != null && !jsonStrings.isEmpty()) {
                    entityList = new ArrayList(jsonStrings.size());
                    iterator = jsonStrings.iterator();

                    while(iterator.hasNext()) {
                        jsonString = (String)iterator.next();
                        // An entity that fails to build is skipped, so one bad string does not
                        // sink the rest of the batch.
                        entity = createLogEntity(structure, options, eventType, controlCode, eventName, eventCount, currentTime, jsonString);
                        if (entity != null) {
                            entityList.add(entity);
                        }
                    }
                } else {
                    entityList = new ArrayList(1);
                    entity = createLogEntity(structure, options, eventType, controlCode, eventName, eventCount, currentTime, null);
                    if (entity != null) {
                        entityList.add(entity);
                    }
                }

                // The list can be empty when every entity failed; it is passed on regardless.
                this.uploadScheduler.processLogs(eventType, controlCode, eventName, entityList, this);
                UidManager.getInstance().hasUid();
            }
        }
    }

    /**
     * Picks the entity form from the structure. Keep-as-is stores logData unchanged. Storage type
     * 2 builds a StatsLogEntity from name and count and does not use logData. Otherwise logData is
     * parsed, with empty meaning {}, stamped with version and df, and storage type 3 then wraps it
     * as NoRepeatLogEntity. Returns null only when parsing or stamping fails.
     */
    private static LogEntity createLogEntity(LogStructure structure, LogOptions control, String eventType, String originalControlCode, String eventName, int eventCount, long timestamp, String logData) {
        LogEntity entity;
        if (structure.isKeepLogAsItIs()) {
            entity = LogEntity.obtain(eventType, eventName, eventCount, logData);
        } else if (2 == structure.getStorageType()) {
            entity = StatsLogEntity.obtain(eventType, eventName, eventCount, DeviceInfo.getInstance().getAppVersion(), DeviceInfo.getInstance().getChannelId());
        } else {
            JSONObject json;
            try {
                // Example: {"a":1} becomes {"a":1,"version":...,"df":...}. For array items, the
                // keys already added in handleCollect are overwritten with the same values.
                json = !TextUtils.isEmpty(logData) ? new JSONObject(logData) : new JSONObject();
                json.put("version", DeviceInfo.getInstance().getAppVersion());
                json.put("df", DeviceInfo.getInstance().getChannelId());
                entity = LogEntity.obtain(eventType, eventName, eventCount, json.toString());
            } catch (JSONException e) {
                if (LogX.isDebug()) {
                    LogX.e("LogHandler", "handleCollect fail:" + e.toString());
                }

                return null;
            }

            if (3 == structure.getStorageType()) {
                entity = NoRepeatLogEntity.obtain(entity);
            }
        }

        entity.time = timestamp;
        // Records the possibly fallen-back control code, not the event type.
        entity.setControlCode(originalControlCode);
        entity.setTimely(control.getTimelyStrategy());
        entity.setImportance(control.getImportanceStrategy());
        return entity;
    }

    /**
     * The bundle holds eventName plus boolean flags. The name is removed from the message's own
     * bundle so that only flags are copied. With no flags, flagMap stays null, and an empty bundle
     * records nothing.
     */
    private void handleActiveEvent(Message message) {
        if (LogX.isDebug()) {
            LogX.d("LogHandler", "handleActiveEvent");
        }

        HashMap flagMap = null;
        Bundle bundle = message.getData();
        if (bundle != null && !bundle.isEmpty()) {
            String eventName = bundle.getString("eventName");
            bundle.remove("eventName");
            if (!bundle.isEmpty()) {
                flagMap = new HashMap();
                Iterator keys = bundle.keySet().iterator();

                while(keys.hasNext()) {
                    String key = (String)keys.next();
                    // Bundle.getBoolean yields false for a key whose value is not a boolean.
                    flagMap.put(key, bundle.getBoolean(key));
                }
            }

            this.realtimeEvents.recordActiveEvent(eventName, flagMap);
            UidManager.getInstance().hasUid();
        }

    }

    @Override
    public final void setEnabled(boolean success) {
        if (LogX.isDebug()) {
            LogX.d("LogHandler", "onUploadEnd()");
        }

        Message message = this.obtainMessage(14);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSuccess", success);
        message.setData(bundle);
        this.sendMessage(message);
    }

    @Override
    public final void onUserInfo(AnonLogin$UserInfo userInfo) {
        if (LogX.isDebug()) {
            LogX.d("LogHandler", "onActiveEnd()");
        }

        Message message = this.obtainMessage(6, userInfo);
        boolean success = userInfo != null;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSuccess", success);
        message.setData(bundle);
        this.sendMessage(message);
    }

    @Override
    public final void onStateChanged(int networkState) {
        this.removeMessages(19);
        long currentTime = System.currentTimeMillis();
        Message message = this.obtainMessage(19);
        long interval = UploadIntervalUtils.computeInterval(currentTime);
        // Only state 1 starts the deadline clock, and only when none is running.
        if (networkState == 1 && this.lastRealtimeUploadTime == 0L) {
            this.lastRealtimeUploadTime = currentTime;
        }

        if (this.lastRealtimeUploadTime != 0L) {
            long remainingTime = this.lastRealtimeUploadTime + LogConfigurationController.getMrlogMaxUploadWait() - currentTime;
            if (remainingTime >= 0L) {
                interval = Math.min(interval, remainingTime);
            } else {
                // maximum wait already exceeded: upload right away
                interval = 0L;
            }
        }

        if (LogX.isDebug()) {
            ;
        }

        this.sendMessageDelayed(message, interval);
    }

    /**
     * Sonar is told first, then each listener. A listener with an empty flag gets null. Otherwise
     * it gets the list stored under its flag, or null if that flag has none. When no flagged
     * params come back at all, flagged listeners are not called.
     */
    private void notifyConfigListeners() {
        if (this.sonar != null) {
            this.sonar.onConfigurationChange();
        }

        if (this.configListeners != null) {
            // Flags are collected into a set so that shared flags are looked up once.
            Map params = LogConfigurationController.getFlaggedParamsBySet(new HashSet(this.configListeners.values()));
            Iterator iterator = this.configListeners.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry entry = (Entry)iterator.next();
                if (LogX.isDebug()) {
                    ;
                }

                if (TextUtils.isEmpty((CharSequence)entry.getValue())) {
                    ((IConfigChangeListener)entry.getKey()).onConfigChange(null);
                } else if (params != null && !params.isEmpty()) {
                    ((IConfigChangeListener)entry.getKey()).onConfigChange((List)params.get(entry.getValue()));
                }
            }
        }

    }

    @Override
    public final void onUploadTask(UploadResult result) {
        if (LogX.isDebug()) {
            LogX.d("LogHandler", "onActiveEnd()");
        }

        Message message = this.obtainMessage(15, result);
        this.sendMessage(message);
    }

    @Override
    public final void onMessage(String text) {
        if (!TextUtils.isEmpty(text)) {
            Message message = Message.obtain();
            message.what = 29;
            message.obj = text;
            this.sendMessage(message);
        }
    }

    @Override
    public final void onMonitorLog(InterfaceMonitorLog log) {
        if (LogX.isDebug()) {
            ;
        }

        Message msg = this.obtainMessage(20, log);
        msg.sendToTarget();
    }

    @Override
    public final void onTimeUpdated(long timetOut, int flag) {
        this.rushEndTime = System.currentTimeMillis() + timetOut;
        Message message = this.obtainMessage(25, null);
        message.arg1 = flag;
        this.sendMessageDelayed(message, timetOut);
    }

    @Override
    public final boolean isReady() {
        boolean isRushHour = false;

        if (this.hasMessages(25)) {
            if (System.currentTimeMillis() > this.rushEndTime) {
                this.removeMessages(25);
                this.rushEndTime = 0L;
            } else {
                isRushHour = true;
            }
        }

        return isRushHour;
    }
}
