/*
 * Drives space-key speech input. handleKeyEvent maps key codes to start, finish, stop and cancel
 * calls on the engine (speechCallback), and the engine's callbacks move the speechManager panel
 * between numbered stages and show text. Shared flags track progress: recordingStarted gates the
 * key-driven finish, stop and abort calls, speechRunning marks a live session, stopPending makes
 * onSpeechFinish go on to stage 4, and errorOccurred swaps finishing for an error dismissal. The
 * panel is attached later through setSpeechManager, which also wires its stop notification back to
 * onSpeechStopped.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.asr.AsrErrorCode;
import com.iflytek.inputmethod.input.view.display.speech.space.SpaceSpeechManager;

/**
 *  Asr控制类用于控制语音识别相关的逻辑
 */
public class SpaceSpeechController implements SpeechCallback {

    /**
     * Panel that receives stages, volume and text. It is null until setSpeechManager runs, and
     * every use checks for null.
     */
    private SpaceSpeechManager speechManager;

    private static final String LOG_TAG = SpaceSpeechController.class.getSimpleName();

    private Context context;

    private AssistProcessService assistService;

    //语音回调
    private SpeechEngine speechCallback;

    private SettingMainConcrete configProvider;

    //键盘事件分发服务
    private CandidateView2 keyDispatcher;

    //语音引擎是否已经在搜集语音  数据
    private boolean speechRunning;

    //语音是否出错
    private boolean errorOccurred;

    //语音是否已经不在收集语音
    private boolean stopPending;

    //数据传输统计位，防止多次统计，导致数据失真
    private boolean inputReported;

    /**
     * True only once startSpeech has reached the engine's startRecord. It is cleared at the start
     * of every startSpeech call, so a refused start leaves it false and later release keys send
     * nothing to the engine.
     */
    private boolean recordingStarted;

    /**
     * Must be set through setContentListView before onSpeechCancel runs with a live session and a
     * panel attached, because that path reads it without a null check.
     */
    private AccessibilityUtils contentListView;

    public SpaceSpeechController(
            Context context,
            AssistProcessService assistService,
            SpeechEngine speechCallback,
            SettingMainConcrete configProvider,
            CandidateView2 keyDispatcher
    ) {
        this.context = context;
        this.assistService = assistService;
        this.speechCallback = speechCallback;
        this.configProvider = configProvider;
        this.keyDispatcher = keyDispatcher;
    }

    /**
     * Returns true for the key codes handled here and false for all others. -1388 and -1360 both
     * start speech, -1361 finishes, -1362 cancels, -1075 and -1066 stop without cancelling, -1080
     * is the hold key, and -1399 cancels and then dispatches key 25.
     */
    @Override
    public boolean handleKeyEvent(int keycode) {
        boolean ret = true;
        if (Logging.isDebugLogging()) {
            Logging.d(LOG_TAG, "keyCode = " + keycode);
        }
        switch (keycode) {
            case -1388:
                startSpeech();
                break;
            case -1361:
                releaseSpeechKey();
                break;
            case -1080:
                onKeyHeldDuringSpeech();
                break;
            case -1360:
                startSpeech();
                break;
            case -1362:
                handleReleaseKey(true);
                break;
            case -1075:
            case -1066:
                handleReleaseKey(false);
                break;
            case -1399:
                onCancelKey();
            break;
            default:
                ret = false;
                break;
        }
        return ret;
    }
    private void startSpeech() {
        // Cleared first so that a start refused for lack of a panel, disabled speech or no engine
        // leaves recordingStarted false.
        recordingStarted = false;
        // 判断空格语音是否可用
        if (speechManager != null) {
            if (!speechManager.isSpeechDisabled()) {
                // 标记用户已使用语音
                RunConfig.setIsSpeechUsed(true);
                // A stored user id of 0 is replaced with 1, so the id is non-zero from here on.
                if (0 == RunConfig.getSpeechUserID()) {
                    if (Logging.isDebugLogging()) {
                        Logging.i(LOG_TAG, "speech user id = "
                                + RunConfig.getSpeechUserID());
                    }
                    RunConfig.setSpeechUserID(1);
                }
                if (Logging.isDebugLogging()) {
                    Logging.i(LOG_TAG, "speech user id = "
                            + RunConfig.getSpeechUserID());
                }
                if (speechCallback != null) {
                    // Mode 2 is set before every startRecord. Both flags are raised only after the
                    // engine call, so they stay false when there is no engine.
                    speechCallback.setMode(2);
                    speechCallback.startRecord();
                    speechRunning = true;
                    recordingStarted = true;
                }
            }
        }
    }

    /**
     * Finishes recording only if this controller started it and no error was reported. It then
     * either dismisses the panel for the error or moves it to stage 1. The FT25011 log with
     * d_press 0 is written even when nothing was recording.
     */
    private void releaseSpeechKey() {
        if (recordingStarted) {
            if (speechCallback != null && !errorOccurred) {
                speechCallback.finishRecord();
            }
        }
        if (speechManager != null) {
            if (errorOccurred) {
                speechManager.dismissOnError();
            } else {
                speechManager.setStage(1);
            }
        }
        OpLogUtils.collectLog("FT25011", "d_press", "0");
    }

    /**
     * Package-private so that SpeechStopRelay can call it when the panel reports a stop. It stops
     * recording only for a session this controller started, but it always clears speechRunning.
     */
    final void onSpeechStopped() {
        if (recordingStarted) {
            if (speechCallback != null) {
                speechCallback.stopRecord();
            }
        }
        speechRunning = false;

    }

    /**
     * Mirrors onSpeechStopped but calls abortRecord instead of stopRecord.
     */
    private void onSpeechCanceled() {
        if (recordingStarted) {
            if (speechCallback != null) {
                speechCallback.abortRecord();
            }
        }
        speechRunning = false;

    }

    /**
     * Cancels the same way as key -1362 and then sends key 25. keyDispatcher has no null check, so
     * it must be supplied to the constructor.
     */
    private void onCancelKey() {
        handleReleaseKey(true);
        keyDispatcher.dispatchKey(25);
    }

    /**
     * stopPending is raised first so that a later onSpeechFinish also moves the panel to stage 4.
     * Example: key -1075 passes false and uses stopRecord, while key -1362 passes true and uses
     * abortRecord. Either way the panel is set to stage 4 and FT25011 is logged with d_press 1.
     */
    private void handleReleaseKey(boolean cancelAction) {
        stopPending = true;
        if (cancelAction) {
            onSpeechCanceled();
        } else {
            onSpeechStopped();
        }
        if (speechManager != null) {
            speechManager.setStage(4);
        }
        OpLogUtils.collectLog("FT25011", "d_press", "1");
    }

    private void onKeyHeldDuringSpeech() {
        // During a session only stopPending is raised, which defers stage 4 until onSpeechFinish.
        // With no session the panel goes to stage 4 at once.
        if (speechRunning) {
            stopPending = true;
        } else {
            if (speechManager != null) {
                speechManager.setStage(4);
            }
        }
    }

    @Override
    public void onSpeechPrepared() {
        if (speechManager != null) {
            speechManager.setStage(1);
        }
    }

    @Override
    public void onSpeechReset() {
        // Clears the deferred stop and the error flag so a new session starts without them, and
        // returns the panel to stage 0.
        stopPending = false;
        errorOccurred = false;
        if (speechManager != null) {
            speechManager.setStage(0);
        }
    }

    @Override
    public void onSpeechEvent(boolean volumnChanged) {

    }

    @Override
    public void onVolumeChanged(int volume) {
        if (speechManager != null) {
            speechManager.updateVolume(volume);
        }
    }

    @Override
    public void onSpeechError(int errorCode, String msg, String detailMsg, byte errorLevel) {
        // Setting errorOccurred makes the next release dismiss the panel instead of finishing
        // recording. No-data errors show the no-result message and set stage 4; other errors set
        // stage 2. All of this is skipped when speechCallback is null, but the flag is still set.
        errorOccurred = true;
        if (speechCallback != null) {
            speechCallback.stopRecord();
            if (AsrErrorCode.isNoAsrDataErr(errorCode)) {
                speechCallback.showMessage(5, StringRes3.space_speech_no_result);
                if (speechManager != null) {
                    speechManager.setStage(4);
                }
            } else {
                if (speechManager != null) {
                    speechManager.setStage(2);
                }
            }
        }
    }

    @Override
    public void onSpeechEnd() {
        // Like onSpeechResultReset, this clears both flags and leaves the panel stage unchanged.
        stopPending = false;
        errorOccurred = false;
    }

    @Override
    public void onSpeechResultReset() {
        stopPending = false;
        errorOccurred = false;
    }

    @Override
    public void onTextResult(String text, int aitalkResult, boolean checkAitalkStage) {
        // Only the first non-empty text since construction or the last onSpeechFinish is reported,
        // and only when assistService is present. d_input is 3 when checkAitalkStage is set and 1
        // otherwise; d_mode is 1 while the engine is still recording and 0 otherwise. Example:
        // text with checkAitalkStage false while recording logs d_input 1 and d_mode 1.
        if (!inputReported && !TextUtils.isEmpty(text) && null != assistService) {
            if (checkAitalkStage) {
                if (null != speechCallback && speechCallback.isRecording())
                    OpLogUtils.collectLogPair("FT25012", "d_input", "3", "d_mode", "1");
                else
                    OpLogUtils.collectLogPair("FT25012", "d_input", "3", "d_mode", "0");
            } else {
                if (null != speechCallback && speechCallback.isRecording())
                    OpLogUtils.collectLogPair("FT25012", "d_input", "1", "d_mode", "1");
                else
                    OpLogUtils.collectLogPair("FT25012", "d_input", "1", "d_mode", "0");
            }
            inputReported = true;
        }
        // Showing text does not depend on assistService. With checkAitalkStage set, the text
        // appears only when SpeechUtils accepts aitalkResult.
        if (speechManager != null && !TextUtils.isEmpty(text)) {
            if (checkAitalkStage) {
                if (SpeechUtils.isAitalkStageMatch(aitalkResult)) {
                    speechManager.showText(text);
                }
            } else {
                speechManager.showText(text);
            }
        }
    }

    /**
     * The panel always passes through stage 3, and an earlier stop request then moves it straight
     * on to stage 4. Clearing inputReported re-arms the one-time input report for the next
     * session.
     */
    @Override
    public void onSpeechFinish() {
        inputReported = false;
        if (speechManager != null) {
            speechManager.setStage(3);
            if (stopPending) {
                speechManager.setStage(4);
            }
        }
        speechRunning = false;

    }

    @Override
    public void onSpeechCancel() {
        // Acts only during a session. It stops recording and hides the panel unless touch
        // exploration is on. speechRunning itself is left as it is here.
        if (speechRunning) {
            if (speechCallback != null) {
                speechCallback.stopRecord();
            }


            if (speechManager != null) {
                if (!contentListView.isTouchExplorationOn()) {
                    speechManager.hide(0);
                }
            }
        }

    }

    @Override
    public void onCommandResult(String eventType, String cmd, int resultCode) {
        // Any non-zero result code shows the unsupported-command message and sets stage 4; a
        // result of 0 does nothing.
        if (resultCode != 0) {
            if (speechCallback != null) {
                speechCallback.showMessage(5, StringRes3.speech_command_not_support);
            }
            if (speechManager != null) {
                speechManager.setStage(4);
            }
        }
    }

    @Override
    public boolean isSpeechShowing() {
        return speechManager != null ? speechManager.isShowing() : false;
    }

    @Override
    public boolean isAsrEnabled() {
        return false;
    }

    public boolean isSpeechRunning() {
        return speechRunning;
    }

    @Override
    public boolean isSpeechAvailable() {
        // Exact inverse of isSpeechShowing: speech is available when there is no panel or the
        // panel is not showing.
        return !(speechManager != null && speechManager.isShowing());
    }

    /**
     * Each new panel gets a fresh SpeechStopRelay so that its stop notification reaches
     * onSpeechStopped. Passing null detaches the panel without touching the old panel's listener.
     */
    public void setSpeechManager(SpaceSpeechManager manager) {
        this.speechManager = manager;
        if (this.speechManager != null) {
            this.speechManager.setOnStopListener(new SpeechStopRelay(this));
        }
    }

    public void setContentListView(AccessibilityUtils contentListView) {
        this.contentListView = contentListView;
    }

    @Override
    public boolean isSpeechBusy() {
        return false;
    }

    public void cancelSpeech() {
        if (speechManager != null) {
            speechManager.cancel();
        }
    }

    @Override
    public void setDisplayMode(int mode) {
        if (null != speechManager) {
            speechManager.setDisplayMode(mode);
        }
    }
}
