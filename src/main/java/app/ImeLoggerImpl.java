package app;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.blc.BlcReqMgr;
import com.iflytek.inputmethod.blc.entity.ClientInfoResult;
import com.iflytek.inputmethod.blc.impl.BlcUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.datacollect.ImeLogger;
import com.iflytek.inputmethod.depend.datacollect.InputLogCallback;
import com.iflytek.inputmethod.depend.datacollect.LogUtils;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTest;
import com.iflytek.inputmethod.depend.datacollect.entity.BaseLog;
import com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;
import com.iflytek.statssdk.Logger;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The assist bundle's log service: business, chat, monitor and input logs of every process end here
 * and are recorded by the stats SDK, which keeps and uploads them. Input logs are only counted (no typed
 * text is recorded), and only while an input callback is set and the server's data control allows it.
 */
public class ImeLoggerImpl implements ImeLogger {

    private static final String TAG = "ImeLoggerImpl";

    private static final String STAT_LOG = "statlog";

    private static final String INPUT_LOG = "inputlog";

    private final IAppConfig mAppConfig;
    /**
     * Receives the server's answer to checkUpdateLogConfig.
     */
    private final ClientInfoListener2 mClientInfoListener;

    private IABTest mAbTest;
    private AssistHandler2 mAssistHandler;
    private InputLogCallback mInputCallback;
    /**
     * Starts true and is changed only by handleDataControl. Crash logs, uploads and the switch,
     * start-input-view and start-setting counters do not check it.
     */
    private boolean mCollectEnabled = true;

    /**
     * The bundle context is not kept.
     */
    public ImeLoggerImpl(BundleContext context, IAppConfig appConfig, ClientInfoListener2 clientInfoListener) {
        mAppConfig = appConfig;
        mClientInfoListener = clientInfoListener;
    }

    /**
     * The AB test whose values the op logs may be compared against.
     */
    public void logRecord(IABTest abTest) {
        mAbTest = abTest;
    }

    /**
     * The assist handler this service reports to.
     */
    public void logEvent(AssistHandler2 assistHandler) {
        mAssistHandler = assistHandler;
    }

    public ImeLogger getLogger() {
        return this;
    }

    /**
     * The stats SDK's name of a log type (1 "oplog", 2 "errorlog", ...).
     */
    private static String name(int logType) {
        return LogUtils.getLogTypeString(logType);
    }

    @Override
    public void collectLog(int logType, String key, long value) {
        // The long value is sent as its decimal string, with no time field.
        if (isCollect(logType)) {
            Logger.onEvent(name(logType), key, null, String.valueOf(value));
        }
    }

    @Override
    public void collectLog(int logType, String key, String value, long time) {
        if (isCollect(logType)) {
            // Here the time goes into the third argument as a decimal string, and the value into
            // the fourth.
            Logger.onEvent(name(logType), key, String.valueOf(time), value);
        }
    }

    @Override
    public void collectLog(int logType, String key, Map<String, String> value) {
        if (isCollect(logType)) {
            Logger.onEvent(name(logType), key, null, value);
        }
    }

    @Override
    public void collectJsonArrayLogList(String timeStamp, String key, String value) {
        // The key itself is the log name here, so an empty or null key is dropped rather than sent
        // with no name. The log type does not apply on this path.
        if (mCollectEnabled && !TextUtils.isEmpty(key)) {
            Logger.onEvent(key, timeStamp, null, value);
        }
    }

    @Override
    public void collectLog(int logType, Map<String, String> hashMap) {
        if (isCollect(logType)) {
            Logger.onEvent(name(logType), null, null, hashMap);
        }
    }

    @Override
    public void collectLog(int logType, SpeechLog speechLogObj) {
        // The cast selects the BaseLog overload; without it this call would resolve to itself and
        // recurse forever.
        collectLog(logType, (BaseLog) speechLogObj);
    }

    @Override
    public void collectLog(int logType, ErrorLog errorLogObj) {
        collectLog(logType, (BaseLog) errorLogObj);
    }

    @Override
    public void collectLog(int type, BaseLog baseLog) {
        if (baseLog != null && isCollect(type)) {
            // Records are keyed by the log class's simple name, so renaming a log class renames
            // its event.
            Logger.onEvent(name(type), baseLog.getClass().getSimpleName(), null, baseLog.toMap());
        }
    }

    /**
     * The stats SDK stores each record as it comes, so there is nothing left to write.
     */
    @Override
    public void saveLog() {
    }

    @Override
    public void uploadLogByType(int logType) {
        // Uploads whatever the data control says.
        Logger.upload(name(logType));
    }

    @Override
    public void switchInputmethod() {
        // Counted whatever the data control or the input callback says.
        Logger.onStatsEvent(STAT_LOG, INPUT_LOG, "switch_inputmethod", 1);
    }

    @Override
    public void startInputView() {
        Logger.onStatsEvent(STAT_LOG, INPUT_LOG, "start_input_view", 1);
    }

    @Override
    public void uploadLogByAsr() {
        Logger.upload("asr");
    }

    @Override
    public void collectCrashLog(String customMsg) {
        // Crash logs bypass the data control and are recorded even when collecting is off.
        Logger.onEvent("crashlog", "crash", null, customMsg);
    }

    @Override
    public void collectCrashLog() {
        // A null message still records a crash event.
        collectCrashLog(null);
    }

    @Override
    public void uploadErrorLog(String errorLogName) {
        // A null name uploads "errorlog".
        Logger.upload(errorLogName == null ? "errorlog" : errorLogName);
    }

    @Override
    public void startSettingApp() {
        Logger.onStatsEvent(STAT_LOG, INPUT_LOG, "start_setting_app", 1);
    }

    @Override
    public void collectChatMsgLog(String name, int type, String msgInfo, List<String> textMsg) {
        if (isCollect(type)) {
            // The text list is recorded as one JSON array string, for example ["a","b"]. A null
            // list records no text.
            Logger.onEvent("chatmsglog", name, msgInfo, textMsg == null ? null : new JSONArray(textMsg).toString());
        }
    }

    @Override
    public void collectInterfaceMonitorLog(InterfaceMonitorLog log) {
        if (log != null && mCollectEnabled) {
            Logger.onEvent("monitorlog", log.getCmd(), log.getTraceId(), log.toJson());
        }
    }

    @Override
    public void collectVoiceUseLog(SpeechLog log) {
        if (log != null && mCollectEnabled) {
            Logger.onEvent("monitorlog", "monitorlog_speech", null, log.toMap());
        }
    }

    @Override
    public void release() {
        // Leaves the AB test and the data control as they are.
        mInputCallback = null;
        mAssistHandler = null;
    }

    /**
     * Uploads the client's version and channel; the server's answer goes to the client info listener.
     */
    @Override
    public void checkUpdateLogConfig() {
        // Runs only when an app config exists and isBlcBackground() is true.
        if (mAppConfig == null || !mAppConfig.isBlcBackground()) {
            return;
        }
        ArrayList<String> clientInfo = new ArrayList<String>();
        // A single entry; version V and channel C give "type:version;version:V;channel:C".
        clientInfo.add("type:version;version:" + mAppConfig.getVersion() + ";channel:" + mAppConfig.getChannelId());
        new BlcReqMgr().uploadClientInfo(BlcUtils.getUrl(47), clientInfo, null, new RequestListener<ClientInfoResult>() {
            @Override
            public void onSuccess(ClientInfoResult result, long requestId) {
                // A null result is dropped.
                if (result != null && mClientInfoListener != null) {
                    mClientInfoListener.onClientInfoResult(result);
                }
            }

            @Override
            public void onError(FlyNetException exception, long requestId) {
                // A failure is only logged, and only with debug logging on. Nothing is retried.
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "client info upload failed: " + exception.code);
                }
            }

            @Override
            public void onComplete(long requestId) {
            }
        });
    }

    /**
     * The server's data control: "0" stops collecting, anything else allows it.
     */
    @Override
    public void handleDataControl(String data) {
        // Only the exact string "0" disables collecting. Null, empty or any other value turns it
        // on again.
        mCollectEnabled = !"0".equals(data);
    }

    @Override
    public boolean isCollect(int type) {
        // The type is not consulted; every log type follows the one data-control switch.
        return mCollectEnabled;
    }

    // input logs: counted per action only

    private void countInput(String action) {
        if (isInputLogCollected()) {
            Logger.onStatsEvent(STAT_LOG, INPUT_LOG, action, 1);
        }
    }

    @Override
    public void setInputCallback(InputLogCallback callback) {
        mInputCallback = callback;
    }

    @Override
    public void removeInputCallback() {
        mInputCallback = null;
    }

    @Override
    public boolean isInputLogCollected() {
        // Both conditions must hold, so either removing the callback or a "0" data control stops
        // input counting.
        return mInputCallback != null && mCollectEnabled;
    }

    @Override
    public void inputEditorChange(String pkgname, int pkgKeyboard, int pkgNewKeyboard) {
        countInput("editor_change");
    }

    @Override
    public void inputCursorChange(int begin, int end, String text) {
        countInput("cursor_change");
    }

    @Override
    public void input(String text, int type) {
        countInput("input_text");
    }

    @Override
    public void input(int x, int y, long time, int type) {
        countInput("input_point");
    }

    @Override
    public void input(int keyCode, int pointX, int pointY, int modifiers, int pressureData) {
        // Both key overloads add to the same input_key counter.
        countInput("input_key");
    }

    @Override
    public void input(int keyCode, int keyboardType, int state) {
        countInput("input_key");
    }

    @Override
    public void choose(int index, String candidate, int choiceType, String pinyin) {
        countInput("choose");
    }

    @Override
    public void choose(int index, String candidate, int choiceType, String pinyin, String rePlaceWord,
                       String strokes, String cloudsource, String userChoice) {
        countInput("choose");
    }

    @Override
    public void showPredict() {
        countInput("show_predict");
    }

    @Override
    public void predict(String text) {
        countInput("predict");
    }

    @Override
    public void hasPinyinCloudResult(String text, long behindMs) {
        countInput("pinyin_cloud_result");
    }

    @Override
    public void pinyinCloudStart(String text, int pinyinCount, String cloudType, int cloudVersion,
                                 int decodeTime, long netTime) {
        countInput("pinyin_cloud_start");
    }

    @Override
    public void pinyinCloudEnd(String text, int resultCount) {
        countInput("pinyin_cloud_end");
    }

    /**
     * Shares the pinyin_cloud_end counter with the other overload.
     */
    @Override
    public void pinyinCloudEnd(String localPinyin, String cloudPinyin, int resultCount) {
        countInput("pinyin_cloud_end");
    }

    @Override
    public void pinyinCloudError(int errorCode, String text) {
        countInput("pinyin_cloud_error");
    }

    @Override
    public void showPinyinCloudResult(String text, boolean exceedCapacity, int errorCode, int capacity) {
        countInput("pinyin_cloud_show");
    }

    @Override
    public void addUserWord(String userWord) {
        countInput("add_user_word");
    }

    @Override
    public void stopSpeechSession(String engineName, String result, long totalTime, long totalLength, int ret) {
        countInput("speech_session");
    }

    @Override
    public void addSpeechValue(String strParams, int collectType) {
        countInput("speech_value");
    }

    @Override
    public void finishSession() {
        countInput("finish_session");
    }

    @Override
    public void startSendHcrPointCloud(long time) {
        countInput("hcr_cloud_send");
    }

    @Override
    public void endSendHcrPointCloud() {
        countInput("hcr_cloud_send_end");
    }

    @Override
    public void hasHcrResultCloud() {
        countInput("hcr_cloud_result");
    }

    @Override
    public void showHcrResultCloud(String result, int isHasResult, int shouldLong) {
        countInput("hcr_cloud_show");
    }

    @Override
    public void cancelHcrCloud() {
        countInput("hcr_cloud_cancel");
    }

    @Override
    public void hcrRequestError(int exceptionMark) {
        countInput("hcr_cloud_error");
    }

    @Override
    public void getHcrResultCloud() {
        countInput("hcr_cloud_get");
    }

    @Override
    public void hcrGetLocalResult(long costime) {
        countInput("hcr_local_result");
    }

    @Override
    public void setKeyboardParam(int type, int row, int col, int keyW, int keyH, int wSpace,
                                 int hSpace, int paddingL, int paddingT) {
        countInput("keyboard_param");
    }

    @Override
    public void commit(String text) {
        countInput("commit");
    }

    @Override
    public void preCommit() {
        countInput("pre_commit");
    }
}
