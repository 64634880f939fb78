/*
 * Drives MSC speech recognition sessions: it gathers settings, builds the comma-separated session
 * parameter string, and hands most engine operations to a RecognizerHandler as Messages whose
 * what, arg1, arg2 and obj carry the request. Calls that need an answer, such as login and the
 * readiness check, run a task synchronously on the handler's thread and read back its Boolean. The
 * engine's status, result and error callbacks are filtered by session id and turned into
 * SpeechCallback calls, which EventBridge maps to AsrEventListener events. Order matters: setup
 * must create the handler first, because most senders drop their message while it is null.
 */
package com.iflytek.inputmethod.speechengine.msc.impl;

import android.content.Context;

import app.RecognizerHandler;
import app.MscResultParser;
import app.IsReadyTask;
import app.RecognizerState2;
import app.SyncParamTask;
import app.SpeechEngine2;
import app.RequestParams;
import app.SessionInfo;
import app.SpeechCallback;
import app.AsrEventListener;
import app.AsrSessionCallback;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechEngineSublog;
import com.iflytek.inputmethod.depend.datacollect.logutil.MscLog;
import com.iflytek.inputmethod.speech.api.interfaces.IEngineLogCollect;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.msc.impl.MscParam;

import java.util.HashMap;
import java.util.Map;

/**
 * MSC的封装类
 * 
 */
public class MscRecognizer {
    /**
     * Static, so it is shared by every instance: grammar, lexicon and stop calls from different
     * recognizers are serialized while they check the state and call the engine.
     */
    private static final byte[] LOCK = new byte[0];
    private SpeechCallback listener = null;
    /**
     * Result timeout budget in ms. onStusCb compares timeoutCount times checkIntervalMs against
     * it, and both setup and setResponseTimeout replace it.
     */
    private int timeoutMs = 5000;
    /**
     * Time credited per timeout-check event. With the defaults, the first event only raises the
     * maybe-timeout notice, and the second gives 2 × 4000 = 8000 ≥ 5000, so status 800004 is sent.
     */
    private int checkIntervalMs = 4000;
    /**
     * Counts timeout-check events since the last result; onRsltCb, onResultReceived and
     * resetSession set it back to zero.
     */
    private int timeoutCount;
    private SessionInfo recorder;
    private SpeechEngine2 engine;
    /**
     * Starts as UNINIT. logout returns it there, which makes the next start log in again, and the
     * grammar calls refuse to run while it holds.
     */
    private RecognizerState2 state = RecognizerState2.UNINIT;
    /**
     * Created lazily by setup or startSession; until then most senders silently drop their
     * messages.
     */
    private RecognizerHandler handler;
    /**
     * Set when the final result is handled and cleared by resetSession.
     */
    private boolean finished = false;
    /**
     * While true, the next timeout-check event only raises the maybe-timeout notice instead of
     * counting toward the timeout. Results and the event with code 4 clear it, and resetSession
     * re-arms it.
     */
    private boolean waitingMaybeTimeOut = true;
    private String sessionId = null;
    /**
     * Holds the last text a callback wrote to MscLog.
     */
    private String lastMessage = null;
    private int sampleRate = 16000;

    private SyncParamTask syncTask;

    private static final byte[] EMPTY_BYTES = new byte[0];

    /** Settings of the session API (AsrInputImpl); they go into the next session's parameters. */
    private AsrEventListener events;
    private AsrSessionCallback session;
    private IEngineLogCollect logCollect;
    private String appId;
    private String serverUrl;
    private String individualId;
    private String clientInfo;
    private String extraInfo;
    /**
     * Raw key=value pairs from addParam. The next start consumes and empties them, so they apply
     * to one session only.
     */
    private final StringBuilder extraParams = new StringBuilder();
    private int inputType;
    private int imeOptions;
    private String topActivity;
    private boolean semantic;
    private boolean personalization;
    private int language;
    private boolean progressive;
    private int audioType;
    private String vadConfig;
    private float speechThreshold;
    private int netTimeout;
    private int responseTimeout;
    private int userStop;
    private int userCancel;
    private int dataLength;
    private String sessionParam;
    /**
     * Per-engine logs of the current session, keyed by engine type. getEngineSublog fills it,
     * onFinalResult pushes the entries out, and resetSession clears it.
     */
    private final Map<String, SpeechEngineSublog> sublogs = new HashMap<String, SpeechEngineSublog>();

    /**
     * 构造器
     * 
     * @param context
     *            {@link android.content.Context}
     * @param listener
     *            可以接收语音识别相关回调消息的监听器{@link SpeechCallback}
     */
    public MscRecognizer(Context context, SpeechCallback listener) {
        // The handler is not created here, so setup or startSession must run before any queued
        // message is delivered.
        this.recorder=new SessionInfo(context, 0);
        this.engine = new SpeechEngine2(context);
        this.listener = listener;
    }

    /**
     * The recognizer of one AsrInputImpl: session events go to events (the result and error
     * callbacks of the engine are turned into them), recording state comes from session, and
     * per-engine logs go to logCollect.
     */
    public MscRecognizer(Context context, AsrEventListener events, AsrSessionCallback session,
            IEngineLogCollect logCollect) {
        // EventBridge becomes the SpeechCallback listener, so the engine callbacks handled below
        // reach events through it.
        this(context, new EventBridge(events));
        this.events = events;
        this.session = session;
        this.logCollect = logCollect;
    }

    /** Sets the application id and the result timeout, and starts the recognizer's thread. */
    public void setup(String appId, int timeoutMs) {
        this.appId = appId;
        this.timeoutMs = timeoutMs;
        // The handler is made only once; calling setup again only updates the id and the timeout.
        if (null == this.handler) {
            this.handler = new RecognizerHandler(this);
        }
    }

    /** Logs in to the server at the current address. */
    public boolean login() {
        // Login goes through initEngine and runs synchronously on the handler thread, so it
        // returns false when setup has not run yet.
        return this.initEngine(new MscParam("login", this.sampleRate, false, null), this.serverUrl);
    }

    public void logout() {
        this.engine.cancelSession();
        // Going back to UNINIT makes the next start log in again.
        this.state = RecognizerState2.UNINIT;
    }

    public void setServerUrl(String url, int addressType) {
        // A logout is forced only by a different, non-null address while logged in. The new url is
        // stored in every case and used by the next login.
        if (url != null && !url.equals(this.serverUrl) && this.state == RecognizerState2.INITED) {
            // A new address needs a new login.
            this.logout();
        }
        this.serverUrl = url;
    }

    /** The kind of server this recognizer talks to. */
    public String getAddressType() {
        return "msc";
    }

    public void setIndividualId(String individualId) {
        this.individualId = individualId;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** Adds "key=value,..." parameters to the next session. */
    public void addParam(String param) {
        // Null or empty input is ignored. Pairs are joined with commas, so adding "a=1" and then
        // "b=2" gives "a=1,b=2".
        if (param != null && param.length() > 0) {
            if (this.extraParams.length() > 0) {
                this.extraParams.append(',');
            }
            this.extraParams.append(param);
        }
    }

    public void setEditorInfo(int inputType, int imeOptions) {
        this.inputType = inputType;
        this.imeOptions = imeOptions;
    }

    public void setTopActivity(String topActivity) {
        this.topActivity = topActivity;
    }

    public void enableSemantic(boolean on) {
        this.semantic = on;
    }

    public void enablePersonalization(boolean on) {
        this.personalization = on;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setProgressive(boolean progressive) {
        this.progressive = progressive;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setVadConfig(String vadConfig) {
        this.vadConfig = vadConfig;
    }

    public void setSpeechThreshold(float threshold) {
        this.speechThreshold = threshold;
    }

    public void setNetTimeout(int timeoutMs) {
        this.netTimeout = timeoutMs;
    }

    public void setResponseTimeout(int timeoutMs) {
        this.responseTimeout = timeoutMs;
        // This also replaces the budget used by the timeout check in onStusCb.
        this.timeoutMs = timeoutMs;
    }

    public void setUserStop(int userStop) {
        this.userStop = userStop;
    }

    public void setUserCancel(int userCancel) {
        this.userCancel = userCancel;
    }

    /** The parameters of the last session started. */
    public String getSessionParam() {
        return this.sessionParam;
    }

    /**
     * Starts a session with the given parameters, logging in first when needed; false when the
     * recognizer has not been set up.
     */
    public boolean start(MscParam param, String type) {
        if (null == this.handler) {
            return false;
        }
        // When no login is active, it logs in first. Login runs synchronously, so it completes
        // before the session message below is queued.
        if (this.state == RecognizerState2.UNINIT) {
            this.login();
        }
        // Settings are appended after the given parameter string as comma-separated key=value
        // pairs, and empty values are skipped.
        StringBuilder builder = new StringBuilder(param == null ? "" : param.toParamString());
        appendParam(builder, "appid", this.appId);
        appendParam(builder, "language", String.valueOf(this.language));
        appendParam(builder, "ptt", this.progressive ? "1" : "0");
        appendParam(builder, "sch", this.semantic ? "1" : "0");
        appendParam(builder, "personal", this.personalization ? "1" : "0");
        appendParam(builder, "individual_id", this.individualId);
        appendParam(builder, "caller.info", this.clientInfo);
        appendParam(builder, "extra", this.extraInfo);
        appendParam(builder, "input_type", String.valueOf(this.inputType));
        appendParam(builder, "ime_options", String.valueOf(this.imeOptions));
        appendParam(builder, "top_activity", this.topActivity);
        // Audio type, threshold and net timeout are left out unless positive, so their unset zero
        // values are never sent.
        appendParam(builder, "aue", this.audioType > 0 ? String.valueOf(this.audioType) : null);
        appendParam(builder, "vad", this.vadConfig);
        appendParam(builder, "speech_threshold", this.speechThreshold > 0 ? String.valueOf(this.speechThreshold) : null);
        appendParam(builder, "net_timeout", this.netTimeout > 0 ? String.valueOf(this.netTimeout) : null);
        if (this.extraParams.length() > 0) {
            // The extra pairs are appended without a key and then cleared. For example, a null
            // param with appId "a", addParam("x=1") and everything else unset gives
            // "appid=a,language=0,ptt=0,sch=0,personal=0,input_type=0,ime_options=0,x=1".
            appendParam(builder, null, this.extraParams.toString());
            this.extraParams.setLength(0);
        }
        this.sessionParam = builder.toString();
        // The session id is the type, an underscore, and the current time in ms; the cookie is 0.
        this.startSession(type + "_" + System.currentTimeMillis(), 0);
        return true;
    }

    /**
     * Null or empty values are skipped entirely. A comma is added only when the builder already
     * has text, and only the bare value is written when key is null.
     */
    private static void appendParam(StringBuilder builder, String key, String value) {
        if (value == null || value.length() == 0) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(',');
        }
        if (key != null) {
            builder.append(key).append('=');
        }
        builder.append(value);
    }

    public void appendData(byte[] data, int size) {
        this.writeAudio(data, size);
    }

    public void addDataLength(int length) {
        // Accumulates across calls until resetSession sets it back to zero.
        this.dataLength += length;
    }

    public void endData() {
        this.sendAudioEnd();
    }

    public void reportAudioEnd(int firstUp, int lastUp, int voiceCount, int speechCount) {
        // These go out as three separate queued messages, in this order: first upload time, last
        // upload time, then the traffic counts.
        this.sendFirstAudioUp(firstUp);
        this.sendLastAudioUp(lastUp);
        this.sendTrafficFlow(voiceCount, speechCount);
    }

    public void stop() {
        this.stopRecording();
    }

    public void abort(String cause, boolean netError) {
        if (netError) {
            // The slow-network mark is set before the abort message is queued, even when no
            // handler exists.
            this.recorder.markNetSlow();
        }
        if (null != this.handler) {
            // Posts what 9 with the cause as obj; abort() and sendCommandText post the same what.
            this.handler.sendMessage(this.handler.obtainMessage(9, cause));
        }
    }

    /** Clears the counters of the previous session. */
    public void resetSession() {
        // Call between sessions: it clears the per-session flags, counters, user stop and cancel
        // values, sublogs and session info, and re-arms the maybe-timeout notice.
        this.finished = false;
        this.timeoutCount = 0;
        this.waitingMaybeTimeOut = true;
        this.dataLength = 0;
        this.userStop = 0;
        this.userCancel = 0;
        this.sublogs.clear();
        this.recorder.reset();
    }

    /** The microphone is open: the engine is told, and the session hears that recording began. */
    public void onRecordStart() {
        this.sendAudioStart();
        if (this.session != null) {
            this.session.onSpeechBegin();
        }
    }

    public void onRecordEnd() {
        this.sendAudioStop();
    }

    public void onFirstAudio() {
        this.sendSpeechBegin();
    }

    /** The VAD reported the front end of speech at the given frame. */
    public void updateVadCheck(int frame) {
        this.sendLevel(frame);
    }

    /** Any result ends the wait for the first one. */
    public void onResultReceived() {
        // Clearing both the flag and the count means a timeout needs fresh check events.
        this.waitingMaybeTimeOut = false;
        this.timeoutCount = 0;
    }

    public void onPartialResult() {
        this.recorder.markFirstResultShow();
    }

    public void onFinalResult() {
        this.recorder.markLastResultShow();
        if (this.logCollect != null) {
            // Every engine log of the session is handed over once the final result shows.
            for (SpeechEngineSublog sublog : this.sublogs.values()) {
                this.logCollect.onElogOverride(sublog);
            }
        }
    }

    /** The log of the given engine in this session, created on first use. */
    public SpeechEngineSublog getEngineSublog(String engineType) {
        SpeechEngineSublog sublog = this.sublogs.get(engineType);
        if (sublog == null) {
            sublog = new SpeechEngineSublog(engineType);
            // New logs are stamped with this recognizer's address type.
            sublog.setAddressType(this.getAddressType());
            this.sublogs.put(engineType, sublog);
        }
        return sublog;
    }

    /** Uploads the contact names as the contact grammar. */
    public boolean uploadContacts(String[] contacts) {
        return this.updateGrammar(contacts);
    }

    /** Uploads user words under the given name. */
    public boolean uploadUserWords(String name, String[] words) {
        return this.updateGrammarWithId(name, words);
    }

    /** Clears the user's corrections on the server by uploading an empty list for them. */
    public boolean clearUserCorrection() {
        // An empty list under the usercorrection id is what performs the clear.
        return this.updateGrammarWithId("usercorrection", new String[0]);
    }

    /** Turns the engine's result and status callbacks into session events. */
    private static class EventBridge implements SpeechCallback {
        private final AsrEventListener events;

        EventBridge(AsrEventListener events) {
            this.events = events;
        }

        /**
         * Session start and stop are not bridged; only results, status and progress reach events.
         */
        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        @Override
        public boolean isRecording() {
            // Called when the result may time out: the silence timer is restarted.
            return this.events != null && this.events.resetSilenceTimer();
        }

        @Override
        public void onAudioData(byte[] data, boolean finish) {
            if (this.events != null) {
                // Raw result bytes are parsed with the finish flag and passed on as an
                // intermediate result, with finish also telling whether it is the last one.
                this.events.onIntermediateResult(MscResultParser.parseSpeechResult(data, finish, false, 0, null), finish);
            }
        }

        @Override
        public void onResult(String requestId, String result) {
            if (this.events != null) {
                this.events.onTextReceived(requestId, result);
            }
        }

        @Override
        public void onStatus(int status) {
            if (this.events != null) {
                // Engine status codes, including 800004 from the timeout check, reach events as
                // error codes.
                this.events.onErrorCode(status);
            }
        }

        @Override
        public void onProgress(int volLevel, int frame) {
            if (this.events != null) {
                this.events.onSpeechProgress(volLevel, frame);
            }
        }
    }
    
    public void sendError(int error) {
        if(null != this.handler){
            // Setting messages share what 4. arg1 picks the setting and arg2 carries its value,
            // which is 1 or 0 for switches.
            this.handler.sendMessage(this.handler.obtainMessage(4, 17, error));
        }
    }
    
    public void sendGetResultError(int error) {
        if(null != this.handler){
            this.handler.sendMessage(this.handler.obtainMessage(4, 1, error));
        }
    }
    
    /**
     * 设置语音活性检测功能的开关
     * @param on 如果为true，则开启。否则，关闭。
     */
    public void setVadEnabled(boolean on) {
        if(null != this.handler){
            this.handler.sendMessage(this.handler.obtainMessage(4, 12, (on? 1 : 0)));
        }
    }

    /**
     * 设置是否对识别音频进行录音的开关
     * @param on 如果为true，则开启。否则，关闭。
     */
    public void setRecordEnabled(boolean on) {
        if(null != this.handler){
            this.handler.sendMessage(this.handler.obtainMessage(4, 16, (on? 1 : 0)));
        }
    }

    /**
     * 设置是否播放音效的开关
     * @param on 如果为true，则开启。否则，关闭。
     */
    public void setSoundEnabled(boolean on) {
        if(null != this.handler){
            this.handler.sendMessage(this.handler.obtainMessage(4, 11, (on? 1 : 0)));
        }
    }

    /**
     * 开关语音功能
     * @param on 如果为true，则开启。否则，关闭。
     */
    public void setSpeechEnabled(boolean on) {
        if(null != this.handler){
            this.handler.sendMessage(this.handler.obtainMessage(4, 13, (on? 1 : 0)));
        }
    }
    
    /**
     * 设置是否自动补标点的开关
     * @param on 如果为true，则开启。否则，关闭。
     */
    public void setPunctuationEnabled(boolean on) {
        if(null != this.handler){
            this.handler.sendMessage(this.handler.obtainMessage(4, 20, (on? 1 : 0)));
        }
    }
    
    
    /**
     * 设置断句灵敏度
     * @param sensitivity 灵敏度
     */
    public void setEndpoint(int sensitivity) {
        if(null != this.handler){
            this.handler.sendMessage(this.handler.obtainMessage(4, 15, sensitivity));
        }
    }
    
    
    /**
     * 设置录音前的延迟
     * @param delay 延迟的时间值
     */
    public void setRecordDelay(int delay) {
        if(null != this.handler){
            this.handler.sendMessage(this.handler.obtainMessage(4, 14, delay));
        }
    }
    
    /**
     * 开始语音识别会话
     * @param sessionID  会话的标识ID
     * @param cookie 后台服务中的cookie
     */
    public void startSession(String sessionID,int cookie) {
        if(null == handler){
            // Unlike the other senders, this creates the handler when it is missing, so a session
            // can be queued without setup.
            handler = new RecognizerHandler(this);
        }
        
        // what 1 carries the cookie in arg1 and the session id as obj.
        handler.sendMessage(handler.obtainMessage(1, cookie, 0, sessionID));
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        if(null != this.handler){
            this.handler.sendEmptyMessage(2);
        }
    }

    /**
     * 通知引擎会话开始
     */
    public void notifySessionBegin() {
        // This calls the engine directly on the caller's thread instead of queuing a message on
        // the handler.
        this.engine.notifySessionBegin();
    }

    /**
     * 取消语音识别会话
     */
    public void notifyCancel() {
        this.engine.cancelSession();
    }
    
    /**
     * 初始化语音识别引擎
     * 
     * @param param
     *            服务器参数
     * @param server
     *            默认的联系人词条ID
     * @return 是否执行成功
     */
    public boolean initEngine(MscParam param, String server) {
        if(null != this.handler){
            // One SyncParamTask is reused, and its param and server are replaced before each run.
            if(null == this.syncTask)
                this.syncTask = new SyncParamTask(this);
            
            this.syncTask.setParam(param);
            this.syncTask.setServer(server);
            
            // Blocks until the task has run on the handler thread. A null result, like a missing
            // handler, gives false.
            Boolean ret = (Boolean) SpeechHelper.syncExecuteOnHnadlerThread(this.handler, this.syncTask);
            if(null != ret){
                return ret.booleanValue();
            }
        }
        
        return false;
    }
    
    /**
     * 通知识别服务端语音数据请求完成
     */
    public void sendAudioEnd(){
        if(null != this.handler){
            this.handler.sendEmptyMessage(8);
        }
    }

    /**
     * 终止语音识别会话
     */
    public void abort() {
        if(null != this.handler){
            this.handler.sendMessage(this.handler.obtainMessage(9, "AppAbort"));
        }
    }

    /**
     * 向后台服务发送一个操作命令
     * @param cmdText 操作命令
     */
    public void sendCommandText(String cmdText) {
        if(null != this.handler){
            this.handler.sendMessage(this.handler.obtainMessage(9, cmdText));
        }
    }

    /**
     * 更新语法文件
     * 
     * @param data
     *            语法文件数据
     * @return 是否执行成功
     */
    public boolean updateGrammar(String[] data) {
        if(this.isEngineReady()){
            // Readiness is checked on the handler thread first. The state is then rechecked under
            // LOCK, so the engine is called only while the state is not UNINIT.
            synchronized(LOCK) {
                if(this.getState() != RecognizerState2.UNINIT) {
                    return this.engine.updateGrammar(data);
                }
            }
        }
        
        return false;
    }

    /**
     * 更新语法文件，包括帐号
     * 
     * @param account
     *            帐号
     * @param data
     *            语法文件数据
     * @return 是否执行成功
     */
    public boolean updateGrammarWithId(String account, String[] data) {
        if(this.isEngineReady()){
            synchronized(LOCK) {
                if(this.getState() != RecognizerState2.UNINIT) {
                    return this.engine.updateGrammarWithId(account, data);
                }
            }
        }
        
        return false;
    }

    /**
     * 设置热词列表
     * 
     * @param url
     *            热词列表的路径
     * @return 是否执行成功
     */
    public boolean setLexicon(String url) {
        if(this.isEngineReady()){
            synchronized(LOCK) {
                if(this.getState() != RecognizerState2.UNINIT) {
                    return this.engine.setLexicon(url);
                }
            }
        }
        
        return false;
    }

    /**
     * 停止语音识别会话
     * 
     * @return 是否执行成功
     */
    public boolean stopSession() {
        if(this.isEngineReady()){
            synchronized(LOCK) {
                if(this.getState() != RecognizerState2.UNINIT) {
                    return this.engine.stopSession();
                }
            }
        }
        
        return false;
    }
    
    private boolean isEngineReady(){
        if(null != this.handler){
            // A fresh IsReadyTask runs synchronously on the handler thread on every call.
            Boolean ret = (Boolean) SpeechHelper.syncExecuteOnHnadlerThread(this.handler, new IsReadyTask(this));
            if(null != ret){
                return ret.booleanValue();
            }
        }
            
        return false;
    }

    /**
     * 传入采样到的PCM音频数据。会话必须要开始之后，这个方法才有效
     * 
     * @param data
     *            采样到的PCM音频数据
     * @param size
     *            数据长度
     * @see #startSession(String, int)
     */
    public void writeAudio(byte[] data, int size) {
        if(null != this.handler){
            // The array itself is queued, with size in arg1, and is not copied here. Refilling the
            // buffer before the handler reads it therefore changes the queued audio.
            this.handler.sendMessage(this.handler.obtainMessage(3, size, 0, data));
        }
    }

    public RecognizerState2 getState() {
        return this.state;
    }

    public void setState(RecognizerState2 state) {
        this.state = state;
    }

    public SpeechEngine2 getEngine() {
        return this.engine;
    }

    public SpeechCallback getListener() {
        return this.listener;
    }
    
    /**
     * 发送录音结束消息
     */
    public void sendRecordEnd(){
        if(null != this.handler){
            this.handler.sendEmptyMessage(19);
        }
    }

    void onStusCb(char[] sessionId, int event, int status, int exdata, byte[] data) {
        if(Logging.isDebugLogging()) {
            Logging.d("MscRecognizer", "onStusCb type = " + event + ", status = " + status);
        }

        // Callbacks for any other session, or without a session id, are ignored.
        if(sessionId != null && String.valueOf(sessionId).equals(this.engine.getSessionId())) {
            // Timeout-check event: the first one only sends the maybe-timeout notice through
            // isRecording, which EventBridge uses to restart the silence timer. Later ones report
            // 800004 once the count times the interval reaches timeoutMs.
            if(100000 == event) {
                ++this.timeoutCount;
                if(this.waitingMaybeTimeOut) {
                    this.waitingMaybeTimeOut = false;
                    this.lastMessage = "onAsrEnd.getResult maybetimeout";
                    MscLog.appendLog(this.lastMessage);

                    if(this.listener != null) {
                        listener.isRecording();
                    }
                } else if(this.timeoutCount * this.checkIntervalMs >= this.timeoutMs) {
                    this.lastMessage = "onAsrEnd.getResult timeout";
                    MscLog.appendLog(this.lastMessage);

                    if(listener != null) {
                        listener.onStatus(800004);
                    }
                }
            } else if(4 == event) {
                // This event also marks the network slow and sends the maybe-timeout notice.
                // Clearing the flag makes the next check event count toward the timeout.
                this.waitingMaybeTimeOut = false;
                this.recorder.markNetSlow();
                this.lastMessage = "onAsrEnd.getResult maybetimeout";
                MscLog.appendLog(this.lastMessage);

                if(this.listener != null) {
                    this.listener.isRecording();
                }
            }
        }
    }

    public void onRsltCb(char[] sessionId, byte[] data, int length, int resultStatus) {
        if(Logging.isDebugLogging()) {
            Logging.d("MscRecognizer", "onRsltCb resultstatus = " + resultStatus);
        }

        if(sessionId != null && String.valueOf(sessionId).equals(this.engine.getSessionId())) {
            // Any result for this session restarts the timeout count.
            this.timeoutCount = 0;
            // The chunk is added to the engine before the status is handled, and handling the
            // status reads engine.getResult().
            this.engine.appendResult(data);
            if(this.handleResultStatus(resultStatus) == 5) {
                // The final result ends the session; the speech input hears its end by its id.
                if(this.listener != null) {
                    this.listener.onResult(String.valueOf(sessionId), null);
                }
            }

        }
    }

    void onErrCb(char[] sessionId, int errorCode, byte[] data) {
        if(Logging.isDebugLogging()) {
            Logging.d("MscRecognizer", "onErrCb errorcode = " + errorCode);
        }

        if(sessionId != null && String.valueOf(sessionId).equals(this.engine.getSessionId())) {
            if(this.listener != null) {
                // The engine's error code passes to the listener unchanged and is then logged.
                listener.onStatus(errorCode);
            }
            this.lastMessage = "onErrCb" + errorCode;
            MscLog.appendLog(this.lastMessage);
        }

    }

    /**
     * Status 0 sends a partial result, and 5 sends the final one and sets finished. Any other
     * status passes through without callbacks. The status is returned unchanged so that onRsltCb
     * can test it for 5.
     */
    public int handleResultStatus(int resultStatus) {
        switch(resultStatus) {
        case 0:

            this.waitingMaybeTimeOut = false;
            // Records on the session info when the first result showed.
            this.recorder.markFirstResultShow();

            if(this.listener != null) {
                listener.onAudioData(this.engine.getResult(), false);
            }
            break;
        case 5:

            this.waitingMaybeTimeOut = false;
            this.recorder.markLastResultShow();

            if(this.listener != null) {
                listener.onAudioData(this.engine.getResult(), true);
            }

            this.finished = true;
        }

        return resultStatus;
    }
    
    public void sendFirstAudioUp(int time){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(4, 2, time));
        }
    }
    
    public void sendLastAudioUp(int time){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(4, 3, time));
        }
    }
    
    public void sendSpeechBegin(){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(4, 4, 0));
        }
    }
    
    public void sendFlush(){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(4, 5, 0));
        }
    }
    
    public void sendPause(){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(4, 6, 0));
        }
    }
    
    public void sendResume(){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(4, 7, 0));
        }
    }
    
    public void sendLevel(int level){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(4, 8, level));
        }
    }
    
    public void sendAudioStart(){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(4, 9, 0));
        }
    }
    
    public void sendAudioStop(){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(4, 10, 0));
        }
    }
    
    /**
     * what 7 wraps the type and its three parameters in a RequestParams.
     */
    public void sendRequest(int type, int param1, int param2, int param3){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(7, new RequestParams(type, param1, param2, param3)));
        }
    }
    
    public void sendHint(String text){
        if(null != this.handler){
            // Text messages share what 5: arg1 picks the kind of text and obj holds the text
            // itself.
            handler.sendMessage(this.handler.obtainMessage(5, 1, 0, text));
        }
    }
    
    public void sendContext(String grid){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(5, 7, 0, grid));
        }
    }
    
    /**
     * 设置自动停止的开关
     * @param on 如果为true，则开启。否则，关闭。
     */
    public void setAutoStop(boolean on) {
        if(null != this.handler){
            this.handler.sendMessage(this.handler.obtainMessage(4, 18, (on? 1 : 0)));
        }
    }
    
    public void sendParam(String param){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(5, 2, 0, param));
        }
    }
    
    public void sendTextWithType(String text, int type){
        if(null != this.handler){
            // Here arg2 also carries the text's type.
            handler.sendMessage(this.handler.obtainMessage(5, 4, type, text));
        }
    }
    
    public void sendSlot(String slot){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(5, 3, 0, slot));
        }
    }
    
    public void sendTopic(String topic){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(5, 5, 0, topic));
        }
    }
    
    public void sendTrafficFlow(int voiceCount, int speechCount){
        if(null != this.handler){
            // what 6 carries the voice count in arg1 and the speech count in arg2.
            handler.sendMessage(this.handler.obtainMessage(6, voiceCount, speechCount));
        }
    }
    
    public void sendDomain(String domain){
        if(null != this.handler){
            // The domain goes with arg1 6 under what 5.
            handler.sendMessage(this.handler.obtainMessage(5, 6, 0, domain));
        }
    }
}
