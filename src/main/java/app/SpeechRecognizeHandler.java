/*
 * Runs speech recognition steps on a handler, one step per integer message code. These steps start
 * sessions, feed recorded audio to an online recognizer and an offline aitalk recognizer, end the
 * audio, retry, abort and deliver results. Every step reads and writes fields of the shared
 * AsrInputImpl (endState, retryCount, pendingStart, enabled, sessionEnded, audioBuffer), so their
 * values carry the session from one message to the next. Each audio chunk is also kept in
 * audioBuffer, so a failed online session can be replayed into the other recognizer. Results and
 * errors go back as callbackEngine messages, and timeouts are posted on processHandler.
 */
package app;

import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.depend.datacollect.logutil.MscLog;
import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;
import com.iflytek.inputmethod.speech.api.entity.AsrResult;
import com.iflytek.inputmethod.speech.api.entity.SemanticResult.SemanticItem;
import com.iflytek.inputmethod.speech.api.entity.SmsResult;
import com.iflytek.msc.impl.MscParam;
import com.iflytek.sdk.thread.handler.AsyncHandler;
import com.iflytek.vad.VadFileLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches recognition messages and decides, through retryCount, whether the online or the
 * aitalk recognizer supplies the result. Once one engine's result is accepted, the other engine is
 * aborted or stopped.
 */
public class SpeechRecognizeHandler extends AsyncHandler {
    /**
     * Holds all session state and collaborators; this handler keeps no fields of its own besides
     * this reference.
     */
    final AsrInputImpl asrInput;

    SpeechRecognizeHandler(AsrInputImpl asrInput) {
        super("net_engine", 0);
        this.asrInput = asrInput;
    }

    @Override
    public void handleMessage(Message message) {
        if (Logging.isDebugLogging()) {
            Logging.d("IME_AsrInputImpl", "Message: " + message);
        }
        // The meaning of arg1, arg2 and obj depends on the code, so each case casts obj to the
        // type its sender put there.
        switch (message.what) {
            case 16:
                // Code 16 clears the per-session flags and empties audioBuffer before the first
                // data is sent, then stamps the first-data time.
                resetState();
                if (asrInput.sessionLog != null) {
                    asrInput.sessionLog.setAddFirstDataToMsc(System.currentTimeMillis());
                }

                break;

            case 17: {
                // pendingStart is set by audio end, stop and abort, so any chunk arriving after
                // those is dropped without being buffered or sent.
                if (asrInput.pendingStart) {
                    if (Logging.isDebugLogging()) {
                        Logging.d("IME_AsrInputImpl", "speech stopped");
                    }

                    return;
                }

                byte data[] = (byte[]) message.obj;
                // arg1 arrives in handleAudioData as nSampleRate and is passed unchanged as the
                // second writeAudio argument to the online recognizer; the aitalk path uses
                // data.length instead.
                int length = message.arg1;
                handleAudioData(data, length);
                break;
            }

            case 18:
                // handleAudioEnd also sets pendingStart, so repeated audio-end messages after the
                // first are ignored here.
                if (!asrInput.pendingStart) {
                    asrInput.pendingStart = true;
                    handleAudioEnd();
                }

                break;

            case 19:
                // Code 19 aborts with arg1 as the error code stored in asrInput.errorCode.
                abortRecognize("AppAbort", message.arg1);
                break;

            case 20:
                // recycle runs before the abort; a nonzero arg1 makes handleUserAbort stamp the
                // cancel time.
                asrInput.recycle();
                handleUserAbort(message.arg1 != 0);
                break;

            case 21:
                // arg1 picks the engine for replay: 1 replays into aitalk, any other value replays
                // into the online recognizer.
                retryRecognize(message.arg1);
                break;

            case 23:
                // Aborts only the online recognizer, leaving the flags, recorder and aitalk as
                // they are, unlike abortRecognize.
                if (asrInput.recognizer != null) {
                    asrInput.recognizer.abort("AppAbort");
                }

                break;

            case 24:
                // aitalk is stopped only once it has been fed (sessionEnded) and is initialized.
                if (asrInput.sessionEnded && asrInput.isAitalkInited()) {
                    asrInput.aitalkRecognizer.stop();
                }

                break;

            case 25: {
                // Code 25 is the 8000 ms timer posted by handleAudioEnd. abortRecognize stores
                // 801013 in asrInput.errorCode, so the message 1 sent next carries 801013 as arg1.
                abortRecognize("AppAbort", 801013);
                asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                        1, asrInput.errorCode, -1));
                break;
            }

            case 26:
                // Passing true sets sessionMode to 0 in retryAitalkRecognize.
                retryAitalkRecognize(true);
                break;

            case 27:
                // Replays the buffered audio into aitalk; see handleRetryAitalkStart.
                handleRetryAitalkStart();
                break;

            case 29:
                restartRecording();
                break;

            case 30:
                handleSpeechStopped(message.arg1 != 0);
                break;

            case 31:
                handleRecorderOpened(message.arg1);
                break;

            case 32:
                handleRecorderClosed(message.arg1);
                break;

            case 33:
                handleFirstAudio();
                break;

            case 34:
                // Codes 34 and 43 both run onResultTimeOut; 43 is the 3000 ms timer posted by
                // handleAudioEnd.
                onResultTimeOut();
                break;

            case 35: {
                // arg1 names the engine: 1 is online, with a nonzero arg2 meaning the final chunk;
                // 2 is aitalk, with arg2 as its status. Any other arg1 is ignored.
                if (message.arg1 == 1) {
                    handleMscResult((byte[]) message.obj, message.arg2 != 0);
                } else if (message.arg1 == 2) {
                    handleAitalkResult((List<AitalkResult>) message.obj, message.arg2);
                }

                break;
            }

            case 36: {
                // Same engine selection as code 35, with arg2 as the engine's error code.
                if (message.arg1 == 1) {
                    handleMscError(message.arg2);
                } else if (message.arg1 == 2) {
                    handleAitalkError(message.arg2);
                }

                break;
            }

            case 37:
                notifyStatus(message.arg1);
                break;

            case 38:
                handleInit(message.arg1, (String) message.obj);
                break;

            case 39:
                restartSession();
                break;

            case 40:
                onSessionBegin();
                break;

            case 41:
                notifyAbort((String) message.obj);
                break;

            case 42:
                // VAD check values reach the online recognizer only; the check time is logged in
                // either mode.
                if (asrInput.isOnlineMode() && asrInput.recognizer != null) {
                    asrInput.recognizer.onVadCheck(message.arg1);
                }

                if (asrInput.sessionLog != null) {
                    asrInput.sessionLog.setVadCheckTime(System.currentTimeMillis());
                }

                break;

            case 43:
                onResultTimeOut();
                break;

            case 44:
                asrInput.handleEmptyResult((String) message.obj);
                break;

            default:
                break;
        }
    }

    /**
     * Drops every queued message and callback on this handler, including audio chunks not yet
     * handled.
     */
    public void cancelAll() {
        super.removeCallbacksAndMessages(null);
    }

    public void reset() {
        super.removeCallbacksAndMessages(null);
    }

    /**
     * Tells the speech context a session began, stamps the time and logs event "1001" with value
     * 1.
     */
    private void onSessionBegin() {
        if (asrInput.speechContext != null)
            asrInput.speechContext.onSessionBegin();

        if (asrInput.sessionLog != null) {
            asrInput.sessionLog.setSessionBeginTime(System.currentTimeMillis());
        }

        asrInput.logEvent("1001", 1);
    }

    private void notifyAbort(String reason) {
        // The error code is copied into the session log before collectSpeechLog, so the collected
        // log carries it.
        if (asrInput.sessionLog != null)
            asrInput.sessionLog.setErrorCode(asrInput.errorCode);

        asrInput.collectSpeechLog(reason, true);
        if (asrInput.callbackEngine != null) {
            // Message 15 carries abortMode in arg1 and the reason string in obj.
            asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                    15, asrInput.abortMode, 0, reason));
        }
    }

    private void restartSession() {
        // A fresh speech log is prepared first, then mode 0 replays the buffered audio into the
        // online recognizer.
        asrInput.prepareSpeechLog();
        retryRecognize(0);
    }

    private void retryRecognize(int asrMode) {
        // Error state is cleared so the retried session does not report the old failure.
        asrInput.errorCode = 0;
        asrInput.errorDetail = null;
        // retryCount goes back to 0; handleMscError sets it to 1 right after this call returns.
        asrInput.retryCount = 0;
        // enabled works as the stop flag tested by both replay loops, so it must be false or the
        // replay would end at its first chunk.
        asrInput.enabled = false;
        if (Logging.isDebugLogging()) {
            Logging.d("IME_AsrInputImpl", "MSG_PROCESS_RETRY: asrMode = " + asrMode);
        }
        // Mode 1 replays into aitalk and records stat "1399"; any other mode replays into the
        // online recognizer.
        if (asrMode == 1) {
            retryAitalkRecognize(false);
            if (asrInput.speechEnv != null) {
                asrInput.speechEnv.collectStat("1399", 1);
            }
        } else {
            retryMscRecognize();
        }

        // Starts a new MscLog entry named with the current time for the retried attempt.
        MscLog.startLog("retrySpeechRecognize" + System.currentTimeMillis());
    }

    private void retryMscRecognize() {
        // Replay needs buffered audio and an online recognizer; otherwise error 801018 is sent as
        // message 1.
        if (asrInput.audioBuffer != null && !asrInput.audioBuffer.isEmpty() && asrInput.recognizer != null) {
            asrInput.sessionMode = 1;
            String asrType = asrInput.asrType.toString();
            // Builds the session parameters from the current asrType and sampleRate, with no
            // pending text; the boolean returned tells whether the session started.
            boolean pendingFinish = asrInput.recognizer.startRecognize(new MscParam(
                    asrType, asrInput.sampleRate, asrInput.isSessionFlagEnabled(), null), asrType
            );

            if (pendingFinish) {
                // endState 1 marks a running session, so a later audio-end message can move it to
                // 2.
                asrInput.endState = 1;

                // The size is read once before the loop, so the loop covers the chunks buffered
                // when the replay began.
                int count = asrInput.audioBuffer.size();
                for (int i = 0; i < count; i++) {
                    // If enabled is set, the loop returns without calling endAudio.
                    if (asrInput.enabled) {
                        return;
                    }

                    byte[] buffer = asrInput.audioBuffer.get(i);

                    asrInput.recognizer.writeAudio(buffer, buffer.length);
                }

                // The buffered audio is already complete, so the audio is ended right after
                // replay.
                asrInput.recognizer.endAudio();
            }
        } else {
            MscLog.appendLog("retryMscRecognize no data" + System.currentTimeMillis());
            asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                    1, 801018, 0));
        }

    }

    /**
     * 重试aitalk识别
     */
    private void retryAitalkRecognize(boolean isOnlineMode) {
        if (Logging.isDebugLogging()) {
            Logging.d("MscLog", "handleRetryAitalkRecognize mStopRetry = " + asrInput.enabled);
        }

        // Nothing starts once enabled is set by a stop or abort. sessionMode becomes 0 when called
        // from code 26 (true) and 1 when called from retryRecognize (false).
        if (!asrInput.enabled) {
            if (isOnlineMode) {
                asrInput.sessionMode = 0;
            } else {
                asrInput.sessionMode = 1;
            }

            // Marks the session as running so that audio end moves it on to state 2.
            asrInput.endState = 1;

            // Buffered audio is not written here; message 27 (handleRetryAitalkStart) does that.
            // If aitalk is not initialized, only createAitalkRecognize runs.
            if (asrInput.isAitalkInited()) {
                // Uses the context's grammar file, or "sms.irf" when there is no speech context.
                asrInput.aitalkRecognizer.startRecognize(asrInput.aitalkCallback,
                        asrInput.speechContext != null ? asrInput.speechContext.getGrammarFile() : "sms.irf");
            } else {
                asrInput.createAitalkRecognize(asrInput.aitalkListener);
            }
        }
    }

    private void restartRecording() {
        // Clears the session flags, then treats the recording as begun by this handler, which
        // resets the session log timings.
        resetState();
        onRecordBegin(true);
    }

    /**
     * endState 0 (nothing started) or 3 starts a session on this chunk; with endState 1 or 2 the
     * chunk is written directly. For example, the first chunk after init begins a session, and the
     * next chunks, with endState now 1, go straight to the recognizer.
     */
    private void handleAudioData(byte[] data, int nSampleRate) {
        if (data != null) {
            VadFileLog.writeVadSent(data);

            boolean sessionStarted = true;
            if (asrInput.endState == 3 || asrInput.endState == 0) {
                sessionStarted = beginSession();
                // The buffer restarts with this chunk, so a later replay begins with the current
                // session's audio.
                asrInput.audioBuffer.clear();
            }

            // If beginSession failed, the chunk is sent nowhere but is still buffered below.
            if (sessionStarted) {
                if (asrInput.isOnlineMode() && asrInput.recognizer != null) {
                    asrInput.recognizer.addAudioLength(data.length);

                    asrInput.recognizer.writeAudio(data, nSampleRate);
                }

                // aitalk receives live audio only after handleRetryAitalkStart has set
                // sessionEnded and replayed the earlier chunks.
                if (asrInput.aitalkRecognizer != null && asrInput.sessionEnded)
                    asrInput.aitalkRecognizer.writeAudio(data, data.length);

                if (asrInput.sessionLog != null) {
                    asrInput.sessionLog.setAddDataToMscTime(System.currentTimeMillis());
                }
            }

            // Every non-null chunk is buffered, whether or not it was sent, so a retry can replay
            // the whole recording.
            asrInput.audioBuffer.add(data);
        }
    }

    private void handleRetryAitalkStart() {
        // Set before the replay, so chunks arriving after it are also written live to aitalk by
        // handleAudioData.
        asrInput.sessionEnded = true;

        if (asrInput.audioBuffer != null && !asrInput.audioBuffer.isEmpty() && asrInput.aitalkRecognizer != null) {
            int size = asrInput.audioBuffer.size();
            if (Logging.isDebugLogging()) {
                Logging.d("MscLog", "handleRetryAitalkRecognizeStart size = " + size);
            }

            for (int i = 0; i < size; i++) {
                if (asrInput.enabled) {
                    return;
                }

                byte buffer[] = asrInput.audioBuffer.get(i);

                // A writeAudio return of 4 stops the replay early; the code then still goes on to
                // the end-audio check below.
                if (asrInput.aitalkRecognizer.writeAudio(buffer, buffer.length) == 4) {
                    break;
                }
            }

            // The audio is ended here only if recording has already ended. Otherwise
            // handleAudioEnd ends it later. A nonzero endAudio result aborts with 800011 and sends
            // message 1 with arg2 1.
            if (asrInput.pendingStart && asrInput.aitalkRecognizer.endAudio() != 0) {
                MscLog.appendLog("handleRetryAitalkRecognize aitalk err");
                abortRecognize("AppAbort", 800011);
                asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                        1, 800011, 1));
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d("MscLog", "handleRetryAitalkRecognizeStart mRecordDatas null");
            }
        }
    }

    private void handleAudioEnd() {
        MscLog.appendLog("handleAudioDataEnd");
        // The user-stop mark reaches the online recognizer before endAudio is called below.
        if (asrInput.userStopped && asrInput.isOnlineMode() && asrInput.recognizer != null) {
            asrInput.recognizer.setUserStop(1);
        }

        // Blocks any later chunk in code 17 from being buffered or sent.
        asrInput.pendingStart = true;

        // Only a running session (endState 1) is ended. Moving it to 2 means a second audio end
        // takes the else branch.
        if (asrInput.endState == 1) {
            asrInput.endState = 2;

            if (asrInput.sessionLog != null) {
                long stopRecordingTime = System.currentTimeMillis();
                asrInput.sessionLog.setRecordEnd(stopRecordingTime);
                asrInput.sessionLog.setAddDataToMscTime(stopRecordingTime);
            }

            if (asrInput.isOnlineMode() && asrInput.recognizer != null) {
                asrInput.recognizer.endAudio();
                asrInput.recognizer.setRecordInfo(0, 0, 0, 0);
            }

            if (asrInput.processHandler != null) {
                // Old timers are removed first, so at most one message 25 and one message 43 come
                // from this method.
                asrInput.processHandler.removeMessages(25);
                asrInput.processHandler.removeMessages(43);

                // 结束录音，启动超时计时器
                if (!asrInput.isLongSpeechMode() && (asrInput.retryCount != 2 || !asrInput.speechFlag)) {
                    asrInput.processHandler.sendEmptyMessageDelayed(25, 8000L);
                } else {
                    asrInput.processHandler.sendEmptyMessageDelayed(25, 8000L);
                }

                // With both engines active, message 43 fires after 3000 ms. onResultTimeOut then
                // sends message 11 if no result has come yet.
                if (asrInput.isOfflineMode() && asrInput.isOnlineMode()) {
                    // 监听听写返回结果超时
                    asrInput.processHandler.sendEmptyMessageDelayed(43, 3000L);
                }
            }

            // aitalk's audio is ended here only if it was being fed live.
            if (asrInput.isOfflineMode() && asrInput.sessionEnded && asrInput.isAitalkInited()) {
                asrInput.aitalkRecognizer.endAudio();
            }

            if (asrInput.callbackEngine != null) {
                // Message 2 reports the end of audio, with arg1 1 when the user stopped.
                asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                        2, (asrInput.userStopped ? 1 : 0), 0));
            }
        } else {
            // No running session: if no session ever began (endState 0) outside long speech mode,
            // error 801021 is reported. In any other case, for example endState 2, message 15 with
            // abortMode is sent.
            if (!asrInput.isLongSpeechMode() && asrInput.endState == 0) {
                if (asrInput.callbackEngine != null) {
                    asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                            1, 801021, -1));
                }
            } else {
                if (asrInput.callbackEngine != null) {
                    asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                            15, asrInput.abortMode, 0));
                }
            }
        }
    }

    private void handleSpeechStopped(boolean userStopped) {
        // Same flags as abortRecognize: later chunks are dropped and replay loops stop.
        asrInput.pendingStart = true;
        asrInput.enabled = true;
        MscLog.appendLog("handleSpeechRecognizeStopped");
        if (asrInput.isOnlineMode() && asrInput.recognizer != null) {
            asrInput.recognizer.stop();
        }

        if (asrInput.isOfflineMode() && asrInput.sessionEnded && asrInput.isAitalkInited()) {
            asrInput.aitalkRecognizer.stop();

            // When aitalk was being fed and is stopped, message 15 is sent unless asrMode is 2.
            if (asrInput.callbackEngine != null
                    && asrInput.asrMode != 2) {
                asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                        15, asrInput.abortMode, 0));
            }
        }

        VadFileLog.close();

        // In long speech mode without a user stop, the recorder is kept, so recording can go on.
        // Otherwise a stop is posted after 10000 ms and the recorder is released with false,
        // whereas abortRecognize passes true.
        if (userStopped || !asrInput.isLongSpeechMode()) {
            asrInput.postStopDelayed(10000);
            if (asrInput.recordController != null) {
                asrInput.recordController.release(false);
            }

        }
    }

    private void handleRecorderOpened(int actualSampleRate) {
        // Resets the session flags before storing the rate, so the recorder's first chunk finds a
        // cleared buffer.
        resetState();
        // The rate the recorder actually opened with is what MscParam and the VAD log use from
        // here on.
        asrInput.sampleRate = actualSampleRate;

        if (asrInput.isOnlineMode() && asrInput.recognizer != null) {
            asrInput.recognizer.onRecorderStart();
            asrInput.recognizer.onRecorderReady();
        }

        VadFileLog.open(asrInput.sampleRate);
        long currentTime = System.currentTimeMillis();
        MscLog.appendLog("handleRecorderOpened" + currentTime);

        if (asrInput.sessionLog != null) {
            asrInput.sessionLog.setRecordStart(currentTime);
            asrInput.sessionLog.setRecorderOpenSuccess(currentTime);
        }
    }

    /**
     * The recording length is added to the context and logged as event "1002" only when millis is
     * positive.
     */
    private void handleRecorderClosed(int millis) {
        if (asrInput.isOnlineMode() && asrInput.recognizer != null) {
            asrInput.recognizer.onRecorderClosed();
        }

        long currentTime = System.currentTimeMillis();
        if (asrInput.sessionLog != null) {
            asrInput.sessionLog.setRecordEnd(currentTime);
        }

        // 记录录音时间
        if (millis > 0) {
            if (asrInput.speechContext != null)
                asrInput.speechContext.addRecordTime(millis);

            asrInput.logEvent("1002", millis);
        }

    }

    private void handleFirstAudio() {
        // Reports the first audio to the online recognizer and stamps its time in the session log.
        if (asrInput.isOnlineMode() && asrInput.recognizer != null) {
            asrInput.recognizer.onFirstAudio();
        }

        if (asrInput.sessionLog != null) {
            asrInput.sessionLog.setFirstAudioDataTime(System.currentTimeMillis());
        }
    }

    private void onResultTimeOut() {
        if (Logging.isDebugLogging()) {
            Logging.d("MscLog", "onGetResultMaybeTimeOut");
        }

        // Acts only in offline mode and only while retryCount is 0, meaning no engine has given a
        // result and no retry has begun. Then message 11 is sent.
        if (asrInput.isOfflineMode()) {
            if (Logging.isDebugLogging()) {
                Logging.d("MscLog", "onGetResultMaybeTimeOut mResultType = " + asrInput.retryCount);
            }
            if (asrInput.retryCount == 0) {
                asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(11));
            }

        }
    }

    private void handleMscResult(byte[] buffer, boolean isOver) {
        if (Logging.isDebugLogging()) {
            Logging.d("MscLog", "handleOnMscResult msc mAsrType = " + asrInput.asrType + ", isOver = " + isOver + ", mResultType = " + asrInput.retryCount);
        }

        // retryCount 3 means an aitalk result was already accepted, so the online session is
        // aborted and this result is dropped.
        if (asrInput.retryCount == 3 && asrInput.recognizer != null) {
            asrInput.recognizer.abort("AppAbort");
        } else {
            // Marks the online engine as the winner; handleAitalkResult then stops aitalk and
            // drops its results.
            asrInput.retryCount = 2;
            // speechFlag is set again below only if this chunk carries a semantic result;
            // handleAudioEnd reads it when choosing the timer.
            asrInput.speechFlag = false;

            // asrType picks the parser and message: the SMS-like types send SmsResult as message
            // 6, url sends AsrResult as message 5, and keyword sends whichever type the parser
            // returned. Other types send nothing, but a final chunk is still handled below.
            switch (asrInput.asrType) {
                case whisper:
                case sms:
                case contact:
                case other:
                case graydouble: {
                    SmsResult result = MscResultParser.parseSmsResult(buffer, isOver, asrInput.progressiveRequested,
                            asrInput.language, asrInput.speechContext != null ?
                                    asrInput.speechContext.getExtraInfo() : null);
                    if (result != null) {
                        if (result.semResult != null) {
                            asrInput.speechFlag = true;
                        }

                        // Only a non-empty sentence counts as a received result for logging and
                        // the recognizer.
                        if (!TextUtils.isEmpty(result.sSentence)) {
                            asrInput.logEvent("1003", result.sSentence.length());
                            if (asrInput.recognizer != null) {
                                asrInput.recognizer.onResultReceived();
                            }

                            if (asrInput.sessionLog != null)
                                asrInput.sessionLog.addResultCount(result.sSentence.length());
                        }

                        if (result.semResult != null && asrInput.speechContext != null) {
                            List<SemanticItem> items = result.semResult.getActions();
                            // A single semantic action 4 becomes action 3 spanning the whole
                            // editor text. For example, editor text "hello" gives startPosition 0,
                            // endPosition 5 and originText "hello". item.text is overwritten even
                            // when the editor text is empty, and then the action stays 4.
                            if (items != null && items.size() == 1
                                    && items.get(0).action == 4) {
                                SemanticItem item = items.get(0);
                                item.text = asrInput.speechContext.getEditorText(false);
                                if (!TextUtils.isEmpty(item.text)) {
                                    item.action = 3;
                                    item.startPosition = 0;
                                    item.endPosition = item.text.length();
                                    result.semResult.originText = item.text;
                                }
                            }
                        }

                        // arg1 is 1 for the final chunk, 0 for a partial one.
                        asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                                6, (isOver ? 1 : 0), 0, result));
                    }

                    break;
                }

                case url:{
                    AsrResult result = MscResultParser.parseAsrResult(buffer, isOver);
                    if (result != null) {
                        // Logging uses the length of the first keyword of the first result, so the
                        // list and its keyword array must both be non-empty.
                        if (result.result != null && result.result.size() != 0
                                && result.result.get(0).aKeyWord != null
                                && result.result.get(0).aKeyWord.length != 0) {
                            asrInput.logEvent("1003", result.result.get(0).aKeyWord[0].length());
                            if (asrInput.recognizer != null) {
                                asrInput.recognizer.onResultReceived();
                            }
                            if (asrInput.sessionLog != null)
                                asrInput.sessionLog.addResultCount(result.result.get(0).aKeyWord[0].length());
                        }

                        asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                                5, (isOver ? 1 : 0), 0, result));
                    }
                    break;
                }

                case keyword: {
                    // The keyword parser can return either an SmsResult or an AsrResult; each is
                    // handled like the matching case above.
                    final Object o = MscResultParser.parseKeywordResult(buffer, isOver,
                            asrInput.language, asrInput.speechContext != null ?
                                    asrInput.speechContext.getExtraInfo() : null);
                    if (o != null) {
                        if (o instanceof SmsResult) {
                            SmsResult result = (SmsResult) o;
                            if (result.semResult != null) {
                                asrInput.speechFlag = true;
                            }

                            if (!TextUtils.isEmpty(result.sSentence)) {
                                asrInput.logEvent("1003", result.sSentence.length());
                                if (asrInput.recognizer != null) {
                                    asrInput.recognizer.onResultReceived();
                                }

                                if (asrInput.sessionLog != null)
                                    asrInput.sessionLog.addResultCount(result.sSentence.length());
                            }

                            if (result.semResult != null && asrInput.speechContext != null) {
                                List<SemanticItem> items = result.semResult.getActions();
                                if (items != null && items.size() == 1
                                        && items.get(0).action == 4) {
                                    SemanticItem item = items.get(0);
                                    item.text = asrInput.speechContext.getEditorText(false);
                                    if (!TextUtils.isEmpty(item.text)) {
                                        item.action = 3;
                                        item.startPosition = 0;
                                        item.endPosition = item.text.length();
                                        result.semResult.originText = item.text;
                                    }
                                }
                            }

                            asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                                    6, (isOver ? 1 : 0), 0, result));
                        } else if (o instanceof AsrResult) {
                            AsrResult result = (AsrResult) o;
                            if (result.result != null && result.result.size() != 0
                                    && result.result.get(0).aKeyWord != null
                                    && result.result.get(0).aKeyWord.length != 0) {
                                asrInput.logEvent("1003", result.result.get(0).aKeyWord[0].length());
                                if (asrInput.recognizer != null) {
                                    asrInput.recognizer.onResultReceived();
                                }
                                if (asrInput.sessionLog != null)
                                    asrInput.sessionLog.addResultCount(result.result.get(0).aKeyWord[0].length());
                            }

                            asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                                    5, (isOver ? 1 : 0), 0, result));
                        }
                    }

                    break;
                }

                default:
                    break;
            }

            // The final chunk ends the session: the recorder is told, the input is recycled, and
            // both engines are stopped.
            if (isOver) {
                if (asrInput.recordController != null) {
                    asrInput.recordController.onResultEnd();
                }

                asrInput.recycle();
                handleSpeechStopped(asrInput.userStopped);
            }

            // The result time is stamped for every accepted chunk, partial ones included.
            if (asrInput.sessionLog != null) {
                asrInput.sessionLog.setSpeechResultTime(System.currentTimeMillis());
            }
        }
    }

    private void handleAitalkResult(List<AitalkResult> result, int status) {
        if (Logging.isDebugLogging()) {
            Logging.d("MscLog", "handleOnAitalkResult aitalk mAsrType = " + asrInput.asrType + ", mResultType = " + asrInput.retryCount);
        }

        // retryCount 2 means the online engine already won, so aitalk is stopped and its result is
        // dropped.
        if (asrInput.retryCount == 2) {
            if (asrInput.sessionEnded && asrInput.isAitalkInited()) {
                asrInput.aitalkRecognizer.stop();

            }

        } else {
            // Marks aitalk as the winner; later online results then abort the online session in
            // handleMscResult.
            asrInput.retryCount = 3;
            if (asrInput.sessionLog != null) {
                asrInput.sessionLog.setSpeechResultTime(System.currentTimeMillis());

                // The list is cast to ArrayList, so the sender must pass one or the cast throws.
                String resultString = AitalkUtils.extractResultText((ArrayList<AitalkResult>) result);

                if (!TextUtils.isEmpty(resultString)) {
                    asrInput.sessionLog.addResultCount(resultString.length());
                }
            }

            // Message 7 carries the aitalk status in arg1; status 2 also ends the session below.
            asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                    7, status, 0, result));

            if (status == 2) {
                if (asrInput.recordController != null) {
                    asrInput.recordController.onResultEnd();
                }

                asrInput.recycle();
                handleSpeechStopped(asrInput.userStopped);

                asrInput.collectSpeechLog(null, false);
            }
        }
    }

    private void handleMscError(int error) {
        if (Logging.isDebugLogging()) {
            Logging.d("MscLog", "msc error = " + error + ", mResultType = " + asrInput.retryCount);
        }

        // Replay into aitalk happens only in offline mode, for any error other than 10118, and
        // only with buffered audio. For example, error 10118 always aborts.
        boolean retry = asrInput.isOfflineMode() && error != 10118
                && asrInput.audioBuffer != null && !asrInput.audioBuffer.isEmpty();
        if (retry) {
            // Only the first error while retryCount is still 0 starts the replay; errors after
            // that, with retryCount not 0, are ignored.
            if (asrInput.retryCount == 0) {
                // If recording has already ended, message 11 is sent before the replay starts.
                if (asrInput.pendingStart) {
                    asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(11));
                }

                retryRecognize(1);
                // Set after retryRecognize, which itself resets retryCount to 0, so a second
                // online error does not start another replay.
                asrInput.retryCount = 1;
            }

        } else {
            if (asrInput.recordController != null) {
                asrInput.recordController.onError();
            }

            abortRecognize("AppAbort", error);
            if (Logging.isDebugLogging()) {
                Logging.d("MscLog", "MSG_PROCESS_AUDIOERROR clear and sendMessage");
            }

            asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                    1, error, 0));
        }
    }

    private void handleAitalkError(int error) {
        if (Logging.isDebugLogging()) {
            Logging.d("MscLog", "aitalk error = " + error + ", mResultType = " + asrInput.retryCount);
        }

        // With the online engine active, aitalk errors are ignored and the online outcome decides
        // the session.
        if (!asrInput.isOnlineMode()) {
            if (asrInput.recordController != null) {
                asrInput.recordController.onError();
            }

            abortRecognize("AppAbort", error);
            asrInput.callbackEngine.sendMessage(asrInput.callbackEngine.obtainMessage(
                    1, error, -1));
        }
    }

    private void notifyStatus(int status) {
        if (asrInput.recognizer != null) {
            // Status 0 becomes language 28 while inGame; any other value is passed through.
            if (asrInput.inGame && status == 0) {
                asrInput.recognizer.setLanguage(28);
            } else {
                asrInput.recognizer.setLanguage(status);
            }
        }
    }

    private void handleInit(int language, String pendingText) {
        // Language and pending text are stored before initialize, so initialize can use them.
        asrInput.language = language;
        asrInput.pendingText = pendingText;
        asrInput.initialize();

        asrInput.openDomainCandidatesSync(true);
        if (asrInput.recognizer != null) {
            // Language 0 becomes 28 when inGame, else 34 when useAuth; inGame is checked first.
            // For example, inGame false, useAuth true and language 0 give 34, while language 5
            // stays 5.
            if (asrInput.inGame && language == 0) {
                asrInput.recognizer.setLanguage(28);
            } else if (asrInput.useAuth && language == 0) {
                asrInput.recognizer.setLanguage(34);
            } else {
                asrInput.recognizer.setLanguage(language);
            }
        }

        if (asrInput.recordController != null) {
            asrInput.recordController.prepare(50);
        }

        asrInput.errorDetail = null;
        asrInput.prepareSpeechLog();
        MscLog.appendLog("handleDoInit language: " + language);
    }

    private void handleUserAbort(boolean isUserAbort) {
        // The cancel time is stamped only for a real user abort; beginSession passes false.
        if (isUserAbort && asrInput.sessionLog != null) {
            asrInput.sessionLog.setCancelTime(System.currentTimeMillis());
        }

        // Error code 0 means abortRecognize collects no speech log.
        abortRecognize("UserAbort", 0);
    }

    private void abortRecognize(String reason, int errorCode) {
        MscLog.appendLog("abortSpeechRecognizeInner");

        // Both flags make later chunks be dropped and end any replay loop.
        asrInput.pendingStart = true;
        asrInput.enabled = true;
        // Stored before anything reads it; case 25 sends this value right after the call.
        asrInput.errorCode = errorCode;
        if (asrInput.isOnlineMode()) {

            if (asrInput.recognizer != null) {
                asrInput.recognizer.abort(reason);
            }

            // The speech log is collected only for aborts with an error code, never for code 0.
            if (errorCode != 0) {
                asrInput.collectSpeechLog(null, false);
            }
        } else if (asrInput.errorCode != 0) {
            if (asrInput.sessionLog != null)
                asrInput.sessionLog.setErrorCode(asrInput.errorCode);

            asrInput.collectSpeechLog(null, false);
        }

        if (asrInput.isOfflineMode() && asrInput.sessionEnded && asrInput.isAitalkInited()) {
            asrInput.aitalkRecognizer.stop();
        }

        VadFileLog.close();
        // The recorder is released with true here, unlike the false passed in handleSpeechStopped.
        if (asrInput.recordController != null) {
            asrInput.recordController.release(true);
        }
    }

    /**
     * Resets per-session flags and the buffer. endState and sessionEnded are left unchanged, so
     * callers set those themselves.
     */
    private void resetState() {
        asrInput.sessionMode = 0;
        asrInput.retryCount = 0;
        asrInput.pendingStart = false;
        asrInput.enabled = false;
        asrInput.errorCode = 0;
        asrInput.recordClosed = false;

        // The buffer is created the first time it is needed and reused after that.
        if (asrInput.audioBuffer == null) {
            asrInput.audioBuffer = new ArrayList<>();
        } else {
            asrInput.audioBuffer.clear();
        }
    }

    private void onRecordBegin(boolean isBySelf) {
        if (asrInput.isOnlineMode() && asrInput.recognizer != null) {
            asrInput.recognizer.onRecorderStart();
        }

        // When this handler began the recording itself, it opens the VAD log, signals ready and
        // resets the session log with all start times set to now.
        if (isBySelf) {
            VadFileLog.open(asrInput.sampleRate);
            long currentTime = System.currentTimeMillis();
            MscLog.appendLog("onRecordBegin" + currentTime);
            if (asrInput.isOnlineMode() && asrInput.recognizer != null) {
                asrInput.recognizer.onRecorderReady();
            }

            if (asrInput.sessionLog != null) {
                asrInput.sessionLog.resetSessionInfo();
                asrInput.sessionLog.setRecordStart(currentTime);
                asrInput.sessionLog.setRecorderOpenSuccess(currentTime);
                asrInput.sessionLog.setFirstAudioDataTime(currentTime);
            }

        }

        // Drops any queued message 18 on processHandler.
        asrInput.processHandler.removeMessages(18);
    }

    private boolean beginSession() {
        MscLog.appendLog("beginSession");
        // Cancels the 8000 ms result timer left by an earlier session.
        if (asrInput.processHandler != null) {
            asrInput.processHandler.removeMessages(25);
        }

        resetState();
        if (asrInput.isOnlineMode() && asrInput.recognizer != null) {
            // 识别音频参数初始化
            asrInput.recognizer.setProgressive(asrInput.progressiveRequested);
            if (asrInput.speechContext != null) {
                // The online recognizer gets the context offset plus 1000, while aitalk param 110
                // gets the raw offset. For example, offset 200 gives 1200 online and 200 for
                // aitalk.
                int offset = asrInput.speechContext.getOffset();
                asrInput.recognizer.setOffset(offset + 1000);
                asrInput.recognizer.setLanguage(asrInput.speechContext.getLanguage());
                if (asrInput.isOfflineMode() && asrInput.isAitalkInited()) {
                    asrInput.aitalkRecognizer.setParam(110, offset);
                    asrInput.aitalkRecognizer.setContext(asrInput.speechContext.getAitalkContext());
                }
            }

            // 根据网络类型决定参数
            if (!NetworkUtils.NetworkType.isFastNetwork(NetworkUtils.getNetSubType(asrInput.context))) {
                asrInput.recognizer.setFrontTimeout(4000);
            } else {
                asrInput.recognizer.setFrontTimeout(2500);
            }

            if (asrInput.isLongSpeechMode()) {
                asrInput.recognizer.setEndTimeout(5000);
            } else {
                asrInput.recognizer.setEndTimeout(5000);
            }

            boolean pendingStart;
            String asrType = asrInput.asrType.toString();
            if (asrInput.isNormalSpeech()) {
                // speechContext is dereferenced without a null check, so it must be set whenever
                // isNormalSpeech returns true.
                String userText = asrInput.speechContext.getEditorText(asrInput.semanticCleared);
                // Records whether the editor had no text when the session began.
                asrInput.asrUserTextEmpty = TextUtils.isEmpty(userText);
                pendingStart = asrInput.recognizer.startRecognize(new MscParam(asrType, asrInput.sampleRate, asrInput.isSessionFlagEnabled(),
                        asrInput.pendingText, asrInput.speechContext.getExtraInfo(), userText), asrType);
            } else {
                asrInput.asrUserTextEmpty = false;
                pendingStart = asrInput.recognizer.startRecognize(new MscParam(asrType,
                        asrInput.sampleRate, asrInput.isSessionFlagEnabled(), asrInput.pendingText, null, null), asrType);
            }

            // A failed start aborts as a non-user abort and reports that no session began, so the
            // chunk is only buffered.
            if (!pendingStart) {
                handleUserAbort(false);
                return false;
            }

            // Pending text is consumed, so it goes only with the first successful session.
            asrInput.pendingText = null;
            asrInput.endState = 1;
        } else {
            // Set before the init check, so later chunks skip beginSession even if aitalk is still
            // being created.
            asrInput.endState = 1;

            // 开始本地识别
            if (!asrInput.isAitalkInited()) {
                // Creates aitalk and returns false, so this chunk is buffered but sent to no
                // recognizer.
                asrInput.createAitalkRecognize(asrInput.aitalkListener);
                return false;
            }

            // 设置语境偏移
            if (asrInput.speechContext != null) {
                asrInput.aitalkRecognizer.setParam(110,
                        asrInput.speechContext.getOffset());

                asrInput.aitalkRecognizer.setContext(asrInput.speechContext.getAitalkContext());
            }

            // 设置本地识别领域
            boolean status = asrInput.aitalkRecognizer.startRecognize(asrInput.aitalkCallback,
                    asrInput.speechContext != null ? asrInput.speechContext.getGrammarFile() : "sms.irf");
            // A failed aitalk start aborts like a failed online start.
            if (!status) {
                handleUserAbort(false);
                return false;
            }

        }

        return true;
    }
}
