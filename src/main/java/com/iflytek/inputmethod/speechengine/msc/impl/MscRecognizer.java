package com.iflytek.inputmethod.speechengine.msc.impl;

import android.content.Context;

import app.RecognizerHandler;
import app.IsReadyTask;
import app.RecognizerState2;
import app.SyncParamTask;
import app.SpeechEngine2;
import app.RequestParams;
import app.SessionInfo;
import app.SpeechCallback;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.logutil.MscLog;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.msc.impl.MscParam;

/**
 * MSC的封装类
 * 
 */
public class MscRecognizer {
    /**
     * One lock shared by every instance, so grammar, lexicon and stop calls never run together
     * even across recognizers.
     */
    private static final byte[] LOCK = new byte[0];
    private SpeechCallback listener = null;
    /**
     * With timeoutMs 5000 and checkIntervalMs 4000, the hard timeout fires on the second timeout
     * event (2 × 4000 ≥ 5000), not the first.
     */
    private int timeoutMs = 5000;
    private int checkIntervalMs = 4000;
    private int timeoutCount;
    private SessionInfo recorder;
    private SpeechEngine2 engine;
    private RecognizerState2 state = RecognizerState2.UNINIT;
    private RecognizerHandler handler;
    private boolean finished = false;
    /**
     * Starts true so the first timeout event only gives a "maybe timeout" warning; any result, or
     * event 4, clears it.
     */
    private boolean waitingMaybeTimeOut = true;
    private String sessionId = null;
    private String lastMessage = null;
    private int sampleRate = 16000;

    private SyncParamTask syncTask;

    private static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * 构造器
     * 
     * @param context
     *            {@link android.content.Context}
     * @param listener
     *            可以接收语音识别相关回调消息的监听器{@link SpeechCallback}
     */
    public MscRecognizer(Context context, SpeechCallback listener) {
        this.recorder=new SessionInfo(context, 0);
        this.engine = new SpeechEngine2(context);
        this.listener = listener;
    }
    
    /**
     * Nearly every setter below posts what 4 with a sub-code in arg1 and the value in arg2; the
     * sub-codes must stay distinct because the handler tells them apart only by arg1.
     */
    public void sendError(int error) {
        if(null != this.handler){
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
        // The handler is created lazily here, so every sender that checks for a null handler
        // silently drops its request until the first startSession.
        if(null == handler){
            handler = new RecognizerHandler(this);
        }
        
        // The session id goes in obj and the cookie in arg1.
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
        this.engine.a();
    }

    /**
     * 取消语音识别会话
     */
    public void notifyCancel() {
        this.engine.b();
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
        // Without a handler the call returns false at once and the sync task is never run.
        if(null != this.handler){
            if(null == this.syncTask)
                this.syncTask = new SyncParamTask(this);
            
            // Parameters are stored on the reused task before it runs, so a later call overwrites
            // the values of an earlier one.
            this.syncTask.a(param);
            this.syncTask.a(server);
            
            // Runs on the handler thread and waits for the result; a null result, such as no value
            // produced, counts as failure.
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
        // Readiness is checked on the handler thread first, then the state again under LOCK, so a
        // recognizer still UNINIT never reaches the engine.
        if(this.isEngineReady()){
            boolean updateGrammar;
            
            synchronized(LOCK) {
                if(this.getState() != RecognizerState2.UNINIT) {
                    updateGrammar = this.engine.a(data);
                    return updateGrammar;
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
            boolean updateGrammarWithId;
            
            synchronized(LOCK) {
                if(this.getState() != RecognizerState2.UNINIT) {
                    updateGrammarWithId = this.engine.a(account, data);
                    return updateGrammarWithId;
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
            boolean setLexicon;
            
            synchronized(LOCK) {
                if(this.getState() != RecognizerState2.UNINIT) {
                    setLexicon = this.engine.b(url);
                    return setLexicon;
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
            boolean stopSession;
            
            synchronized(LOCK) {
                if(this.getState() != RecognizerState2.UNINIT) {
                    stopSession = this.engine.d();
                    return stopSession;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Asks the handler thread, so the answer matches the state that thread works with; without a
     * handler the engine counts as not ready.
     */
    private boolean isEngineReady(){
        if(null != this.handler){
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
            // The array is passed by reference in the message, so the caller must not reuse the
            // buffer until the handler has consumed it.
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

    /**
     * Callbacks whose id does not match the engine's current session are ignored, so events from
     * an old session cannot touch the state of a new one.
     */
    void onStusCb(char[] sessionId, int event, int status, int exdata, byte[] data) {
        if(Logging.isDebugLogging()) {
            Logging.d("MscRecognizer", "onStusCb type = " + event + ", status = " + status);
        }

        if(sessionId != null && String.valueOf(sessionId).equals(this.engine.j())) {
            // Each event 100000 adds one to timeoutCount; the first one after a session start only
            // warns, and later ones report error 800004 once count × interval reaches timeoutMs.
            if(100000 == event) {
                ++this.timeoutCount;
                if(this.waitingMaybeTimeOut) {
                    this.waitingMaybeTimeOut = false;
                    this.lastMessage = "onAsrEnd.getResult maybetimeout";
                    MscLog.appendLog(this.lastMessage);

                    if(this.listener != null) {
                        // The listener's return value is not used here; the call only tells the
                        // client that a timeout may be near.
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

    void onRsltCb(char[] sessionId, byte[] data, int length, int resultStatus) {
        if(Logging.isDebugLogging()) {
            Logging.d("MscRecognizer", "onRsltCb resultstatus = " + resultStatus);
        }

        if(sessionId != null && String.valueOf(sessionId).equals(this.engine.j())) {
            // Any result resets the timeout count, so the hard timeout only counts silence since
            // the last result.
            this.timeoutCount = 0;
            this.engine.a(data);
            if(this.handleResultStatus(resultStatus) == 5) {
                ;
            }

        }
    }

    void onErrCb(char[] sessionId, int errorCode, byte[] data) {
        if(Logging.isDebugLogging()) {
            Logging.d("MscRecognizer", "onErrCb errorcode = " + errorCode);
        }

        if(sessionId != null && String.valueOf(sessionId).equals(this.engine.j())) {
            if(this.listener != null) {
                listener.onStatus(errorCode);
            }
            this.lastMessage = "onErrCb" + errorCode;
            MscLog.appendLog(this.lastMessage);
        }

    }

    /**
     * Status 0 delivers a partial result and status 5 the final one, after which the session is
     * marked finished; other statuses pass through with no effect, and the value is returned
     * unchanged.
     */
    public int handleResultStatus(int resultStatus) {
        switch(resultStatus) {
        case 0:

            this.waitingMaybeTimeOut = false;
            this.recorder.markFirstResultShow();

            if(this.listener != null) {
                listener.onAudioData(this.engine.i(), false);
            }
            break;
        case 5:

            this.waitingMaybeTimeOut = false;
            this.recorder.markLastResultShow();

            if(this.listener != null) {
                listener.onAudioData(this.engine.i(), true);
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
     * Request parameters are packed in one object because a message holds only two int arguments.
     */
    public void sendRequest(int type, int param1, int param2, int param3){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(7, new RequestParams(type, param1, param2, param3)));
        }
    }
    
    public void sendHint(String text){
        if(null != this.handler){
            // Text setters post what 5 with a sub-code in arg1 and the string in obj.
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
            // Both counts ride in arg1 and arg2 of message 6.
            handler.sendMessage(this.handler.obtainMessage(6, voiceCount, speechCount));
        }
    }
    
    public void sendDomain(String domain){
        if(null != this.handler){
            handler.sendMessage(this.handler.obtainMessage(5, 6, 0, domain));
        }
    }
}
