/*
 * Runs the voice-input panel: handleKeyCode turns negative panel key codes into engine actions
 * such as start, stop, cancel, finish, retry and the settings dialogs, while the SpeechCallback
 * methods take in engine progress and results. Display state (title, volume, command, wait-timeout
 * flag) is kept in fields and exposed through the ISpeechData getters. After changing it, the
 * controller passes itself to speechStateNotifier.onSpeechData or sends an event through
 * inputEventSender. Session status lives in inputModeState field 4096, and each write to it here
 * is followed by isComposing(). A language override made by toggleTranslateMode is undone when
 * speech mode is exited.
 */
package app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.garberex.appcompat.dialog.panel.COUIBottomSheetDialog;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.service.data.interfaces.ISpeechData;

/**
 * Acts as its own ISpeechData, so every getter reads fields set by the callbacks below. It is also
 * the cancel and dismiss listener for the settings sheet.
 */
public class SpeechPanelController
        implements SpeechCallback, DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener, ISpeechData {
    static final String TAG = SpeechPanelController.class.getSimpleName();

    static final int MSG_WAIT_TIMEOUT = 0x1;
    static final int MSG_AUTO_TRANSLATE = 0x2;
    private String speechTitle;
    private String aitalkButtonText;
    /**
     * Holds -1 after resetSpeechState or startWaitingTimer and 0 after showRecordingTip;
     * stopSpeech(true) returns early while it is negative.
     */
    private int speechVolume;
    /**
     * Armed by key -1116 so that the next onSpeechResume calls speechEngine.resume(). It is
     * cleared there, by key -1064, by toggleTranslateMode, and when -1116 cancels instead.
     */
    private boolean longPressPending = false;
    private boolean longPressed;
    private boolean longVoice; // 当前处理的语音是否是长语音
    private boolean speechResultReceived = false;
    /**
     * Cleared by startWaitingTimer, set by onWaitTimeout, and read through isWaitTimeOut.
     */
    private boolean waitTimedOut;
    private boolean commitPending;
    private String speechCommand;
    /**
     * Limits commitSpeechText to one insertion until onSpeechReset clears it.
     */
    private boolean textCommitted;
    private InputStateSource inputConnector;
    private IImeShow inputPanel;
    private Context context;
    private CandidateView2 inputEventSender;
    private InputHandler inputModeState;
    private SpeechStateNotifier speechStateNotifier;
    private AssistProcessService assistService;
    private SettingMainConcrete translateModeManager;
    private InputLayoutConfig languageConfig;
    private SpeechEngine speechEngine;
    /**
     * Records which settings-dialog variant is open; it is passed to speechEngine.onDialogClosed
     * on cancel or dismiss.
     */
    private boolean dismissCancelPending = false;
    private SpeechSuggestionController suggestionController;
    private Handler timeoutHandler;
    private AccessibilityUtils panelListener;
    private SoundVolumePanel soundPanel;
    /**
     * Cleared at the start of every key and set only by explicit cancel keys. When it is set,
     * exitSpeechMode hides the speech keyboard instead of finishing.
     */
    private boolean cancelledByUser;
    /**
     * Set while toggleTranslateMode's language override is active; savedTranslateMode then holds
     * the language to put back.
     */
    private boolean translateModeChanged;
    private boolean commitOnResume;
    private int savedTranslateMode;

    public SpeechPanelController(InputStateSource inputConnector,
                                 IImeShow inputPanel,
                                 Context context,
                                 CandidateView2 inputEventSender,
                                 SpeechStateNotifier speechStateNotifier,
                                 InputHandler inputModeState,
                                 AssistProcessService assistService,
                                 SettingMainConcrete translateModeManager,
                                 InputLayoutConfig languageConfig,
                                 SpeechEngine speechEngine,
                                 SpeechSuggestionController controller
    ) {
        this.inputConnector = inputConnector;
        this.inputPanel = inputPanel;
        this.context = context;
        this.inputEventSender = inputEventSender;
        this.inputModeState = inputModeState;
        this.speechStateNotifier = speechStateNotifier;
        this.assistService = assistService;
        this.translateModeManager = translateModeManager;
        this.languageConfig = languageConfig;
        this.speechEngine = speechEngine;
        // The handler keeps only a weak reference to this controller and binds to the Looper of
        // the constructing thread, which is where the wait timeout is later delivered.
        this.timeoutHandler = new SpeechTimeoutHandler(this);
        this.suggestionController = controller;
    }

    /**
     * Returns false only for codes not listed, so callers can pass them on. cancelledByUser is
     * cleared first, so only this key's own branch can set it.
     */
    @Override
    public boolean handleKeyCode(int keyCode) {
        boolean isKeyValid = true;
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "keyCode = " + keyCode);
        }
        cancelledByUser = false;
        switch (keyCode) {
            case -9987: {
                toggleTranslateMode();
                break;
            }
            case -1385: {
                speechEngine.dismissDialogs();
                break;
            }
            case -1384: {
                if (speechEngine != null) {
                    speechEngine.onDialogClosed(false);
                }
                break;
            }
            // Restarts recognition without the ensureSpeechMode step or the native-speech path
            // that startSpeech has.
            case -1378:
                startSpeechInput();
                break;
            case -1374: {
                speechEngine.cancel();
                break;
            }
            // Three stop keys share one path. stopSpeech(true) leaves the engine running while
            // volume is still negative, and the end log is written only outside speech keyboard
            // mode.
            case -1373:
            case -1372:
            case -1065: {
                stopSpeech(true);
                if (!inputModeState.isSpeechKeyboardMode()) {
                    OpLogUtils.collectLog("FT25006", "d_end", "0");
                }
                break;
            }
            // When status 4096 is nonzero, the status is reset to 0, pending input is committed
            // and the engine restarts with trigger type 1. When the status is 0, the session is
            // stopped instead.
            case -1371:
            case -1370:
                longPressed = false;
                longVoice = false;
                if (inputModeState.getFieldValue(4096) == 0) {
                    // 如果还没有进行论音，则直接取消
                    stopSpeech(true);
                    break;
                }
                inputModeState.setFieldValue(4096, 0);
                inputModeState.isComposing();
                if (speechEngine != null) {
                    commitPendingText();
                    speechEngine.setTriggerType(1);
                    speechEngine.start();
                }
                break;
            case -1369:
                finishSpeech();
                break;
            // An explicit cancel: setting cancelledByUser makes exitSpeechMode hide the speech
            // keyboard rather than call finishSpeech.
            case -1368: {
                if (inputModeState.isSpeechKeyboardMode()) {
                    OpLogUtils.collectLog("FT25020", "d_click", "2");
                }
                cancelledByUser = true;
                cancelSpeech(true);
                break;
            }
            case -1125:
                onCancelSpeech();
                break;
            // Enables offline speech and restarts when the engine allows it; otherwise hands
            // action 10 to the engine.
            case -1121: {
                if (speechEngine != null) {
                    if (speechEngine.canEnableOffline()) {
                        enableOfflineSpeech();
                    } else {
                        if (speechEngine != null) {
                            speechEngine.handleAction(10, null);
                        }
                    }
                }
                break;
            }
            case -1120:
            case -1119:
            case -1111:
                onSpeechRetry();
                break;
            // Outside speech keyboard mode this starts speech and arms longPressPending; inside
            // it, the key counts as a user cancel. A superscript setting of 2 is lowered to 1 only
            // on the start path.
            case -1116: {
                longPressed = false;
                longPressPending = true;
                if (inputModeState.isSpeechKeyboardMode()) {
                    OpLogUtils.collectLog("FT25020", "d_click", "2");
                    cancelledByUser = true;
                    longPressPending = false;
                    cancelSpeech(true);
                    break;
                }
                startSpeech();
                if (RunConfig.getShowSpeechSettingSuperscript() == 2) {
                    RunConfig.setShowSpeechSettingSuperscript(1);
                }
                break;
            }
            case -1114: {
                if (speechEngine != null) {
                    speechEngine.handleAction(3, null);
                }
                break;
            }
            case -1113: {
                SpeechUtils.openWirelessSettings(inputPanel);
                break;
            }
            case -1112:
                restartSpeechRecording();
                break;
            // -1097 and -1095 open the same settings sheet. -1095 passes true, which is also the
            // value onDialogClosed later receives.
            case -1097: {
                showSpeechSettingsDialog(false);
                break;
            }
            case -1095: {
                showSpeechSettingsDialog(true);
                break;
            }
            // stopSpeech(false) stops the engine even before any volume or recording tip has
            // arrived.
            case -1081: {
                stopSpeech(false);
                break;
            }
            case -1080: {
                if (inputModeState.isSpeechKeyboardMode() && longPressed) {
                    longPressed = false;
                    if (soundPanel != null) {
                        soundPanel.dismiss();
                    }
                }
                break;
            }
            // Both keys flush panelListener first. Only -1067 passes finishInput true, so only it
            // can clear the stay-on-panel flag.
            case -1076:
            case -1067:
                if (panelListener != null) {
                    panelListener.flushBuffers();
                }
                cancelSpeech(keyCode != -1076);
                break;
            case -1075:
                finishSpeech();
                break;
            case -1073: {
                stopSpeech(true);
                if (!inputModeState.isSpeechKeyboardMode()) {
                    OpLogUtils.collectLog("FT25006", "d_end", "1");
                }
                break;
            }
            case -1068: {
                if (speechEngine != null) {
                    speechEngine.handleAction(2, null);
                    speechEngine.refreshPanel();
                }
                break;
            }
            // Logs the cancel outside speech keyboard mode and flushes panelListener, then cancels
            // with finishInput true without marking a user cancel.
            case -1066:
                if (!inputModeState.isSpeechKeyboardMode()) {
                    OpLogUtils.collectLog("FT25006", "d_cancel", "0");
                }
                if (panelListener != null) {
                    panelListener.flushBuffers();
                }
                cancelSpeech(true);
                break;
            // Like -1116, but it never arms longPressPending. In speech keyboard mode with the
            // magic keyboard hidden, field 8 decides: 0 cancels as a user cancel, 9 hides the
            // speech keyboard, and any other value does nothing further.
            case -1064: {
                longPressed = false;
                longPressPending = false;
                if (inputModeState.isSpeechKeyboardMode() && !RunConfig.isMagicKeyboardShowing()) {
                    OpLogUtils.collectLog("FT25020", "d_click", "2");
                    if (inputModeState.getFieldValue(8) == 0) {
                        cancelledByUser = true;
                        cancelSpeech(true);
                        break;
                    }
                    if (inputModeState.getFieldValue(8) == 9) {
                        inputModeState.hideSpeechKeyboard();
                    }
                    break;
                }
                startSpeech();
                if (RunConfig.getShowSpeechSettingSuperscript() == 2) {
                    RunConfig.setShowSpeechSettingSuperscript(1);
                }
                break;
            }
            default: {
                isKeyValid = false;
                break;
            }
        }

        return isKeyValid;
    }

    /**
     * Dismisses engine dialogs, then shows a bottom sheet holding a SpeechSettingWindow, with this
     * controller as cancel and dismiss listener. Closing the sheet either way therefore reports
     * dismissCancelPending to the engine. Touching outside cancels, and dragging is turned off.
     */
    private void showSpeechSettingsDialog(boolean showOnlyRediscovery) {
        if (speechEngine != null) {
            speechEngine.dismissDialogs();
        }
        dismissCancelPending = showOnlyRediscovery;
        COUIBottomSheetDialog dialog = new COUIBottomSheetDialog(context, StyleRes.DefaultBottomSheetDialog);
        dialog.setOnDismissListener(this);
        dialog.setOnCancelListener(this);
        // Only the window's view uses the context from applyThemeOverlays; the dialog itself is
        // built on the plain context.
        Context dialogContext = OplusGlobalColorUtil.applyThemeOverlays(context);
        SpeechSettingWindow speechSettingWindow = new SpeechSettingWindow(dialogContext, speechStateNotifier, dialog, this);
        dialog.setContentView(speechSettingWindow.getView(showOnlyRediscovery));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getBehavior().setDraggable(false);
        inputPanel.showDialog(dialog);
    }

    /**
     * Marks speech as used and moves a zero user ID to 1, then commits pending input and restarts
     * the engine. Unlike startSpeech, it does not switch into speech mode.
     */
    private void startSpeechInput() {
        longPressed = false;
        longVoice = false;

        RunConfig.setIsSpeechUsed(true);
        if (speechEngine != null) {
            speechEngine.setTriggerType(1);
        }

        if (RunConfig.getSpeechUserID() == 0) {
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "speech user id = " + RunConfig.getSpeechUserID());
            }
            RunConfig.setSpeechUserID(1);
        }

        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "speech user id = " + RunConfig.getSpeechUserID());
        }

        if (speechEngine != null) {
            commitPendingText();
            speechEngine.start();
        }
    }

    private void toggleTranslateMode() {
        // The language in use before the first change is saved so exitSpeechMode or
        // restoreTranslateMode can put it back.
        int currentTranslateMode = translateModeManager.getSpeechLanguage();
        if (!translateModeChanged) {
            savedTranslateMode = currentTranslateMode;
        }
        // Settings modes 0 to 3 map to speech languages 19, 20, 23 and 24; any other mode keeps
        // the current one. Example: mode 2 with language 0 and no override yet saves 0, sets 23
        // and marks the override.
        int newTranslateMode = currentTranslateMode;
        switch (Settings.getTranslateMode()) { // 输入设置中当前语言的模式
            case 0: {
                newTranslateMode = 19;
            }
            break;
            case 1: {
                newTranslateMode = 20;
            }
            break;
            case 2: {
                newTranslateMode = 23;
            }
            break;
            case 3: {
                newTranslateMode = 24;
            }
            break;
        }

        if (newTranslateMode != currentTranslateMode) {
            translateModeChanged = true;
            translateModeManager.setSpeechLanguage(newTranslateMode);
        }
        // Speech starts whether or not the language changed. Clearing longPressPending keeps
        // onSpeechResume from calling resume.
        commitOnResume = true;
        longPressPending = false;
        startSpeech();
        if (!inputModeState.isSpeechKeyboardMode()) {
            OpLogUtils.collectSimpleLog("FT71004");
        }
    }

    @Override
    public boolean isSupportSpeechLanguage() {
        return true;
    }

    /**
     * A nonzero result sets the title and status 2; result 0 updates the title only in speech
     * keyboard mode. The command is stored either way and decides isShowSpeechCommand. Listeners
     * get type 1048704.
     */
    @Override
    public void onRecognizeResult(String speechCommand, String speechText, int result) {
        if (result != 0) {
            speechTitle = speechText;
            inputModeState.setFieldValue(4096, 2);
            inputModeState.isComposing();
        } else if (isSpeechKeyboardMode()) {
            speechTitle = speechText;
            this.inputModeState.isComposing();
        }
        speechResultReceived = result != 0;
        this.speechCommand = speechCommand;

        speechStateNotifier.onSpeechData(1048704, this);
    }

    /**
     * Acts only in speech keyboard mode. -1373 shows space_speech_cancel_input; -1372 shows the
     * recognized command if there is one, else space_up_cancel_send. Any id then sends event 128.
     */
    public void updateCancelHint(int eventId) {
        if (isSpeechKeyboardMode()) {
            if (eventId == -1373) {
                speechTitle = context.getString(StringRes
                        .space_speech_cancel_input);
            } else if (eventId == -1372) {
                if (isShowSpeechCommand()) {
                    speechTitle = speechCommand;
                } else {
                    speechTitle = context.getString(StringRes
                            .space_up_cancel_send);
                }
            }
            inputEventSender.sendEvent(128,
                    null);
        }
    }

    /**
     * Builds the label from the engine type and current language. The long-speech suffix is added
     * only in long speech mode with doutu mode off and a non-empty label. Without an engine the
     * result is empty.
     */
    @Override
    public String getSpeechLanguage() {
        String speechLanguage;
        if (speechEngine != null) {
            speechLanguage = SpeechUtils
                    .getLanguageLabel(speechEngine.getEngineType(),
                            translateModeManager
                            , context);
            if (Settings.isLongSpeechMode()
                    && !Settings.isSpeechDoutuModeOpen()
                    && !TextUtils.isEmpty(speechLanguage)) {
                speechLanguage += context.getString(StringRes
                        .speech_long_speech_title_text);
            }
        } else {
            speechLanguage = "";
        }
        return speechLanguage;
    }

    @Override
    public int getSpeechStatus() {
        return inputModeState != null ? inputModeState.getFieldValue(4096) : 0;
    }

    @Override
    public String getAitalkButtonText() {
        return aitalkButtonText != null ? aitalkButtonText : "";
    }

    @Override
    public boolean isShowSpeechCommand() {
        return !TextUtils.isEmpty(speechCommand);
    }

    @Override
    public String getSpeechCommandText() {
        return speechCommand;
    }

    @Override
    public boolean isSpeechKeyboardMode() {
        return inputModeState != null && inputModeState.isSpeechKeyboardMode();
    }

    @Override
    public String getSpeechTitle() {
        return speechTitle;
    }

    @Override
    public boolean isWaitTimeOut() {
        return waitTimedOut;
    }

    @Override
    public boolean isSpeechEnglish() {
        return translateModeManager != null
                && translateModeManager.getSpeechLanguage()
                == 2;
    }

    @Override
    public int getSpeechVolume() {
        return speechVolume;
    }

    @Override
    public int getInputMethod() {
        return inputModeState != null ? inputModeState.getCandidateCount() : 8;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * Volume -1 makes stopSpeech(true) return early until setSpeechVolume or showRecordingTip
     * supplies a value of 0 or more.
     */
    private void resetSpeechState() {
        speechVolume = -1;
        speechTitle = "";
        speechCommand = "";
    }

    public void clearSpeechText() {
        resetSpeechState();
        inputEventSender.sendEvent(128, null);
    }

    /**
     * Sets volume 0, then chooses a title. During a long press in speech keyboard mode it uses
     * space_up_cancel_send, unless a command is showing, in which case the title is kept. For a
     * nonzero language on engine type 1 it uses speech_tip_msg_recording_chinese; otherwise the
     * generic tip.
     */
    public void showRecordingTip() {
        speechVolume = 0;
        if (longPressed && isSpeechKeyboardMode()) {
            if (!isShowSpeechCommand()) {
                speechTitle = context.getString(StringRes.space_up_cancel_send);
            }
        } else if (translateModeManager.getSpeechLanguage() != 0
                && speechEngine.getEngineType() == 1) {
            speechTitle = context.getString(StringRes.speech_tip_msg_recording_chinese);
        } else {
            speechTitle = context.getString(StringRes.speech_tip_msg_recording);
        }
        inputEventSender.sendEvent(128, null);
    }

    /**
     * Only speech keyboard mode arms the one-second MSG_WAIT_TIMEOUT. Any earlier one is removed,
     * so each call restarts the wait: calls at 0 ms and 500 ms time out at 1500 ms. Other modes
     * show a waiting title at once, chosen by engine type.
     */
    public void startWaitingTimer() {
        waitTimedOut = false;
        if (isSpeechKeyboardMode()) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "waiting...");
            }

            timeoutHandler.removeMessages(MSG_WAIT_TIMEOUT);
            timeoutHandler.sendEmptyMessageDelayed(MSG_WAIT_TIMEOUT, 1000);
        }
        speechVolume = -1;
        if (!isSpeechKeyboardMode()) {
            if (speechEngine.getEngineType() == 1) {
                speechTitle = context.getString(StringRes
                        .speech_tip_msg_waiting_aitalk_result);
            } else {
                speechTitle = context.getString(StringRes
                        .speech_tip_msg_waiting_result);
            }
        }
        speechStateNotifier.onSpeechData(1048768,
                this);
    }

    /**
     * Ignored outside speech mode; otherwise shows the waiting title and sets status 1.
     */
    @Override
    public void onSpeechWaiting() {
        if (inputModeState.isSpeechMode()) {
            speechTitle = context
                    .getString(StringRes.speech_tip_msg_waiting_aitalk_result);
            commitPending = true;
            inputModeState.setFieldValue(4096, 1);
            inputModeState.isComposing();
            speechStateNotifier.onSpeechData(
                    1048768, this);
        }
    }

    /**
     * The language toast appears only while the RunConfig counter is below 2, for a nonzero speech
     * language on engine type 0. Bilingual languages use the translation wording. Each toast
     * raises the counter by one.
     */
    @Override
    public void onSpeechStopped() {
        if (RunConfig.getSpeechLanguageToastCount() < 2
                && translateModeManager.getSpeechLanguage()
                != 0
                && speechEngine.getEngineType() == 0) {
            String msg;
            if (SpeechUtils.isBilingualMode(translateModeManager.getSpeechLanguage())) {
                msg = String.format(context
                                .getString(StringRes
                                        .speech_tip_msg_translation_language),
                        SpeechUtils.getLanguageNameById(context,
                                translateModeManager.getSpeechLanguage()));
            } else {
                msg = String.format(context
                                .getString(StringRes
                                        .speech_tip_msg_language),
                        SpeechUtils.getLanguageNameById(context,
                                translateModeManager.getSpeechLanguage()));
            }
            this.inputPanel.showToastTip(msg);
            RunConfig.setSpeechLanguageToastCount(RunConfig.getSpeechLanguageToastCount() + 1);
        }
        // Supported versions clear the title and volume; others show the recording tip again.
        if (SpeechUtils.isVersionSupported(this.languageConfig)) {
            clearSpeechText();
        } else {
            showRecordingTip();
        }
        // longVoice captures longPressed at the moment recording stops; isLongVoiceProcess reports
        // it.
        longVoice = longPressed;
        inputModeState.setFieldValue(4096, 0);
        inputModeState.isComposing();
        speechStateNotifier.onSpeechData(1048768, this);
        commitPending = false;
    }

    /**
     * In engine auto mode without forceAutomaticMode, the wait timer and status 1 are skipped;
     * listeners are notified in every case. A missing engine counts as not auto.
     */
    @Override
    public void onSpeechEnd(boolean forceAutomaticMode) {
        if (forceAutomaticMode || speechEngine == null || !speechEngine.isAutoMode()) {
            startWaitingTimer();
            inputModeState.setFieldValue(4096, 1);
            inputModeState.isComposing();
        }
        speechStateNotifier.onSpeechData(1048768, this);
    }

    /**
     * Stores the level unchanged and sends event 64. Any value of 0 or more lets stopSpeech(true)
     * stop the engine.
     */
    @Override
    public void setSpeechVolume(int volume) {
        speechVolume = volume;
        inputEventSender.sendEvent(64, null);
    }

    /**
     * textkey is written straight into status field 4096, and the button text becomes what
     * getAitalkButtonText returns.
     */
    @Override
    public void onSpeechText(int engineType, String text, String buttonText, byte textkey) {
        speechTitle = text;
        aitalkButtonText = buttonText;
        inputModeState.setFieldValue(4096, textkey);
        inputModeState.isComposing();
        speechStateNotifier.onSpeechData(1048768, this);
    }

    /**
     * Acts only on supported versions in speech mode: shows the recording tip again and sends
     * event 192.
     */
    @Override
    public void onSpeechPause() {
        if (SpeechUtils.isVersionSupported(languageConfig) && inputModeState.isSpeechMode()) {
            showRecordingTip();
            inputEventSender.sendEvent(192, null);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        speechEngine.onDialogClosed(dismissCancelPending);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        speechEngine.onDialogClosed(dismissCancelPending);
    }

    /**
     * Inserts only the first non-empty text after onSpeechReset, and only when assistService
     * exists. It logs d_input 5 (full, keyboard), 2 (full, other mode), 4 (partial, keyboard) or 0
     * (partial, other mode), each with d_mode 1 in engine auto mode, else 0.
     */
    @Override
    public void commitSpeechText(String text, int stage, boolean full) { // full 是否全量
        if (!this.textCommitted && !TextUtils.isEmpty(text) && this.assistService != null) {
            if (full) {
                if (inputModeState.isSpeechKeyboardMode()) {
                    if (speechEngine != null && speechEngine.isAutoMode()) {
                        OpLogUtils.collectLogPair("FT25012", "d_input", "5", "d_mode", "1");
                    } else {
                        OpLogUtils.collectLogPair("FT25012", "d_input", "5", "d_mode", "0");
                    }
                } else if (speechEngine != null && speechEngine.isAutoMode()) {
                    OpLogUtils.collectLogPair("FT25012", "d_input", "2", "d_mode", "1");
                } else {
                    OpLogUtils.collectLogPair("FT25012", "d_input", "2", "d_mode", "0");
                }
            } else if (inputModeState.isSpeechKeyboardMode()) {
                if (speechEngine != null && speechEngine.isAutoMode()) {
                    OpLogUtils.collectLogPair("FT25012", "d_input", "4", "d_mode", "1");
                } else {
                    OpLogUtils.collectLogPair("FT25012", "d_input", "4", "d_mode", "0");
                }
            } else if (speechEngine != null && speechEngine.isAutoMode()) {
                OpLogUtils.collectLogPair("FT25012", "d_input", "0", "d_mode", "1");
            } else {
                OpLogUtils.collectLogPair("FT25012", "d_input", "0", "d_mode", "0");
            }
            this.textCommitted = true;
            // Full text goes through SpeechUtils.commitForStage so its stage is applied; partial
            // text uses commitText and ignores the stage.
            if (full) {
                SpeechUtils
                        .commitForStage(inputConnector, text, stage);
            } else {
                inputConnector.commitText(100663296,
                        text, 0);
            }
        }
    }

    @Override
    public boolean isOfflineSpeech() {
        return false;
    }

    @Override
    public boolean isPanelVisible() {
        return false;
    }

    @Override
    public boolean isShowingCandidates() {
        return false;
    }

    /**
     * Clears textCommitted for the next session. In speech mode without an error, it commits
     * panelListener's buffer and then leaves speech mode. It stays instead when the engine is in
     * auto mode. When the stay-on-panel flag and assistService are set, a true terminal_newuser
     * finishes speech; otherwise the flag is cleared before the exit.
     */
    @Override
    public void onSpeechReset() {
        textCommitted = false;
        if (inputModeState.isSpeechMode() && !SpeechUtils.isSpeechError(inputModeState)) {
            if (panelListener != null) {
                panelListener.commitBuffer(inputConnector);
            }
            if (speechEngine != null && speechEngine.isAutoMode()) {
                return;
            }
            if (RunConfig.isStayOnSpeechPanel() && assistService != null) {
                if (AssistSettings.getBoolean("terminal_newuser", false)) {
                    finishSpeech();
                    return;
                }
                RunConfig.setStayOnSpeechPanel(false);
            }
            exitSpeechMode();
        }
    }

    /**
     * Consumes longPressPending by resuming the engine once; during a long press the sound panel
     * also gets key 0.
     */
    @Override
    public void onSpeechResume() {
        if (longPressPending) {
            if (speechEngine != null) {
                speechEngine.resume();
            }
            longPressPending = false;
        }
        if (soundPanel != null && longPressed) {
            soundPanel.handleKeyCode(0);
        }
    }

    @Override
    public void onSpeechEndCommit() {
        inputModeState.setFieldValue(4096, 0);
        inputModeState.isComposing();
        speechStateNotifier.onSpeechData(1048768,
                this);
        commitPending = false;
    }

    /**
     * Puts back the language saved by toggleTranslateMode; repeated calls do nothing once
     * translateModeChanged is cleared.
     */
    public void restoreTranslateMode() {
        if (translateModeChanged) {
            translateModeChanged = false;
            translateModeManager.setSpeechLanguage(savedTranslateMode);
        }
        commitOnResume = false;
    }


    /**
     * Native speech (engine action 4) is chosen only on first use: user ID 0, speech never used,
     * config 110104 equal to 1, and API level 19 to 22. That test must run before the lines below
     * mark speech as used and set the ID to 1, or it could never pass.
     */
    public void startSpeech() {
        boolean startNativeSpeech = false;
        if (RunConfig.getSpeechUserID() == 0 && !RunConfig.isSpeechUsed()
                && BlcConfig.getConfigValue("110104") == 1
                && Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 22) {
            startNativeSpeech = true;

        }
        RunConfig.setIsSpeechUsed(true);
        if (RunConfig.getSpeechUserID() == 0) {
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "speech user id = " + RunConfig.getSpeechUserID());
            }
            RunConfig.setSpeechUserID(1);
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "speech user id = " + RunConfig.getSpeechUserID());
        }
        if (speechEngine != null) {
            // When not already in speech mode, ensureSpeechMode sets the speech layout and status
            // 7 before either branch starts the engine.
            ensureSpeechMode();
            if (startNativeSpeech) {
                speechEngine.handleAction(4, null);
            } else {
                commitPendingText();
                speechEngine.start();
            }
        }
    }

    /**
     * Called by SpeechTimeoutHandler on MSG_AUTO_TRANSLATE and ignored outside speech mode.
     * Turning doutu on in speech keyboard mode first hides that keyboard and sends mode 2. Turning
     * it off in speech keyboard mode hands over to startDoutuSpeech and returns. All other paths,
     * including the first, reset status to 0 and restart the engine.
     */
    final void onDoutuModeSwitch() {
        if (!inputModeState.isSpeechMode()) {
            return;
        }
        if (Settings.isSpeechDoutuModeOpen()) {
            if (Settings.isSpeechKeyboardMode()) {
                inputModeState.hideSpeechKeyboard();
                setInputMode(2);
            }
        } else {
            if (Settings.isSpeechKeyboardMode()) {
                startDoutuSpeech();
                return;
            }
        }
        if (speechEngine != null) {
            inputModeState.setFieldValue(4096, 0);
            inputModeState.isComposing();
            speechEngine.setTriggerType(1);
            speechEngine.start();
        }
    }

    /**
     * Does nothing unless config 010097 is 1. Otherwise it sets status 6, mode 0 and layout 8,
     * then commits pending input and starts the engine.
     */
    public void startDoutuSpeech() {
        if (BlcConfig.getConfigValue("010097") == 1) {
            inputModeState.setFieldValue(4096, 6);
            inputModeState.isComposing();
            setInputMode(0);
            inputModeState.switchLayout(8);
            if (speechEngine != null) {
                speechEngine.setTriggerType(1);
                commitPendingText();
                speechEngine.start();
            }
        }
    }

    /**
     * Called before several engine starts and before retry. It commits pending pre-input text and
     * clears candidates; a null inputConnector makes it do nothing.
     */
    private void commitPendingText() {
        if (inputConnector != null) {
            if (inputConnector.isPreinputText()) {
                inputConnector.commit(true);
            }
            inputConnector.clearCandidate();
        }
    }

    private void onSpeechRetry() {
        commitPendingText();
        speechEngine.setTriggerType(1);
        if (speechEngine != null) {
            speechEngine.retry();
        }
    }

    /**
     * Ends recording without cancelling and switches to waiting: arms the wait timer, sets status
     * 1 and notifies. Ignored outside speech mode.
     */
    private void restartSpeechRecording() {
        if (!inputModeState.isSpeechMode()) {
            return;
        }

        if (speechEngine != null) {
            speechEngine.finishRecording();
        }

        startWaitingTimer();
        inputModeState.setFieldValue(4096, 1);
        inputModeState.isComposing();
        speechStateNotifier.onSpeechData(
                1048768, this);
    }

    /**
     * Acts in speech mode or while the magic keyboard shows. The sound panel is dismissed first.
     * Then, with dismissSoundPanel true and volume still negative, it returns without stopping.
     * For example, right after resetSpeechState (volume -1) a stop key only closes the panel.
     */
    public void stopSpeech(boolean dismissSoundPanel) {
        if (inputModeState.isSpeechMode() || RunConfig.isMagicKeyboardShowing()) {
            if (soundPanel != null) {
                soundPanel.dismiss();
            }

            if (dismissSoundPanel && speechVolume < 0) {
                return;
            }
            if (RunConfig.isStayOnSpeechPanel()) {
                RunConfig.setStayOnSpeechPanel(false);
            }
            if (speechEngine != null) {
                speechEngine.stop();
            }
        }
    }

    /**
     * Ignored outside speech mode. Status 1 is set and the engine cancelled before exitSpeechMode,
     * which resets display state and restores any language override. Only finishInput true clears
     * the stay-on-panel flag.
     */
    public void cancelSpeech(boolean finishInput) {
        if (inputModeState.isSpeechMode()) {
            inputModeState.setFieldValue(4096, 1);
            inputModeState.isComposing();
            if (speechEngine != null) {
                speechEngine.cancel();
            }
            if (soundPanel != null) {
                soundPanel.dismiss();
            }
            if (finishInput && RunConfig.isStayOnSpeechPanel()) {
                RunConfig.setStayOnSpeechPanel(false);
            }
            exitSpeechMode();
        }
    }

    /**
     * Status 6 and the notify happen only in speech mode, but the sound panel is dismissed and the
     * engine finished in any mode.
     */
    public void finishSpeech() {
        if (inputModeState.isSpeechMode()) {
            inputModeState.setFieldValue(4096, 6);
            inputModeState.isComposing();
            speechStateNotifier.onSpeechData(1048768,
                    this);
        }
        if (soundPanel != null) {
            soundPanel.dismiss();
        }
        if (speechEngine != null) {
            speechEngine.finish();
        }
    }

    private void enableOfflineSpeech() {
        RunConfig.setOfflineSpeechEnable(true);
        if (speechEngine != null) {
            speechEngine.start();
        }
    }

    private void onCancelSpeech() {
        cancelSpeech(true);
    }

    private void setInputMode(int mode) {
        inputModeState.sendKeyCode(mode);
    }

    // Switches into speech mode first when it is not active yet.
    private void ensureSpeechMode() {
        if (!inputModeState.isSpeechMode()) {
            inputModeState.setFieldValue(4096, 7);
            inputModeState.isComposing();
            inputModeState.switchLayout(8);
            if (speechEngine != null) {
                speechEngine.setTriggerType(1);
            }
        }
    }

    /**
     * In speech keyboard mode, a non-user exit finishes speech while a user cancel only hides the
     * keyboard; other speech modes finish input. Display state is then reset, and suggestions are
     * turned off unless Settings keeps speech keyboard mode. The engine is told, and the language
     * override is undone as in restoreTranslateMode.
     */
    private void exitSpeechMode() {
        if (inputModeState.isSpeechMode()) {
            if (inputModeState.isSpeechKeyboardMode()) {
                if (!cancelledByUser) {
                    finishSpeech();
                } else {
                    inputModeState.hideSpeechKeyboard();
                }
            } else {
                inputModeState.finishInput();
            }
        }
        resetSpeechState();
        if (suggestionController != null && !Settings.isSpeechKeyboardMode()) {
            suggestionController.setActive(false);
        }
        if (speechEngine != null) {
            speechEngine.onExit();
        }

        if (translateModeChanged) {
            translateModeChanged = false;
            translateModeManager.setSpeechLanguage(savedTranslateMode);
        }
        commitOnResume = false;
    }

    public void setPanelListener(AccessibilityUtils panelListener) {
        this.panelListener = panelListener;
    }

    public void setSoundPanel(SoundVolumePanel soundPanel) {
        this.soundPanel = soundPanel;
    }

    @Override
    public boolean isLongPressMode() {
        return longPressed;
    }

    @Override
    public boolean isLongVoiceProcess() {//当前处理的语音是否是长语音
        return longVoice;
    }

    /**
     * Removes the timeout only in speech keyboard mode, the same mode in which startWaitingTimer
     * arms it.
     */
    public void cancelWaiting() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "waiting cancel");
        }
        if (isSpeechKeyboardMode() && timeoutHandler != null) {
            timeoutHandler.removeMessages(MSG_WAIT_TIMEOUT);
        }
    }

    public void notifyState(int type) {
        if (speechStateNotifier != null) {
            speechStateNotifier.onSpeechData(type, this);
        }
    }

    /**
     * Delivered by SpeechTimeoutHandler one second after startWaitingTimer. It sets the flag read
     * by isWaitTimeOut and notifies with type 128.
     */
    final void onWaitTimeout() {
        waitTimedOut = true;
        if (speechEngine.getEngineType()
                == 1) {
            speechTitle = context.getString(StringRes
                    .speech_tip_msg_waiting_aitalk_result);
        } else {
            speechTitle = context.getString(StringRes
                    .speech_tip_msg_waiting_result);
        }
        speechStateNotifier.onSpeechData(
                128, this);
    }

    /**
     * Forwards the status as event 1073741824 to the candidate view. Field 4096, which
     * getSpeechStatus reads, is left unchanged.
     */
    @Override
    public void setSpeechStatus(int speechStatus) {
        if (inputEventSender != null) {
            inputEventSender.sendEvent(1073741824, speechStatus);
        }
    }
}
