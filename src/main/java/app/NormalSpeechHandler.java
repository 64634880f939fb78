/*
 * Implements the speech key strategy and the speech data source for the keyboard. handleKeyCode
 * maps negative key codes to actions that start, restart, stop, cancel or exit speech, switch
 * between normal, long and translate modes, and open or close doutu mode. Recognizer callbacks
 * write the title, error, volume and command fields and put the status into mode slots of
 * speechStatusProvider. They then pass this object to stateDispatcher.onSpeechData, and views read
 * the values back through the getters. A weakly bound Handler runs delayed work, and
 * netCheckHelper, NetSpeedEvaluator and showNetStatus drive the network checks and the net-status
 * text.
 */
package app;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.account.UserUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.msc.MscErrorCode;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.service.data.interfaces.ISpeechData;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class NormalSpeechHandler implements SpeechKeyStrategy, ISpeechData {

    public static final String logTag = NormalSpeechHandler.class.getSimpleName();
    /**
     * True while a NetSpeedEvaluator run started by key -1425 is in progress. isNetSpeedCheck
     * exposes it.
     */
    public boolean netSpeedChecking;
    public boolean aitalkWaiting;
    /**
     * Set once applyTranslateMode has changed the speech language. While it stays true,
     * savedTranslateMode is not overwritten, so restoreTranslateMode goes back to the language
     * used before the first change.
     */
    public boolean translateModeChanged;
    public boolean speechStarted;
    public SettingMainConcrete languageConfig;
    public InputStateSource inputConnection;
    public IImeShow imeShow;
    public Handler timeoutHandler;
    /**
     * Current volume. clearSpeechState and showWaitingTip set it to -1 and showRecordingTip sets
     * it to 0. closeSpeechPanel only closes the panel on a show-board request when this is
     * negative.
     */
    public int speechVolume;
    public String speechTitle;
    public String speechError;
    public int speechErrorType = 0;
    public int errorCode = 0;
    public InputViewManager inputController;
    public AssistProcessService assistService;
    public DoutuManager doutuManager;
    public SpeechResultSink doutuController;
    public SessionConfig languageSupport;
    public String speechCommand;
    public boolean waitTimeOut;
    /**
     * Set when onSpeechFinished reports an unfinished result and cleared in onSpeechBegin. While
     * set, showWaitingTip picks the aitalk waiting title.
     */
    public boolean silentMode;
    public Context context;
    /**
     * Set by key -1116 outside keyboard mode, and consumed once by onResume, which then calls
     * onWaitEnd on the view.
     */
    public boolean pendingCancel = false;
    /**
     * True while a long-press speech session runs (key -1370). It changes the recording title, and
     * onCancelInput and key -1080 check it. Most other keys reset it to false.
     */
    public boolean longPressMode;
    public boolean longVoiceProcess;
    public boolean inRetry;
    public String aitalkButtonText;
    public SpeechEventListener speechView;
    /**
     * Becomes true on the first non-empty commit of a session when assistService exists.
     * onSpeechEnded resets it.
     */
    public boolean hasCommitted;
    /**
     * One-shot flag set by onSpeechFinished. onSpeechEnded consumes it, showing net status 3
     * instead of finishing speech.
     */
    public boolean pendingSmoothCommit;
    public DefaultInputDataManager stateDispatcher;
    public InputHandler speechStatusProvider;
    public boolean commandFromNet = false;
    public SpeechControlListener speechAssist;
    public int savedTranslateMode;
    public int lastTranslateMode;
    /**
     * Tells finishSpeech, in keyboard mode, to toggle the mode instead of showing the speech panel
     * again. handleKeyCode clears it at the start of every key and sets it before the exitSpeech
     * calls that should leave the board.
     */
    public boolean pendingReturn;
    public SpeechSessionListener sessionListener;
    public NetCheckHelper netCheckHelper;
    /**
     * Initialized before the constructor body runs, so the constructor can hand it to
     * netCheckHelper.
     */
    public NetSpeedEvaluator.EvaluateCallback netEvaluateCallback = new EvaluateResultHandler(this);
    public AssistProcessor speechInputHelper;

    /**
     * The caller must pass a non-null inputController, because its net check helper is fetched and
     * given the evaluate callback here. The DoutuManager and the delayed-message handler are
     * created once per instance.
     */
    public NormalSpeechHandler(InputStateSource inputEditorHelper, IImeShow iImeShow, Context context, InputViewManager inputController,
                               DefaultInputDataManager inputInfoProvider, InputHandler inputViewManager, AssistProcessService assistProcessService,
                               SettingMainConcrete keyboardSettings, SessionConfig supportedness, SpeechEventListener speechEventListener, SpeechControlListener speechControlListener) {
        this.inputConnection = inputEditorHelper;
        this.imeShow = iImeShow;
        this.context = context;
        this.inputController = inputController;
        this.speechStatusProvider = inputViewManager;
        this.stateDispatcher = inputInfoProvider;
        this.assistService = assistProcessService;
        this.languageConfig = keyboardSettings;
        this.languageSupport = supportedness;
        this.speechView = speechEventListener;
        this.doutuManager = new DoutuManager(context, inputInfoProvider, assistProcessService, iImeShow, inputEditorHelper, inputController, this, this.speechStatusProvider);
        this.timeoutHandler = new SpeechHandler(this);
        this.speechAssist = speechControlListener;
        this.netCheckHelper = this.inputController.getNetCheckHelper();
        this.netCheckHelper.setCallback(this.netEvaluateCallback);
    }

    public void setSessionListener(SpeechSessionListener listener) {
        // A null listener is ignored, so a listener, once set, cannot be cleared through this
        // method.
        if (listener != null) {
            this.sessionListener = listener;
        }
    }

    @Override
    public boolean handleKeyCode(int keyCode) {
        boolean handled = true;
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "keyCode = " + keyCode);
        }
        // Cleared for every key, so only the cases below that set it again make finishSpeech
        // toggle out of keyboard mode.
        pendingReturn = false;
        switch (keyCode) {
            case -9987:
                applyTranslateMode();
                break;
            case -1428:
                if (speechView != null) {
                    // The cancel runs on the serial executor, while finishSpeech resets the mode
                    // and clears state on the calling thread right away.
                    AsyncExecutor.executeSerial(new CancelSpeechTask(this, speechView));
                    finishSpeech();
                }
                break;
            case -1426:
                SpeechTextUtils.showNetTip(context, context.getResources().getString(ResIds.string.net_timeout_butevaluate_nice), assistService);
                break;
            case -1425:
                // evaluate returns whether the check started. On true the panel shows the
                // evaluating text (status 6). Otherwise a toast reports the failure and no status
                // changes.
                netSpeedChecking = NetSpeedEvaluator.evaluate(netEvaluateCallback);
                if (netSpeedChecking) {
                    showNetStatus(6);
                } else {
                    ToastUtils.show(context, context.getText(ResIds.string.net_evaluate_err), true);
                }
                break;
            case -1424:
                if (speechView != null) {
                    AsyncExecutor.executeSerial(new StopSpeechTask(this, speechView));
                    finishSpeech();
                }
                break;
            case -1393:
                if (timeoutHandler == null) {
                    timeoutHandler = new SpeechHandler(this);
                }
                // Skips the toggle while a message 3 is still pending, so repeated presses within
                // the 150 ms window do not flip the setting twice.
                if (speechView != null && !timeoutHandler.hasMessages(3)) {
                    speechView.stopSpeech();
                    // New value is the inverse of the stored one. The toast shows only when it
                    // turns on, but both directions log a stat.
                    boolean yueTranslateOn = !Settings.getYueTranslateOn();
                    Settings.setYueTranslateOn(yueTranslateOn);
                    if (yueTranslateOn) {
                        imeShow.showToastTip(ResIds.string.speech_yue2zh_on);
                        LogAgent.collectStatLog("1590", 1);
                    } else {
                        LogAgent.collectStatLog("1591", 1);
                    }
                    // shows the panel again shortly after the switch
                    timeoutHandler.sendEmptyMessageDelayed(3, 150L);
                }
                break;
            case -1387:
                if (speechView != null) {
                    speechView.setSpeechMode(2);
                    inputController.resetInput();
                    // State is dispatched only when no net check is running, so an ongoing check's
                    // status text is not overwritten by the mode switch.
                    if (netCheckHelper == null || !netCheckHelper.isChecking()) {
                        stateDispatcher.onSpeechData(1073741824, this);
                    }
                    speechView.switchToLongMode();
                }
                break;
            case -1385:
                speechView.stopSpeech();
                break;
            case -1384:
                if (speechView != null) {
                    speechView.setPanelVisible(false);
                }
                break;
            case -1383:
                toggleDoutu(true, 4);
                break;
            case -1382:
                toggleDoutu(false, 4);
                break;
            case -1379:
                if (speechView != null) {
                    speechView.setSpeechMode(0);
                    inputController.resetInput();
                    if (netCheckHelper == null || !netCheckHelper.isChecking()) {
                        stateDispatcher.onSpeechData(1073741824, this);
                    }
                    speechView.switchToNormalMode();
                }
                break;
            case -1378:
                startSpeechSession();
                break;
            case -1374:
                speechView.setVisible(true);
                break;
            case -1373:
                onCancelInput();
                break;
            case -1372:
                longPressMode = false;
                closeSpeechPanel(true);
                break;
            case -1371:
                longPressMode = false;
                longVoiceProcess = false;
                // When mode slot 4096 reads 0 the panel is closed and nothing restarts. Otherwise
                // speech restarts in mode 1 with candidates cleared.
                if (speechStatusProvider.getMode(4096) == 0) {
                    closeSpeechPanel(true);
                    break;
                }
                setSpeechStatus((byte) 0);
                if (speechView != null) {
                    clearInputCandidate();
                    speechView.applySpeechMode(1);
                    speechView.restartSpeech();
                }
                break;
            case -1370:
                // In keyboard mode the previous title, error and command are wiped before the
                // long-press session starts in mode 2 with doutu started.
                if (isSpeechKeyboardMode()) {
                    clearSpeechState();
                }
                longPressMode = true;
                longVoiceProcess = true;
                setSpeechStatus((byte) 0);
                if (speechView != null) {
                    clearInputCandidate();
                    if (doutuManager != null) {
                        doutuManager.start();
                    }
                    speechView.applySpeechMode(2);
                    speechView.restartSpeech();
                }
                break;
            case -1369:
                showSpeechPanel();
                break;
            case -1368:
                pendingReturn = true;
                exitSpeech(true);
                break;
            case -1125:
                exitSpeechKeyboard();
                break;
            case -1124:
                doutuManager.close();
                break;
            case -1121:
                if (speechView != null) {
                    // With offline speech ready, offline mode is enabled and speech restarts.
                    // Otherwise the view gets event 10 instead.
                    if (speechView.isOfflineReady()) {
                        enableOfflineSpeech();
                    } else if (speechView != null) {
                        speechView.onSpeechEvent(10, null);
                    }
                }
                break;
            case -1120:
            case -1119:
            case -1111:
                resetSpeechView();
                break;
            case -1116:
                longPressMode = false;
                pendingCancel = true;
                // In keyboard mode the key exits and returns. Otherwise it starts speech, and a
                // superscript state of 2 drops to 1 (another state is left as is).
                if (speechStatusProvider.isSpeechKeyboardMode()) {
                    pendingReturn = true;
                    pendingCancel = false;
                    exitSpeech(true);
                } else {
                    startSpeech();
                    if (RunConfig.getShowSpeechSettingSuperscript() == 2) {
                        RunConfig.setShowSpeechSettingSuperscript(1);
                    }
                }
                break;
            case -1114:
                if (speechView != null) {
                    inputConnection.hideSoftWindow();
                    String url = UrlAddresses.getUrlNonblocking("speechpermissiontipaddr");
                    CommonSettingUtils.launchMmpActivity(context, url, context.getString(ResIds.string.permission_failure_reason), true, -1);
                }
                break;
            case -1113:
                SpeechUtils.showSpeechPanelTip(imeShow);
                break;
            case -1112:
                onRetryRequest();
                break;
            case -1097:
                Settings.setSpeechBoardIconClickTimes(Settings.getSpeechBoardIconClickTimes() + 1);
                if (speechView != null) {
                    speechView.onSpeechEvent(6, speechView.getVoiceStateHolder());
                }
                if (RunConfig.getShowSpeechSettingSuperscript() > 0) {
                    RunConfig.setShowSpeechSettingSuperscript(0);
                }
                break;
            case -1095:
                if (speechView != null && !doutuManager.isDoutuMode()) {
                    speechView.onSpeechEvent(1, null);
                }
                break;
            case -1081:
                closeSpeechPanel(false);
                break;
            case -1080:
                if (speechStatusProvider.isSpeechKeyboardMode() && longPressMode) {
                    longPressMode = false;
                    if (doutuController != null) {
                        doutuController.cancel();
                    }
                }
                break;
            case -1076:
            case -1067:
                if (speechInputHelper != null) {
                    speechInputHelper.reset();
                }
                // Passes true for -1067 and false for -1076, so only -1067 also clears the
                // stay-on-panel setting in exitSpeech.
                exitSpeech(keyCode != -1076);
                break;
            case -1075:
                showSpeechPanel();
                break;
            case -1073:
                closeSpeechPanel(true);
                break;
            case -1068:
                if (speechView != null) {
                    speechView.onSpeechEvent(2, null);
                    speechView.refreshPanel();
                }
                break;
            case -1066:
                if (speechInputHelper != null) {
                    speechInputHelper.reset();
                }
                // Doutu is closed in both branches. exitSpeech runs only when doutu mode was off
                // or the settings keyboard mode is off.
                if (doutuManager.isDoutuMode() && Settings.isSpeechKeyboardMode()) {
                    toggleDoutu(false, 6);
                } else {
                    toggleDoutu(false, 6);
                    exitSpeech(true);
                }
                break;
            case -1065:
                closeSpeechPanel(true);
                break;
            case -1064:
                longPressMode = false;
                pendingCancel = false;
                toggleDoutu(false, 6);
                // In keyboard mode without the magic keyboard, mode slot 8 decides: 0 exits and
                // returns, 9 toggles the mode, and any other value does nothing. Outside keyboard
                // mode it starts speech like -1116.
                if (speechStatusProvider.isSpeechKeyboardMode() && !RunConfig.isMagicKeyboardShowing()) {
                    if (speechStatusProvider.getMode(8) == 0) {
                        pendingReturn = true;
                        exitSpeech(true);
                    } else if (speechStatusProvider.getMode(8) == 9) {
                        speechStatusProvider.toggleMode();
                    }
                } else {
                    startSpeech();
                    if (RunConfig.getShowSpeechSettingSuperscript() == 2) {
                        RunConfig.setShowSpeechSettingSuperscript(1);
                    }
                }
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Starts a normal (mode 1) session. On first use it marks speech as used and moves a zero user
     * id to 1, then commits pending input, clears candidates and restarts recognition.
     */
    public void startSpeechSession() {
        longPressMode = false;
        longVoiceProcess = false;
        RunConfig.setIsSpeechUsed(true);
        if (speechView != null) {
            speechView.applySpeechMode(1);
        }
        if (RunConfig.getSpeechUserID() == 0) {
            if (Logging.isDebugLogging()) {
                Logging.i(logTag, "speech user id = " + RunConfig.getSpeechUserID());
            }
            RunConfig.setSpeechUserID(1);
        }
        if (Logging.isDebugLogging()) {
            Logging.i(logTag, "speech user id = " + RunConfig.getSpeechUserID());
        }
        if (speechView != null) {
            clearInputCandidate();
            speechView.restartSpeech();
        }
    }

    /**
     * Maps the settings translate index 0..17 to a speech language code, for example index 2 -> 23
     * and index 11 -> 41. The language in use before the first change is saved, so
     * restoreTranslateMode can put it back. An unknown index keeps the current language and leaves
     * translateModeChanged false.
     */
    public void applyTranslateMode() {
        int currentTranslateMode = languageConfig.getSpeechLanguage();
        if (!translateModeChanged) {
            savedTranslateMode = currentTranslateMode;
        }
        int mode = currentTranslateMode;
        // For example, a stored translate index of 6 gives language 46.
        switch (Settings.getTranslateMode()) {
            case 0:
                mode = 19;
                break;
            case 1:
                mode = 20;
                break;
            case 2:
                mode = 23;
                break;
            case 3:
                mode = 24;
                break;
            case 4:
                mode = 44;
                break;
            case 5:
                mode = 45;
                break;
            case 6:
                mode = 46;
                break;
            case 7:
                mode = 47;
                break;
            case 8:
                mode = 48;
                break;
            case 9:
                mode = 49;
                break;
            case 10:
                mode = 42;
                break;
            case 11:
                mode = 41;
                break;
            case 12:
                mode = 50;
                break;
            case 13:
                mode = 51;
                break;
            case 14:
                mode = 52;
                break;
            case 15:
                mode = 53;
                break;
            case 16:
                mode = 54;
                break;
            case 17:
                mode = 55;
                break;
        }
        if (mode != currentTranslateMode) {
            translateModeChanged = true;
            languageConfig.setSpeechLanguage(mode);
        }
        // Runs even when the language did not change, so pressing the key always starts a session
        // and marks speech as started.
        speechStarted = true;
        pendingCancel = false;
        startSpeech();
        if (!speechStatusProvider.isSpeechKeyboardMode()) {
            OpLogUtils.collectSimpleLog("FT71004");
        }
    }

    public void restoreTranslateMode() {
        // Puts the saved language back only when applyTranslateMode changed it, and clears the
        // flag so the next apply saves afresh.
        if (translateModeChanged) {
            translateModeChanged = false;
            if (languageConfig != null) {
                languageConfig.setSpeechLanguage(savedTranslateMode);
            }
        }
        speechStarted = false;
    }

    /**
     * Logs the translate language last used. A current language among the 18 translate codes
     * replaces lastTranslateMode before the lookup. For example, with the current language 23 it
     * logs d_count "4". With the current language 0 and lastTranslateMode 41 it still logs "5" and
     * then stores 0, so a second call with 0 logs nothing.
     */
    public void reportTranslateModeChange() {
        String itemValue;
        int mode;
        if (languageConfig != null) {
            itemValue = null;
            mode = languageConfig.getSpeechLanguage();
            switch (mode) {
                case 19:
                case 20:
                case 23:
                case 24:
                case 41:
                case 42:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                    lastTranslateMode = mode;
                    break;
            }
            switch (lastTranslateMode) {
                case 19:
                    itemValue = "1";
                    break;
                case 20:
                    itemValue = "2";
                    break;
                case 23:
                    itemValue = "4";
                    break;
                case 24:
                    itemValue = "3";
                    break;
                case 41:
                    itemValue = "5";
                    break;
                case 42:
                    itemValue = "6";
                    break;
                case 44:
                    itemValue = "7";
                    break;
                case 45:
                    itemValue = "8";
                    break;
                case 46:
                    itemValue = "9";
                    break;
                case 47:
                    itemValue = "10";
                    break;
                case 48:
                    itemValue = "11";
                    break;
                case 49:
                    itemValue = "12";
                    break;
                case 50:
                    itemValue = "13";
                    break;
                case 51:
                    itemValue = "14";
                    break;
                case 52:
                    itemValue = "15";
                    break;
                case 53:
                    itemValue = "16";
                    break;
                case 54:
                    itemValue = "17";
                    break;
                case 55:
                    itemValue = "18";
                    break;
            }
            if (itemValue != null) {
                HashMap<String, String> logMap = new HashMap<String, String>();
                logMap.put("d_count", itemValue);
                logMap.put("opcode", "FT71006");
                LogAgent.collectOpLog(logMap);
            }
            // Records the current language, translate or not, so the next call compares against
            // it.
            if (mode != lastTranslateMode) {
                lastTranslateMode = mode;
            }
        }
    }

    @Override
    public boolean isSupportSpeechLanguage() {
        return true;
    }

    @Override
    public boolean isSpeechDoutuModeOpen() {
        return doutuManager.isDoutuMode();
    }

    public boolean isSpeechStarted() {
        return speechStarted;
    }

    /**
     * The speech panel is up while the input is in speech mode.
     */
    public boolean isPanelShown() {
        return speechStatusProvider.isSpeechMode();
    }

    @Override
    public void onTextResult(String text, String title, int flags) {
        // A non-zero flags value means the result came from the network: the title is shown with
        // status 2. In keyboard mode a local result only refreshes the title and notifies the mode
        // change.
        if (flags != 0) {
            speechTitle = title;
            setSpeechStatus((byte) 2);
        } else if (isSpeechKeyboardMode()) {
            speechTitle = title;
            speechStatusProvider.notifyModeChanged();
        }
        commandFromNet = flags != 0;
        speechCommand = text;
        stateDispatcher.onSpeechData(262272, this);
    }

    /**
     * Only acts in speech mode. It shows the doutu waiting title with the given command, sets
     * status 1, and cancels the doutu controller after dispatching.
     */
    public void startDoutuWaiting(String command) {
        if (speechStatusProvider.isSpeechMode()) {
            commandFromNet = false;
            speechTitle = context.getString(ResIds.string.speech_tip_msg_doutu_waiting_result);
            speechCommand = command;
            setSpeechStatus((byte) 1);
            stateDispatcher.onSpeechData(262272, this);
            if (doutuController != null) {
                doutuController.cancel();
            }
        }
    }

    public void sendDoutu() {
        // Needs both doutu mode and speech mode. Status 6 is set before dispatching so readers see
        // it in the same update.
        if (isSpeechDoutuModeOpen() && speechStatusProvider.isSpeechMode()) {
            setSpeechStatus((byte) 6);
            stateDispatcher.onSpeechData(262336, this);
            if (doutuController != null) {
                doutuController.cancel();
            }
        }
    }

    /**
     * Only keyboard mode is affected. For -1372 the recognized command, when there is one,
     * replaces the cancel-send hint. Other key codes leave the title but still refresh the view.
     */
    public void updateCancelHint(int keyCode) {
        if (isSpeechKeyboardMode()) {
            if (keyCode == -1373) {
                speechTitle = context.getString(ResIds.string.space_speech_cancel_input);
            } else if (keyCode == -1372) {
                if (isShowSpeechCommand()) {
                    speechTitle = speechCommand;
                } else {
                    speechTitle = context.getString(ResIds.string.space_up_cancel_send);
                }
            }
            inputController.accept(128, null);
        }
    }

    @Override
    public String getSpeechLanguage() {
        String lang;
        // The doutu label replaces the language name only outside keyboard mode. The long-speech
        // suffix is appended only to a non-empty label, with long speech on and the doutu setting
        // off. It returns "" when no view is attached.
        if (!isSpeechKeyboardMode() && doutuManager != null && doutuManager.isDoutuMode()) {
            lang = context.getString(ResIds.string.speech_setting_doutu_mode);
        } else if (speechView != null) {
            lang = SpeechUtils.getLanguageLabel(speechView.getSpeechStatus(), languageConfig, context);
            if (Settings.isLongSpeechMode() && !Settings.isSpeechDoutuModeOpen() && !TextUtils.isEmpty(lang)) {
                lang += context.getString(ResIds.string.speech_long_speech_title_text);
            }
        } else {
            lang = "";
        }
        return lang;
    }

    @Override
    public int getSpeechStatus() {
        // Reads mode slot 4096, which setSpeechStatus writes. The value is 0 when no provider is
        // set.
        return speechStatusProvider != null ? speechStatusProvider.getMode(4096) : 0;
    }

    @Override
    public int getSpeechOptStatus() {
        // Reads mode slot 16777216. setSpeechStatus resets it to 0, and updateTitleAndError or
        // showTitleAndError write the net status into it.
        return speechStatusProvider != null ? speechStatusProvider.getMode(16777216) : 0;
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
    public VoiceStateHolder getVipSpeechConfig() {
        return speechView != null ? speechView.getVoiceStateHolder() : null;
    }

    @Override
    public boolean isSpeechKeyboardMode() {
        return (speechStatusProvider != null && speechStatusProvider.isSpeechKeyboardMode()) ? true : false;
    }

    @Override
    public String getSpeechTitle() {
        return speechTitle;
    }

    @Override
    public String getSpeechError() {
        return speechError;
    }

    @Override
    public int getSpeechErrorType() {
        return speechErrorType;
    }

    @Override
    public boolean isWaitTimeOut() {
        return waitTimeOut;
    }

    @Override
    public boolean isSpeechEnglish() {
        return languageConfig != null && languageConfig.getSpeechLanguage() == 2;
    }

    @Override
    public String getYuyinAdConvertColor() {
        return speechView != null ? speechView.getAdTitle() : "";
    }

    @Override
    public String getYuyinAdContent() {
        return speechView != null ? speechView.getAdSubtitle() : null;
    }

    @Override
    public void setYuyinAdDrawable(AdHandler.AdListener drawableWrapper) {
        if (speechView != null) {
            speechView.setAdListener(drawableWrapper);
        }
    }

    @Override
    public boolean hasDoutuResult() {
        return doutuManager != null && doutuManager.hasResult();
    }

    @Override
    public boolean isTranslateMode() {
        boolean isSpeechOn = false;
        if (languageConfig != null) {
            int mode = languageConfig.getSpeechLanguage();
            // The same 18 codes that applyTranslateMode can produce from indices 0 to 17.
            if (mode == 19 || mode == 20 || mode == 23 || mode == 24 || mode == 41 || mode == 42 || mode == 44 || mode == 45 || mode == 46 || mode == 47 || mode == 48 || mode == 49 || mode == 50 || mode == 51 || mode == 52 || mode == 53 || mode == 54
                || mode == 55) {
                isSpeechOn = true;
            }
        }
        return isSpeechOn;
    }

    @Override
    public int getSpeechVolume() {
        return speechVolume;
    }

    @Override
    public boolean isNetSpeedCheck() {
        return netSpeedChecking;
    }

    @Override
    public int getInputMethod() {
        // Falls back to 8 when no provider is set.
        return speechStatusProvider != null ? speechStatusProvider.getMode(16) : 8;
    }

    /**
     * Resets the per-session display fields. The -1 volume is the negative value closeSpeechPanel
     * tests, and the command is set to "" rather than null so isShowSpeechCommand reads false.
     */
    public void clearSpeechState() {
        speechVolume = -1;
        speechErrorType = 0;
        speechTitle = "";
        speechError = "";
        speechCommand = "";
        inRetry = false;
    }

    public void resetAndRefresh() {
        clearSpeechState();
        inputController.accept(128, null);
    }

    public void showRecordingTip() {
        speechVolume = 0;
        // In a long-press keyboard session a shown command keeps its title and the cancel-send
        // hint is not forced. Otherwise the Chinese recording title is used only when the language
        // is not 0 and the view status is 1.
        if (longPressMode && isSpeechKeyboardMode()) {
            if (!isShowSpeechCommand()) {
                speechTitle = context.getString(ResIds.string.space_up_cancel_send);
            }
        } else if (languageConfig.getSpeechLanguage() == 0 || speechView.getSpeechStatus() != 1) {
            speechTitle = context.getString(ResIds.string.speech_tip_msg_recording);
        } else {
            speechTitle = context.getString(ResIds.string.speech_tip_msg_recording_chinese);
        }
        inputController.accept(128, null);
    }

    public void showWaitingTip() {
        waitTimeOut = false;
        // In keyboard mode any pending timeout is removed before scheduling a new one, so only one
        // wait timer runs; onWaitTimeout fires after 1000 ms unless cancelWaiting removes it
        // first.
        if (isSpeechKeyboardMode()) {
            if (Logging.isDebugLogging()) {
                Logging.d(logTag, "waiting...");
            }
            timeoutHandler.removeMessages(1);
            timeoutHandler.sendEmptyMessageDelayed(1, 1000L);
        }
        speechVolume = -1;
        if (!isSpeechKeyboardMode()) {
            // The title is picked in this order: aitalk waiting when the view status is 1 or
            // silentMode is set, then doutu waiting, then the normal waiting text. Keyboard mode
            // keeps its current title.
            if (speechView.getSpeechStatus() == 1 || silentMode) {
                speechTitle = context.getString(ResIds.string.speech_tip_msg_waiting_aitalk_result);
            } else if (isSpeechDoutuModeOpen()) {
                speechTitle = context.getString(ResIds.string.speech_tip_msg_doutu_waiting_result);
            } else {
                speechTitle = context.getString(ResIds.string.speech_tip_msg_waiting_result);
            }
        }
        stateDispatcher.onSpeechData(262336, this);
    }

    @Override
    public void onAitalkWaiting() {
        if (speechStatusProvider.isSpeechMode()) {
            speechTitle = context.getString(ResIds.string.speech_tip_msg_waiting_aitalk_result);
            aitalkWaiting = true;
            setSpeechStatus((byte) 1);
            stateDispatcher.onSpeechData(262336, this);
        }
    }

    @Override
    public void onSpeechFinished(boolean finished) {
        // Keyboard mode ignores this callback completely, including the one-time smooth-commit
        // setup.
        if (isSpeechKeyboardMode()) {
            return;
        }
        if (finished) {
            showNetStatus(5);
        } else {
            silentMode = true;
        }
        boolean aitalkSilentDownload = RunConfig.getBoolean("key_aitalk_is_silent_install", false);
        // The stored counter moves from 0 to 1 the first time, so pendingSmoothCommit is armed
        // only once for as long as that counter stays stored.
        if (aitalkSilentDownload) {
            int firstCommitTimes = RunConfig.getInt("key_smooth_first_commit_times", 0);
            if (firstCommitTimes == 0) {
                pendingSmoothCommit = true;
                firstCommitTimes++;
                RunConfig.setInt("key_smooth_first_commit_times", firstCommitTimes);
            }
        }
    }

    @Override
    public void onSpeechBegin() {
        inRetry = false;
        silentMode = false;
        doutuManager.start();
        // The language toast shows at most twice overall, because the stored count must be below 2
        // and goes up on every toast. It needs a non-default language and a view status of 0.
        if (RunConfig.getSpeechLanguageToastCount() < 2 && languageConfig.getSpeechLanguage() != 0 && speechView.getSpeechStatus() == 0) {
            String message;
            if (SpeechTextUtils.isTranslationLanguage(languageConfig.getSpeechLanguage())) {
                message = String.format(context.getString(ResIds.string.speech_tip_msg_translation_language), SpeechUtils.getLanguageNameById(context, languageConfig.getSpeechLanguage()));
            } else if (languageConfig.getSpeechLanguage() == 36) {
                message = context.getString(ResIds.string.speech_tip_msg_language_cnen_no_switch);
            } else if (languageConfig.getSpeechLanguage() == 37) {
                message = context.getString(ResIds.string.speech_tip_msg_language_cnyue_no_switch);
            } else if (languageConfig.getSpeechLanguage() == 43) {
                message = context.getString(ResIds.string.cnsicuan_no_switch_speech_language_toast);
            } else {
                message = String.format(context.getString(ResIds.string.speech_tip_msg_language), SpeechUtils.getLanguageNameById(context, languageConfig.getSpeechLanguage()));
            }
            imeShow.showToastTip(message);
            RunConfig.setSpeechLanguageToastCount(RunConfig.getSpeechLanguageToastCount() + 1);
        }
        // With a session, the fields are cleared and the view refreshed. Otherwise the recording
        // title is shown.
        if (SpeechTextUtils.hasSession(languageSupport)) {
            resetAndRefresh();
        } else {
            showRecordingTip();
        }
        // Copied here so a long-press session is also reported as long voice processing for its
        // whole run.
        longVoiceProcess = longPressMode;
        setSpeechStatus((byte) 0);
        stateDispatcher.onSpeechData(262336, this);
        aitalkWaiting = false;
    }

    @Override
    public void onWaitingStart(boolean forceWaiting) {
        // The waiting tip and status 1 apply when forced, when no view is attached, or when the
        // view is not recording, and never in doutu mode. The dispatch happens in every case.
        if ((forceWaiting || speechView == null || !speechView.isRecording()) && !isSpeechDoutuModeOpen()) {
            showWaitingTip();
            setSpeechStatus((byte) 1);
        }
        stateDispatcher.onSpeechData(262336, this);
    }

    @Override
    public void setSpeechVolume(int volume) {
        speechVolume = volume;
        inputController.accept(64, null);
    }

    /**
     * Writes the status into slot 4096, clears slot 16777216 and then notifies. Every status
     * change therefore also drops any net status shown before.
     */
    public void setSpeechStatus(byte status) {
        speechStatusProvider.setMode(4096, status);
        speechStatusProvider.setMode(16777216, 0);
        speechStatusProvider.notifyModeChanged();
    }

    @Override
    public void onSpeechUpdate(int flags, String display, String error, int errorType, String buttonText, byte status) {
        errorCode = flags;
        speechTitle = display;
        speechError = error;
        speechErrorType = errorType;
        aitalkButtonText = buttonText;
        setSpeechStatus(status);
        stateDispatcher.onSpeechData(262336, this);
    }

    /**
     * Unlike setSpeechStatus this writes only the net-status slot 16777216 and keeps slot 4096. It
     * differs from showTitleAndError only in the code passed to onSpeechData.
     */
    public void updateTitleAndError(String display, String error, byte status) {
        speechTitle = display;
        speechError = error;
        speechStatusProvider.setMode(16777216, status);
        speechStatusProvider.notifyModeChanged();
        stateDispatcher.onSpeechData(262336, this);
    }

    public void showTitleAndError(String display, String error, byte status) {
        speechTitle = display;
        speechError = error;
        speechStatusProvider.setMode(16777216, status);
        speechStatusProvider.notifyModeChanged();
        stateDispatcher.onSpeechData(262272, this);
    }

    @Override
    public void onRecordStarted() {
        // The recording title is shown only when a session exists and speech mode is on. The stat
        // for language 35 is logged either way.
        if (SpeechTextUtils.hasSession(languageSupport) && speechStatusProvider.isSpeechMode()) {
            showRecordingTip();
            inputController.accept(192, null);
        }
        if (languageConfig != null && languageConfig.getSpeechLanguage() == 35) {
            LogAgent.collectStatLog("1592", 1);
        }
    }

    @Override
    public void onCommitText(String text, int tag, boolean useIme) {
        // Only the first non-empty text of a session sets the flag. onSpeechEnded clears it.
        if (!hasCommitted && !TextUtils.isEmpty(text) && assistService != null) {
            hasCommitted = true;
        }
        // The doutu manager gets the text first. The text is committed to the editor only when it
        // declined and doutu mode is off. useIme chooses between the staged commit helper and a
        // direct commitText.
        if (!doutuManager.tryCommit(text, tag, useIme) && !isSpeechDoutuModeOpen()) {
            if (useIme) {
                SpeechUtils.commitForStage(inputConnection, text, tag);
            } else {
                inputConnection.commitText(100663296, text, 0);
            }
        }
    }

    public boolean tryDoutuCommit(String text) {
        return this.doutuManager.tryCommit(text, 0, false);
    }

    @Override
    public void onSpeechEnded() {
        hasCommitted = false;
        // Nothing is done outside speech mode or when the provider reports a speech error, apart
        // from clearing pendingSmoothCommit at the end.
        if (speechStatusProvider.isSpeechMode() && !SpeechUtils.isSpeechError(speechStatusProvider)) {
            if (!(speechInputHelper == null || TextUtils.isEmpty(speechInputHelper.getText()))) {
                speechInputHelper.applyTo(inputConnection);
            }
            if (speechView == null || !speechView.isRecording()) {
                // With stay-on-panel set, a new user keeps the panel and drops a pending smooth
                // commit. For other users the setting is turned off and the normal finish runs.
                if (RunConfig.isStayOnSpeechPanel() && assistService != null) {
                    if (UserUtils.isNewUserByDid(true)) {
                        showSpeechPanel();
                        pendingSmoothCommit = false;
                        return;
                    }
                    RunConfig.setStayOnSpeechPanel(false);
                }
                // A pending smooth commit shows net status 3 and leaves speech mode as is. Without
                // it, speech finishes unless doutu mode is on.
                if (pendingSmoothCommit) {
                    pendingSmoothCommit = false;
                    showNetStatus(3);
                    return;
                } else if (!doutuManager.isDoutuMode()) {
                    finishSpeech();
                }
            }
        }
        pendingSmoothCommit = false;
    }

    @Override
    public void onResume() {
        if (pendingCancel) {
            if (speechView != null) {
                speechView.onWaitEnd();
            }
            pendingCancel = false;
        }
        if (doutuController != null && longPressMode) {
            doutuController.setStatus(0);
        }
    }

    @Override
    public boolean isSpeechEnabled() {
        return true;
    }

    @Override
    public void onReset() {
        setSpeechStatus((byte) 0);
        stateDispatcher.onSpeechData(262336, this);
        aitalkWaiting = false;
        inRetry = false;
    }

    public void releaseSpeech() {
        stopDoutuSearch();
        releaseNetHelper();
    }

    public void startSpeech() {
        // Computed before the two writes below, because marking speech as used and moving the user
        // id to 1 would make this condition false. The SDK range is API 19 to 22.
        boolean fromBoot = RunConfig.getSpeechUserID() == 0 && !RunConfig.isSpeechUsed() && BlcConfig.getConfigValue("110104") == 1
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
        RunConfig.setIsSpeechUsed(true);
        if (RunConfig.getSpeechUserID() == 0) {
            if (Logging.isDebugLogging()) {
                Logging.i(logTag, "speech user id = " + RunConfig.getSpeechUserID());
            }
            RunConfig.setSpeechUserID(1);
        }
        if (Logging.isDebugLogging()) {
            Logging.i(logTag, "speech user id = " + RunConfig.getSpeechUserID());
        }
        if (speechView != null) {
            // The assist listener hears about the start only outside the settings keyboard mode.
            // prepareSpeechKeyboard then moves the input into speech mode if it is not there yet.
            if (speechAssist != null && !Settings.isSpeechKeyboardMode()) {
                speechAssist.onSpeechPrepared();
            }
            prepareSpeechKeyboard();
            if (fromBoot) {
                speechView.onSpeechEvent(4, null);
            } else {
                clearInputCandidate();
                // When this returns early, the net check and the lastTranslateMode update below
                // are skipped.
                if (shouldSkipRecord() && !RunConfig.isMagicKeyboardShowing()) {
                    return;
                }
                speechView.restartSpeech();
            }
        }
        // A net check starts only in plain speech mode. Keyboard mode, doutu mode or a failed
        // switch into speech mode release the helper instead.
        if (!speechStatusProvider.isSpeechMode() || isSpeechKeyboardMode() || isSpeechDoutuModeOpen()) {
            releaseNetHelper();
        } else {
            startNetCheck();
        }
        if (languageConfig != null) {
            // Stored so reportTranslateModeChange has the language that this session started with.
            lastTranslateMode = languageConfig.getSpeechLanguage();
        }
    }

    /**
     * Only in speech mode: it hides the view, cancels doutu, clears state, stops voice, then posts
     * message 2 after 150 ms. Message 2 runs handleSpeechMode. Removing message 2 first keeps at
     * most one restart pending.
     */
    public void scheduleVoiceRetry() {
        stopDoutuSearch();
        if (speechStatusProvider.isSpeechMode()) {
            if (speechView != null) {
                speechView.setVisible(false);
            }
            if (doutuController != null) {
                doutuController.cancel();
            }
            clearSpeechState();
            if (speechView != null) {
                speechView.stopVoice();
            }
            // The handler is created again if it was missing, because the delayed message needs
            // it.
            if (timeoutHandler == null) {
                timeoutHandler = new SpeechHandler(this);
            }
            timeoutHandler.removeMessages(2);
            timeoutHandler.sendEmptyMessageDelayed(2, 150L);
        }
    }

    void stopDoutuSearch() {
        if (doutuManager != null) {
            doutuManager.reset();
        }
    }

    /**
     * Called from message 2. With doutu on it only toggles out of keyboard mode before the
     * restart. With doutu off, keyboard mode uses startSpeechWithConfig and returns early, and the
     * other case starts a net check and then restarts in mode 1.
     */
    public void handleSpeechMode() {
        if (speechStatusProvider.isSpeechMode()) {
            if (Settings.isSpeechDoutuModeOpen()) {
                if (Settings.isSpeechKeyboardMode()) {
                    speechStatusProvider.toggleMode();
                    setStatusFlag(2);
                }
            } else {
                if (Settings.isSpeechKeyboardMode()) {
                    startSpeechWithConfig();
                    return;
                }
                startNetCheck();
            }
            if (speechView != null) {
                setSpeechStatus((byte) 0);
                speechView.applySpeechMode(1);
                speechView.restartSpeech();
            }
        }
    }

    public void startSpeechWithConfig() {
        // Does nothing unless config value "010097" is 1. Otherwise it sets status 6, sends flag
        // 0, writes 8 into mode slot 16, and either exits or restarts recognition.
        if (BlcConfig.getConfigValue("010097") == 1) {
            setSpeechStatus((byte) 6);
            setStatusFlag(0);
            speechStatusProvider.setMode(16, 8);
            if (speechView != null) {
                speechView.applySpeechMode(1);
                clearInputCandidate();
                if (shouldSkipRecord()) {
                    exitSpeech(true);
                } else {
                    speechView.restartSpeech();
                }
            }
        }
    }

    public void clearInputCandidate() {
        if (inputConnection != null) {
            // Pre-input text is committed before the candidates are cleared, so it goes to the
            // editor first.
            if (inputConnection.isPreinputText()) {
                inputConnection.commit(true);
            }
            inputConnection.clearCandidate();
        }
    }

    public boolean shouldSkipRecord() {
        return false;
    }

    public void resetSpeechView() {
        clearInputCandidate();
        speechView.applySpeechMode(1);
        if (speechView != null) {
            speechView.showResultView();
        }
    }

    public void onRetryRequest() {
        // Only in speech mode. inRetry is set before showWaitingTip, and onSpeechBegin or onReset
        // clear it.
        if (speechStatusProvider.isSpeechMode()) {
            if (speechView != null) {
                speechView.showRetry();
            }
            inRetry = true;
            showWaitingTip();
            setSpeechStatus((byte) 1);
            stateDispatcher.onSpeechData(262336, this);
        }
    }

    public void closeSpeechPanel(boolean isToShowBoard) {
        // Also acts while the magic or game voice keyboard shows, even outside speech mode.
        if (speechStatusProvider.isSpeechMode() || RunConfig.isMagicKeyboardShowing() || RunConfig.isGameVoiceKeyboardShowing()) {
            if (doutuController != null) {
                doutuController.cancel();
            }
            // With isToShowBoard true and a volume of 0 or more, only the doutu controller is
            // cancelled and the panel stays open. For example, key -1081 passes false and always
            // closes the panel.
            if (!isToShowBoard || speechVolume < 0 || RunConfig.isGameVoiceKeyboardShowing()) {
                if (RunConfig.isStayOnSpeechPanel()) {
                    RunConfig.setStayOnSpeechPanel(false);
                }
                if (speechView != null) {
                    speechView.closePanel();
                }
            }
        }
    }

    /**
     * Only in speech mode: it sets status 1, shows the view, stops doutu and the net helper, and
     * hands off to finishSpeech. autoReturn only decides whether stay-on-panel is cleared.
     */
    public void exitSpeech(boolean autoReturn) {
        if (speechStatusProvider.isSpeechMode()) {
            setSpeechStatus((byte) 1);
            if (speechView != null) {
                speechView.setVisible(true);
            }
            stopDoutuSearch();
            releaseNetHelper();
            if (doutuController != null) {
                doutuController.cancel();
            }
            if (autoReturn && RunConfig.isStayOnSpeechPanel()) {
                RunConfig.setStayOnSpeechPanel(false);
            }
            finishSpeech();
        }
    }

    public void onCancelInput() {
        if (speechStatusProvider.isSpeechMode()) {
            setSpeechStatus((byte) 1);
            if (speechView != null) {
                speechView.hideSpeechKeyboard();
            }
            if (doutuController != null) {
                doutuController.cancel();
            }
            if (RunConfig.isStayOnSpeechPanel()) {
                RunConfig.setStayOnSpeechPanel(false);
            }
            finishSpeech();
        }
        // Runs even outside speech mode, so a long-press keyboard is hidden in any case, and
        // longPressMode always ends false.
        if (longPressMode && speechView != null) {
            speechView.hideSpeechKeyboard();
        }
        longPressMode = false;
    }

    public void showSpeechPanel() {
        if (speechStatusProvider.isSpeechMode()) {
            // Status 6 is dispatched only in speech mode, but the doutu cancel and the voice
            // keyboard request run every time.
            setSpeechStatus((byte) 6);
            stateDispatcher.onSpeechData(262336, this);
        }
        if (doutuController != null) {
            doutuController.cancel();
        }
        if (speechView != null) {
            speechView.showVoiceKeyboard();
        }
    }

    public void enableOfflineSpeech() {
        RunConfig.setOfflineSpeechEnable(true);
        if (speechView != null) {
            speechView.restartSpeech();
        }
    }

    public void exitSpeechKeyboard() {
        exitSpeech(true);
    }

    public void setStatusFlag(int flag) {
        speechStatusProvider.sendKeyCode(flag);
    }

    public void prepareSpeechKeyboard() {
        // Runs only when not already in speech mode, with status 7. When doutu is off, the
        // settings keyboard mode is on and config value "010097" is 1, it writes 8 into slot 16
        // after resetting a slot-8 value of 7. Otherwise it toggles away a slot-16 value of 8 and
        // sends flag 2.
        if (!speechStatusProvider.isSpeechMode()) {
            setSpeechStatus((byte) 7);
            if (!doutuManager.isDoutuMode() && Settings.isSpeechKeyboardMode() && BlcConfig.getConfigValue("010097") == 1) {
                if (speechStatusProvider.getMode(8) == 7) {
                    speechStatusProvider.resetMode();
                }
                speechStatusProvider.setMode(16, 8);
            } else {
                if (speechStatusProvider.getMode(16) == 8) {
                    speechStatusProvider.toggleMode();
                }
                setStatusFlag(2);
            }
            if (speechView != null) {
                speechView.applySpeechMode(1);
            }
        }
    }

    /**
     * In speech mode, keyboard mode either shows the panel again or, when pendingReturn is set,
     * toggles out. Any other speech mode is reset. State clearing and stopping voice always
     * follow.
     */
    public void finishSpeech() {
        if (!(speechAssist == null || Settings.isSpeechKeyboardMode())) {
            speechAssist.setPanelVisible(false);
        }
        if (speechStatusProvider.isSpeechMode()) {
            if (speechStatusProvider.isSpeechKeyboardMode()) {
                if (!pendingReturn) {
                    showSpeechPanel();
                } else {
                    speechStatusProvider.toggleMode();
                }
            } else {
                speechStatusProvider.resetMode();
            }
        }
        clearSpeechState();
        if (speechView != null) {
            speechView.stopVoice();
        }
    }

    public void setInputHelper(AssistProcessor helper) {
        speechInputHelper = helper;
    }

    /**
     * Only a from value of 4, used by keys -1383 and -1382, logs. Opening logs FT91005 and
     * FT91006. Closing logs FT91005 and FT91007 with the stored doutu count, then resets that
     * count to 0.
     */
    void toggleDoutu(boolean open, int from) {
        if (open) {
            doutuManager.open();
        } else {
            doutuManager.close();
        }
        if (from == 4) {
            Map<String, String> snapshot = new TreeMap<>();
            snapshot.put("d_click", open ? String.valueOf(1) : String.valueOf(2));
            snapshot.put("opcode", "FT91005");
            LogAgent.collectOpLog(null, snapshot, "oplog_speechdoutu");
            if (open) {
                snapshot = new TreeMap<>();
                snapshot.put("d_click", isSpeechKeyboardMode() ? String.valueOf(2) : String.valueOf(1));
                snapshot.put("opcode", "FT91006");
                LogAgent.collectOpLog(null, snapshot, "oplog_speechdoutu");
                return;
            }
            snapshot = new TreeMap<>();
            snapshot.put("d_count", String.valueOf(Settings.getSpeechDoutuCount()));
            snapshot.put("opcode", "FT91007");
            LogAgent.collectOpLog(null, snapshot, "oplog_speechdoutu");
            Settings.setSpeechDoutCount(0);
        }
    }

    public void setDoutuController(SpeechResultSink controller) {
        doutuController = controller;
    }

    @Override
    public boolean isLongPressMode() {
        return longPressMode;
    }

    @Override
    public boolean isLongVoiceProcess() {
        return longVoiceProcess;
    }

    public void cancelWaiting() {
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "waiting cancel");
        }
        // Only keyboard mode schedules message 1 (in showWaitingTip), so only that mode removes
        // it.
        if (isSpeechKeyboardMode() && timeoutHandler != null) {
            timeoutHandler.removeMessages(1);
        }
    }

    public void dispatchState(long state) {
        if (stateDispatcher != null) {
            // The long state is narrowed to int, so only its low 32 bits reach the dispatcher.
            stateDispatcher.onSpeechData((int) state, this);
        }
    }

    /**
     * Run by message 1 one second after showWaitingTip. The title choice matches showWaitingTip
     * without the silentMode check, and the dispatch uses code 128.
     */
    public void onWaitTimeout() {
        waitTimeOut = true;
        if (speechView.getSpeechStatus() == 1) {
            speechTitle = context.getString(ResIds.string.speech_tip_msg_waiting_aitalk_result);
        } else if (isSpeechDoutuModeOpen()) {
            speechTitle = context.getString(ResIds.string.speech_tip_msg_doutu_waiting_result);
        } else {
            speechTitle = context.getString(ResIds.string.speech_tip_msg_waiting_result);
        }
        stateDispatcher.onSpeechData(128, this);
    }

    public void onSpeechDone() {
        if (stateDispatcher != null) {
            stateDispatcher.onSpeechData(1073741824, this);
        }
    }

    @Override
    public void showNetStatus(int status) {
        int netStatus = 1;
        // The status text is shown only in speech mode or with the magic or game voice keyboard
        // on. In any other state the call does nothing.
        if (speechStatusProvider.isSpeechMode() || Settings.isMagicKeyboardOn() || Settings.isGameVoiceKeyboardOn()) {
            String display = "";
            String error = "";
            // Maps the status to the net-status byte: 0 gives 2, 1 gives 4, 2 gives 3, 3 keeps 1,
            // 4 gives 5, 5 gives 6, and unknown values give 0. Status 6 takes its own path with 7.
            switch (status) {
                case 0:
                    String speechPingUrls = UrlAddresses.getUrlNonblocking("speech_ping_url");
                    // The ping address list is split on "+". With no addresses, status 0 returns
                    // without updating anything. In debug mode a fixed two-entry list is used
                    // instead.
                    String[] sp = StringUtils.splitString(speechPingUrls, "+");
                    if (Logging.isDebugLogging() && (sp == null || sp.length == 0)) {
                        Logging.e(logTag, "SPEECH_PING_URL IS NULL ");
                    }
                    if (MscErrorCode.sDebug) {
                        sp = new String[]{"www.baidu.com", "www.tencent.com"};
                    }
                    if (sp != null && sp.length != 0) {
                        // Each shown timeout increments the stored check counter by one.
                        int pingTimes = RunConfig.getInt("net_speed_check_times", 0);
                        pingTimes++;
                        RunConfig.setInt("net_speed_check_times", pingTimes);
                        display = context.getString(ResIds.string.net_overtime);
                        error = context.getString(ResIds.string.net_overtime_title);
                        netStatus = 2;
                        break;
                    } else {
                        return;
                    }
                case 1:
                    netStatus = 4;
                    display = context.getString(ResIds.string.net_evaluate);
                    error = context.getString(ResIds.string.net_evaluate_tips_bad);
                    break;
                case 2:
                    netStatus = 3;
                    display = context.getString(ResIds.string.net_evaluate);
                    error = context.getString(ResIds.string.net_evaluate_tips_nice);
                    break;
                case 3:
                    display = context.getString(ResIds.string.net_bad);
                    error = "";
                    break;
                case 4:
                    netStatus = 5;
                    display = context.getString(ResIds.string.net_overtime);
                    error = context.getString(ResIds.string.net_overtime_tips_download);
                    break;
                case 5:
                    netStatus = 6;
                    display = context.getString(ResIds.string.smoothing_tips);
                    break;
                case 6:
                    showTitleAndError(context.getString(ResIds.string.net_evaluateing), "", (byte) 7);
                    return;
                default:
                    netStatus = 0;
                    break;
            }
            updateTitleAndError(display, error, (byte) netStatus);
        }
    }

    @Override
    public boolean isInRetry() {
        return inRetry;
    }

    @Override
    public boolean isVoiceAssistEnabled() {
        return false;
    }

    @Override
    public void notifyStatus(int type) {
        if (inputController != null) {
            // The long literal narrows to Integer.MIN_VALUE, the int with only the sign bit set.
            inputController.accept((int) 2147483648L, type);
        }
    }

    public void releaseNetHelper() {
        if (netCheckHelper != null) {
            netCheckHelper.release();
        }
    }

    public void startNetCheck() {
        // A check already running is left alone rather than restarted.
        if (netCheckHelper != null && !netCheckHelper.isChecking()) {
            netCheckHelper.start(0);
        }
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    // Message 1: waiting timed out, 2: restart speech, 3: show the panel again
    public static class SpeechHandler extends Handler {

        /**
         * A weak reference, so pending delayed messages do not keep the strategy alive. Messages
         * that arrive after it was collected are dropped.
         */
        public WeakReference<NormalSpeechHandler> managerRef;

        SpeechHandler(NormalSpeechHandler strategy) {
            managerRef = new WeakReference<>(strategy);
        }

        @Override
        public void handleMessage(Message msg) {
            if (managerRef != null && msg != null) {
                NormalSpeechHandler strategy = managerRef.get();
                if (strategy != null) {
                    switch (msg.what) {
                        case 1:
                            if (Logging.isDebugLogging()) {
                                Logging.d(logTag, "waiting timeout");
                            }
                            strategy.onWaitTimeout();
                            return;
                        case 2:
                            strategy.handleSpeechMode();
                            return;
                        case 3:
                            // Message 3 ends the 150 ms pause set by key -1393. The null check
                            // skips it when the view is gone.
                            if (strategy.speechView != null) {
                                strategy.speechView.setPanelVisible(true);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }
}
