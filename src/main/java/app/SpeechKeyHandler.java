/*
 * Runs speech input for the keyboard. It starts and restarts recognition on asrInput and takes its
 * callbacks: online and offline results, errors, volume and session end. Each result becomes text
 * committed or composed in the editor through inputConnection. Keys go first to the voice game
 * when one is ready, then to normalHandler, then to commandHandler; whichever accepts becomes
 * currentHandler, and later results and errors are forwarded to it. Result text passes through
 * processResultText for punctuation and cursor rules, then commitSpeechText, which composes
 * progressively, builds a two-stream preview, or hands the text to currentHandler. The per-session
 * flags are reset together by startSpeechSession, cancelSpeech and onAbortSpeech and read by the
 * result handlers.
 */
package app;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.common.util.system.VibrateUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.blc.ClientInfoManager;
import com.iflytek.inputmethod.blc.entity.ContentInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.FeedbackProtos;
import com.iflytek.inputmethod.common.util.ThirdVibratorUtil;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.stateconfig.StateConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;
import com.iflytek.inputmethod.depend.input.aitalk.entities.Slot;
import com.iflytek.inputmethod.depend.input.doutu.DoutuLianXiangHelper;
import com.iflytek.inputmethod.depend.input.magickeyboard.view.OnSpeechStateListener;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.depend.input.speechmultiword.IMultiword;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.speech.AitalkDownloadHelper;
import com.iflytek.inputmethod.depend.speech.AitalkDownloadLogHelper;
import com.iflytek.inputmethod.depend.voiceassist.IVoiceAssistViewControl;
import com.iflytek.inputmethod.depend.voicegame.IVoiceGameManager;
import com.iflytek.inputmethod.depend.voicegame.VoiceGameListener;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;
import com.iflytek.inputmethod.speech.api.entity.AsrResult;
import com.iflytek.inputmethod.speech.api.entity.SmsResult;
import com.iflytek.inputmethod.speech.api.interfaces.AitalkInputListener;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInputListenner;
import com.iflytek.inputmethod.speech.api.interfaces.INewSemanticSolveCallback;
import com.iflytek.msc.constants.MscType;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpeechKeyHandler implements SpeechTimerHandler.SpeechCallback, SpeechEventListener, SpeechControlListener,
        OnIdFinishListener, AitalkInputListener, AsrInputListenner, INewSemanticSolveCallback {

    private static final String TAG = "SpeechKeyHandler";
    /**
     * Package names matched case-insensitively by isSpeechPackage. A match sets isTencentApp,
     * which changes comma trimming, pause symbols and held-mark handling in processResultText,
     * handleSmsResult and onCommitAndFinish.
     */
    public static final String[] tencentPackages = {"com.tencent.mm", "com.tencent.mobileqq", "com.tencent.mobileqqi",
            "com.tencent.qqlite", "com.tencent.tim"};

    /**
     * Appended to the external storage root to form mscDirPath. That folder is zipped for upload,
     * or passed to clearMscLog, by handleResultFinish.
     */
    public static final String mscDirName = File.separator + "msc";
    public static final String mscConfigPath = "speech" + File.separator + "msc.cfg";
    /**
     * When the one character before the cursor equals this full-width space, processResultText
     * does not classify the cursor as following text (cursorMode 3).
     */
    public static String ideographicSpace = "\u3000";

    private CandidateTouchHandler candidateTouch;
    private CandidateTouchHandler cloudTouch;
    public boolean isTencentApp;
    /**
     * True only around the commitText calls inside processResultText. While it is set,
     * clearSemanticHistory leaves the semantic history alone, so a commit made by this class does
     * not wipe it.
     */
    public boolean committingText;
    /**
     * Characters put in the editor by offline results in this session, or -1 when none are
     * counted. handleSmsResult deletes that many characters before the cursor when an online
     * result replaces them, then sets it back to -1.
     */
    public int insertedLength;
    /**
     * False at session start and set after each online result in onSmsResult. onAitalkResult then
     * treats later offline results as replacing what the online pass left in the editor.
     */
    public boolean lastStreamEnded;
    /**
     * Lets onAitalkResult clear existing composing or text only once, on the first qualifying
     * offline result after an online one. Reset to true on start, cancel and abort.
     */
    public boolean firstResultPending;
    /**
     * Set by every offline result. When true, the next non-empty online text in handleSmsResult
     * removes the offline text (or finishes its composing) before being committed.
     */
    public boolean replacementDone;
    public boolean composingAborted;
    public SpeechErrorDialogHandler speechCommandHelper;
    public CommandSpeechHandler commandHandler;
    public NormalSpeechHandler normalHandler;
    /**
     * Whichever of normalHandler or commandHandler last accepted a key or was chosen by
     * applySpeechMode. It is null until then, so most callbacks check it before forwarding.
     */
    public SpeechKeyStrategy currentHandler;
    /**
     * Set when a semantic action consumed the final result. While it is true,
     * commitPendingCandidate is skipped at the end of the session. Cleared on each onStartRecord.
     */
    public boolean semanticHandled;
    public FunctionKeyHandler assistController;
    public boolean hasResultText;
    public boolean speechStarted;
    public boolean speechError;
    /**
     * translateSwitched and originalLanguage record a language swap made by restartSpeech for
     * translation; restoreTranslateLanguage undoes it. originalLanguage -1 means nothing was
     * recorded.
     */
    public boolean translateSwitched = false;
    public int originalLanguage = -1;
    /**
     * Set when a language-103 result ends with a comma, and cleared by the final result.
     */
    public boolean semanticCommaPending;
    /**
     * Which path bound the voice-game service: "1" from ad action 118, "2" from key -1064.
     */
    public String voiceGameTag;
    public OnSpeechStateListener speechStateListener;
    public SpeechStateManager speechStateManager;

    public SpeechStatistics speechStatistics;
    /**
     * Time of the last onSpeechEnd seen with a handler. It is passed to stopSpeechSession for
     * statistics.
     */
    public long speechEndTime;
    /**
     * Set by ad action 118. handleSpeechKey needs it before key -1064 binds the voice game.
     */
    public boolean voiceGameRequested;
    public Context context;
    public AssistProcessService assistService;

    public boolean isInGame;
    public int keyCodePending;
    public long lastSpeechTime;
    public AssistProcessor assistProcessor;
    public IImeShow imeShow;

    public InputViewManager viewHolder;

    public IVoiceGameManager voiceGameManager;

    public DefaultInputDataManager inputInfoProvider;
    public SettingMainConcrete languageConfig;
    public InputHandler stateConfig;
    public SemanticManager semanticManager;
    public ISearchSugManager searchSugManager;
    public LexiconHelper lexiconHelper;
    public final SpeechTimerHandler speechTimer;
    public final CandidateCache candidateCache;
    public AitalkLoader aitalkLoader;
    public SpeechSessionListener speechSessionListener;
    public AitalkDownloadHelper aitalkDownloadHelper;
    public AsrInput asrInput;
    /**
     * Set by handleIdFinish. It feeds SpeechUtils.resolveNetMode and is one condition of
     * edgeEsrMode.
     */
    public boolean offlineMode;
    /**
     * Fixed at session start: true when the session is progressive, offline, and the engine
     * sub-version is 11 or higher. Offline results are then composed through commitSpeechText
     * instead of being handed to currentHandler, and no insertedLength is counted.
     */
    public boolean edgeEsrMode;
    /**
     * True when handleIdFinish received error -2. It switches the error hint text in
     * showSpeechError and makes isOfflineReady false.
     */
    public boolean aitalkUnavailable;
    public boolean resultFullyDone;
    public int retryCount;
    /**
     * cursorMode is computed by processResultText on the first result of an utterance.
     * cursorChecked keeps that value until the final result (status 5) or resetSessionState clears
     * it.
     */
    public boolean cursorChecked;
    public int cursorMode = 0;
    /**
     * True between onStartRecord and onRecorderClosed. onFinishInput, stopShortPress and the
     * long/normal mode switches act only while it is set.
     */
    public boolean recording;
    public boolean recordPending;
    /**
     * Network mode from SpeechUtils.resolveNetMode. A negative value stops the session (-2 also
     * shows error 801009). graydouble forces 4. With offlineMode, values 1 and 2 set the offline
     * engine parameters.
     */
    public int speechStatus;
    public boolean cancelPending;
    /**
     * Holds the isTranslateMode flag of the last commitSpeechText call. abortRecognize and
     * onSessionEnd report with it.
     */
    public boolean longSpeechFlag;
    /**
     * Recognition type derived from the editor in resetSessionState. graydouble makes the result
     * and error handlers track two streams; processResultText trims tail marks differently when it
     * is not other.
     */
    public MscType mscType = MscType.other;
    /**
     * Fixed at session start: true when the recognizer is progressive and mscType is sms. Text is
     * then composed in place through progressiveComposer instead of committed directly.
     */
    public boolean progressiveMode;
    public ProgressiveComposer progressiveComposer;
    /**
     * Set when tryAssistCommit triggers, so that a later bare full stop does not trigger it again.
     * Cleared on each onStartRecord.
     */
    public boolean commaSuppressed;
    public InputStateSource inputConnection;
    public SessionConfig sessionConfig;
    public VoiceStateHolder voiceStateHolder;
    public AdHandler adHandler;
    /**
     * commitSpeechText drops progressive text until this is true. restartSpeech and
     * onSpeechRestart set it; onEditorChanged clears it for non-long sessions.
     */
    public boolean listenReady;
    /**
     * When set, restoreSpeechStatus does not restart recognition except on a BLC load in
     * speech-keyboard mode 6. resetSessionState clears it.
     */
    public boolean speechPaused;
    /**
     * True when refreshSpeechState loaded the offline engine. handleIdFinish then only rechecks
     * the net mode instead of starting a session; restartSpeech clears it before loading.
     */
    public boolean aitalkInitPending;
    public boolean speechActive = false;
    public StringBuilder speechBuffer = new StringBuilder();
    public String lastText = "";
    /**
     * Committed progressive text as of the last statistics update. It is removed from the current
     * committed text so only new characters are counted.
     */
    public String lastProgressiveText = "";
    public SpeechStateLogger speechStateReporter;
    /**
     * Start time of the current listening period, or 0 when none. showSpeechError uses it to
     * vibrate for long-speech errors more than 5 seconds in, then clears it.
     */
    public long lastActivityTime = 0L;
    /**
     * Last AQC state passed on by onAQCStateChanged; an equal repeat is ignored.
     */
    public int lastAqcState = 0;
    /**
     * Used only in graydouble mode: the text and done flags of the primary and gray streams. A
     * session counts as over only when both streams are done.
     */
    public StringBuilder grayPrimaryText;
    public StringBuilder graySecondaryText;
    public boolean grayPrimaryDone;
    public boolean graySecondaryDone;
    /**
     * A request still held here is cancelled by uploadMscLog before another upload is queued.
     */
    public BaseBlcRequest feedbackRequest;
    /**
     * A final punctuation mark held back from a long-speech result. It is committed when the
     * session ends at the text end, or, for the listed packages, committed as a comma before the
     * next utterance.
     */
    public String pendingPunctuation;
    /**
     * Last error code, set to 0 by each result. Codes 10000 to 19999 make collectSpeechError and
     * handleResultFinish act on the recognizer log folder.
     */
    public int lastErrorCode;
    public ImeExtensionHandler imeExtensionHandler;
    /**
     * mscConfigFile and mscDirPath are built lazily from external storage the first time logs are
     * handled.
     */
    public String mscConfigFile;
    public String mscDirPath;
    /**
     * Trailing mark held from a non-final online result while punctuation is on. It is put in
     * front of the next online result and then cleared.
     */
    public String pendingTailChar = "";
    BundleServiceListener voiceGameServiceListener = new VoiceGameServiceListener(this);
    VoiceGameListener voiceGameListener = new VoiceGameEventListener(this);

    /**
     * Builds the helpers in dependency order. normalHandler must exist before commandHandler and
     * semanticManager, which receive it. asrInput reports to this object both as listener and as
     * semantic judge.
     */
    public SpeechKeyHandler(InputStateSource inputConnection, IImeShow imeShow, InputViewManager viewHolder,
                            AsrInput asrInput, DefaultInputDataManager inputInfoProvider, InputHandler stateConfigParam,
                            ImeFeatureHolder settingsHolder,
                            SpeechStatistics speechStatistics, AssistProcessService assistService,
                            FunctionKeyHandler assistController, SpeechStateLogger speechStateReporter) {

        this.inputConnection = inputConnection;
        this.context = inputConnection.getContext();
        this.imeShow = imeShow;
        this.assistService = assistService;
        this.viewHolder = viewHolder;
        this.asrInput = asrInput;
        this.asrInput.setListener(this);
        this.asrInput.setSemanticJudge(this);
        this.inputInfoProvider = inputInfoProvider;

        this.languageConfig = inputInfoProvider.getKeyboard();
        this.sessionConfig = inputInfoProvider.getSessionConfig();
        this.stateConfig = stateConfigParam;
        this.speechStatistics = speechStatistics;
        speechCommandHelper = new SpeechErrorDialogHandler(context, this.assistService, this.imeShow, languageConfig,
                sessionConfig, this.inputConnection, this, this.stateConfig);
        this.speechStateReporter = speechStateReporter;
        aitalkLoader = new AitalkLoader(context, languageConfig, this.asrInput, this.assistService);
        lexiconHelper = new LexiconHelper(this.assistService);
        normalHandler = new NormalSpeechHandler(this.inputConnection, this.imeShow, context, this.viewHolder,
                this.inputInfoProvider, this.stateConfig, this.assistService, languageConfig, sessionConfig, this,
                this);
        commandHandler = new CommandSpeechHandler(context, this.assistService, this, languageConfig, normalHandler);
        this.assistController = assistController;
        semanticManager = new SemanticManager(context, this.assistController, this.assistService, this, languageConfig,
                normalHandler, this.inputConnection, commandHandler, this.speechStatistics);
        voiceStateHolder = new VoiceStateHolderImpl();
        if (adHandler == null) {
            adHandler = new AdHandler(context, this.viewHolder, this.inputInfoProvider, this.assistService, this);
        }

        speechTimer = new SpeechTimerHandler(this);
        candidateCache = new CandidateCache(inputConnection);
    }

    /**
     * The result object must be an Integer error code, since it is cast before handleIdFinish.
     */
    @Override
    public void onFinish(String ids, boolean offlineMode, Object result) {
        handleIdFinish(ids, offlineMode, (Integer) result);
    }

    public void setAssistViewControl(IVoiceAssistViewControl assistViewControl) {
        if (semanticManager != null) {
            semanticManager.getAssistHelper().setViewControl(assistViewControl);
        }
    }

    public void releaseAssist() {
        if (semanticManager != null) {
            semanticManager.getAssistHelper().release();
        }
    }

    public void setSemanticCallback(SpeechStatistics statistics) {
        this.speechStatistics = statistics;
    }

    @Override
    public void setSemanticHandled(boolean handled) {
        semanticHandled = handled;
    }

    @Override
    public void resetSpeechEngine() {
        SpeechEngineHelper.reset(asrInput);
    }

    /**
     * The engine-state check gets a flag that is true only when config 010055 equals 1.
     */
    @Override
    public int getSpeechEngineState() {
        return SpeechEngineHelper.getState(context, asrInput, BlcConfig.getConfigValue("010055") == 1);
    }

    /**
     * A null listener is ignored, so an existing listener cannot be cleared here. normalHandler
     * receives the same listener.
     */
    public void setSpeechSessionListener(SpeechSessionListener listener) {
        if (listener != null) {
            speechSessionListener = listener;
            if (normalHandler != null) {
                normalHandler.setSessionListener(listener);
            }
        }
    }

    /**
     * set speech state listener
     */
    public void setSpeechListeners(OnSpeechStateListener listener, SpeechStateManager manager) {
        speechStateListener = listener;
        speechStateManager = manager;
        // Clearing the state listener while a handler is current resets that handler.
        if (currentHandler != null && speechStateListener == null) {
            currentHandler.onReset();
        }
    }

    /**
     * Offers a key to the voice game, then to normalHandler, then to commandHandler. The first
     * that accepts becomes currentHandler. Returns whether any accepted it.
     */
    public boolean handleSpeechKey(int keyCode) {
        boolean ret = false;
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "keyCode = " + keyCode);
        }
        // handler in voicegame Manager
        if (RunConfig.getBoolean("voice_game_res_downloaded", false)
                && RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Key -1064 binds the voice-game service only when a game was requested, the device
            // checks pass and the game was triggered before. The key is then consumed.
            if (keyCode == -1064 && voiceGameRequested && canStartVoiceGame()) {
                if (RunConfig.getBoolean("voice_game_triggered", false)) {
                    keyCodePending = keyCode;
                    FIGI.getBundleContext().bindService(IVoiceGameManager.class.getName(), voiceGameServiceListener);
                    voiceGameTag = "2";
                    return true;
                }
            } else if (keyCode == -1072 && voiceGameManager != null) {
                voiceGameManager.closeGameWindow();
            }
        }
        // handler in speech manager
        if (normalHandler != null) {
            if (semanticManager != null && semanticManager.getAssistHelper() != null) {
                // The assist helper sees every key before the handlers, whether or not they accept
                // it.
                semanticManager.getAssistHelper().onKey(keyCode);
            }
            ret = normalHandler.handleKeyCode(keyCode);
            if (ret) {
                currentHandler = normalHandler;
                return true;
            }
        }
        // handler in command manager
        if (commandHandler != null) {
            ret = commandHandler.handleKeyCode(keyCode);
            if (ret) {
                currentHandler = commandHandler;
                ret = true;
            }
        }
        return ret;
    }

    public void onKeyEvent(int keyCode) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "keyCode = " + keyCode);
        }
        if (normalHandler != null) {
            normalHandler.updateCancelHint(keyCode);
        }
    }

    /**
     * Handles offline-engine results, where status 2 is final. Text is extracted, cleaned by
     * processResultText and converted to traditional characters if needed. It then goes to
     * currentHandler, or through commitSpeechText in edgeEsrMode. The final result resets the
     * handler and may auto-send.
     */
    public void handleAitalkResults(ArrayList<AitalkResult> results, int status) {
        // Clearing the error also cancels normalHandler's waiting hint.
        setLastError(0);
        if (status == 2) {
            startVoiceSearchIfOn();
        }
        // get text in result list
        String resultText = SpeechUtils.extractAitalkText(results);

        if (!TextUtils.isEmpty(resultText)) {
            // Shows a one-time toast when the text is one the assist helper could act on but
            // speech is offline. The setting stops it repeating.
            if (canRequest(resultText) && SpeechCapability.isEnabled()
                    && RunConfig.getBoolean("offline_speech_voice_assist_tips", true)) {
                ToastUtils.show(context, context.getString(ResIds.string.voice_assist_invalid_in_offlinespeech), false);
                RunConfig.setBoolean("offline_speech_voice_assist_tips", false);
            }
            OpLogUtils.collectStat("1400", resultText.length());
            // Final offline status 2 is mapped to 5, the value processResultText treats as the
            // last result.
            resultText = processResultText(resultText, status == 2 ? 5 : 0);
            // Records that this user has had a speech result. It is written only when the value
            // differs.
            if (2 != RunConfig.getSpeechUserID()) {
                RunConfig.setSpeechUserID(2);
            }
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "speech user id = " + RunConfig.getSpeechUserID());
            }
        }

        String commitText = SpeechUtils.toTraditionalIfNeeded(inputConnection, resultText);
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "resultStatus = " + status + ", text = " + commitText);
        }

        if (!TextUtils.isEmpty(commitText)) {
            // Counts offline characters so an online result can replace them later. From -1,
            // results "ab" then "c" give 0+2=2, then 3.
            if (!edgeEsrMode) {
                if (insertedLength == -1) {
                    insertedLength = 0;
                }
                insertedLength += commitText.length();
            }
        }

        boolean isLast = (status == 2);
        if (null != currentHandler) {
            if (!edgeEsrMode) {
                currentHandler.onCommitText(commitText, status, true);
                if (speechStateReporter != null) {
                    if (!TextUtils.isEmpty(commitText)) {
                        speechStateReporter.arm();
                    }
                }
            } else {
                // The dynamic-word flag comes from the first result; a null or empty list passes
                // false.
                commitSpeechText(commitText, (null != results && 0 != results.size()) ? results.get(0).mDynamicWord : false,
                        false, isLast, true);
                if (isLast) {
                    if (speechStateReporter != null) {
                        speechStateReporter.reportState(isLongSpeechMode(), true);
                    }
                }
            }
            if (isLast) {
                currentHandler.onReset();
                if (edgeEsrMode) {
                    endComposing();
                }

                // In long-press mode the final result is sent immediately.
                if (currentHandler.isLongPressMode()) {
                    commitAndSend();
                }
            }
        }

        // Listeners hear onLastResult even with no current handler.
        if (null != speechStateListener && isLast) {
            speechStateListener.onLastResult();
        }
    }

    /**
     * Fans the level out to the current handler, the running voice game and the state listener,
     * each only when present.
     */
    public void updateVolume(int volume) {
        if (currentHandler != null) {
            currentHandler.setSpeechVolume(volume);
        }

        if (voiceGameManager != null && voiceGameManager.isInGame()) {
            voiceGameManager.setVolume(volume);
        }

        if (speechStateListener != null) {
            speechStateListener.onVolumeChanged(volume);
        }
    }

    /**
     * Handles an AsrResult, where rStatus 5 is final. The best keyword is shown in the game, sent
     * to the lexicon unless it is an ad word, then given to the running assist processor or
     * committed. A final result with no text in the session shows error 801019; otherwise the
     * handler resets and listeners hear the end.
     */
    public void handleAsrResult(AsrResult result) {
        setLastError(0);
        if (result != null && result.rStatus == 5) {
            startVoiceSearchIfOn();
        }
        String results = SpeechUtils.getBestKeyWord(result);
        if (!TextUtils.isEmpty(results)) {
            if (voiceGameManager != null && voiceGameManager.isInGame()) {
                // made for show result in voicegame
                voiceGameManager.setTextResult(results, true);
            }
            OpLogUtils.collectStat("1398", results.length());
            // Text containing an ad word skips the lexicon helper, and its ad action runs after
            // the commit.
            boolean isAdWord = checkAdKeyword(results);
            if (!isAdWord) {
                sendDoutuText(results, result.rStatus, false);
            }

            // assist first
            if (assistProcessor != null && assistProcessor.isProcessing()) {
                assistProcessor.onAsrText(results);
            } else {
                commitSpeechText(results, false, false, result.rStatus == 5, false);

                if (isAdWord) {
                    handleAdAction(0);
                }
            }
            if (2 != RunConfig.getSpeechUserID()) {
                RunConfig.setSpeechUserID(2);
            }
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "speech user id = " + RunConfig.getSpeechUserID());
            }
        } else {
            // An empty final result still reaches the lexicon helper so it sees the end of the
            // stream.
            if (result.rStatus == 5) {
                sendDoutuText(results, result.rStatus, false);
            }
        }

        // Stays true once any result of the session had text, and decides between the error and a
        // normal end below.
        hasResultText |= !TextUtils.isEmpty(results);
        if (result.rStatus == 5) {
            if (!hasResultText) {
                showSpeechError(801019);
            } else {
                if (null != currentHandler) {
                    currentHandler.onReset();
                }
                if (null != speechStateListener) {
                    speechStateListener.onLastResult();
                }
            }
        }
    }

    /**
     * Pre-commits the text gathered in candidateCache, plus the multiword composing text, to the
     * multiword engine, then empties the cache. It is skipped unless the engine is a
     * SpeechCapability, the language is multiword and the text is not an assist request.
     */
    public void commitPendingCandidate() {
        if (SpeechCapability.isEnabled() && inputConnection != null) {
            IMultiword multiword = inputConnection.getMultiword();
            if (multiword instanceof SpeechCapability && isMultiwordLanguage() && !canRequest(candidateCache.getText())) {
                // word is read before the append, so preCommitText gets the text both before and
                // after the composing text is added.
                String word = candidateCache.getText();
                candidateCache.appendText(((SpeechCapability) multiword).getComposingText());
                multiword.preCommitText(word, candidateCache.getText(), candidateCache.getExtraInfo());
                candidateCache.clear();
            }
        }
    }

    /**
     * Handles an online result; isGray marks the second stream in graydouble mode. Semantic
     * results go to semanticManager. Otherwise the sentence is cleaned, may replace earlier
     * offline text, and is committed or passed to the assist processor. On final status 5 it adds
     * a language suffix, decides whether the session is over, ends composing and closes any game
     * window.
     */
    public void handleSmsResult(SmsResult result, boolean isGray) {
        setLastError(0);
        if (null != result && result.rStatus == 5) {
            startVoiceSearchIfOn();
        }
        // A final result with semantic actions or an expression slot counts as handled
        // semantically, which later skips the candidate commit.
        boolean isExpressionSemAction = result.mVoiceAsssistSlot != null;
        boolean isSemAction = result.semResult != null && result.semResult.getActions() != null
                && result.semResult.getActions().size() > 0;
        if ((isExpressionSemAction || isSemAction) && (result.rStatus == 5)) {
            semanticHandled = true;
        }
        // Results with actions, a slot or a nonzero semantic error bypass text handling entirely.
        if (semanticManager != null && result != null && result.semResult != null
                && (isSemAction || isExpressionSemAction || result.semResult.error != 0)) {
            semanticManager.handleSemanticResult(result);
        } else if (null != result && null != result.sSentence && !result.sSentence.equals("-")) {
            OpLogUtils.collectStat("1398", result.sSentence.length());
            if (!TextUtils.isEmpty(result.translateText)) {
                LogAgent.collectStatLog("1499", result.translateText.length());
            }
            if (voiceGameManager != null && voiceGameManager.isInGame()) {
                // made for show result in voicegame
                voiceGameManager.setTextResult(result.sSentence, result.bDynamicWord);
            }
            String resultText = result.sSentence;
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "on msc original result  :" + resultText);
            }
            // With punctuation on, the held mark is put back in front first. The new last
            // character may then be held instead, so a mark is only shown once more text follows
            // it or the result is final.
            boolean isPunctuation = languageConfig.getPunctuationStatus() == 1;
            if (isPunctuation) {
                if (!TextUtils.isEmpty(pendingTailChar)) {
                    resultText = pendingTailChar + resultText;
                    pendingTailChar = "";
                }
                if (result.rStatus != 5) {
                    // hold back a trailing punctuation mark until the next partial result
                    String end = resultText.length() > 0 ? resultText.substring(resultText.length() - 1) : "";
                    if (resultText.length() > 0 && SpeechUtils.isIgnoredSentenceTail(end)) {
                        pendingTailChar = end;
                        resultText = resultText.substring(0, resultText.length() - 1);
                    } else {
                        pendingTailChar = "";
                    }
                }
            }
            // The text before cleaning is kept because the assist check works on the raw sentence.
            String oldresultText = new String(resultText);
            resultText = processResultText(resultText, result.rStatus);
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "on msc result after ignore tail :" + resultText);
            }

            // The ad-word check and the lexicon both use the raw sentence, not the cleaned text.
            boolean isAdWord = checkAdKeyword(result.sSentence);
            if (!isAdWord) {
                sendDoutuText(result.sSentence, result.rStatus, result.bDynamicWord);
            }

            // Language 103 text is converted after the lexicon has received the raw sentence.
            if (inputInfoProvider.getKeyboard().getSpeechLanguage() == 103) {
                resultText = SpeechUtils.convertForLanguage(resultText);
            }
            // The first non-empty online text after an offline result removes the insertedLength
            // offline characters. For example, 3 counted characters are deleted and the count
            // becomes -1, so no later result deletes again.
            if (!TextUtils.isEmpty(resultText) && replacementDone) {
                if (!edgeEsrMode) {
                    if (insertedLength > 0) {
                        inputConnection.deleteSurroundingText(insertedLength, 0);
                        insertedLength = -1;
                        if (currentHandler != null && currentHandler == commandHandler) {
                            commandHandler.clearResult();
                        }
                    }
                } else if (progressiveMode && null != progressiveComposer && !composingAborted) {
                    replacementDone = true;
                    progressiveComposer.finishComposing();
                    inputConnection.cancelComposing(true);
                }
            }

            // While the assist processor runs, it receives the raw text if assist mode accepts it
            // as a request, and the cleaned text otherwise.
            if (assistProcessor != null && assistProcessor.isProcessing()) { // assist process
                if (isInAssistMode() && tryAssistCommit(oldresultText, false)) {
                    assistProcessor.onSmsText(oldresultText);
                } else {
                    assistProcessor.onSmsText(resultText);
                }
            } else {
                // Outside progressive mode, interim (0) and final (5) text goes to the assist
                // helper here; progressive sessions report their full text at the end instead.
                if (!progressiveMode && (result.rStatus == 0 || result.rStatus == 5)
                        && semanticManager != null && !TextUtils.isEmpty(resultText)) {
                    semanticManager.getAssistHelper().onResultText(resultText);
                }
                // candidateCache is updated before the commit, which later appends the committed
                // text to it.
                candidateCache.updateResult(isProgressive(), result);
                commitSpeechText(resultText, result.bDynamicWord, isGray,
                        result.rStatus == 5, false);
                if (isAdWord) {
                    handleAdAction(0);
                }
            }

            // The flag stays set until a final result clears it.
            if (SpeechUtils.hasTrailingComma(resultText)
                    && inputInfoProvider.getKeyboard().getSpeechLanguage() == 103) {
                semanticCommaPending = true;
            }

            if (2 != RunConfig.getSpeechUserID()) {
                RunConfig.setSpeechUserID(2);
            }

            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "speech user id = " + RunConfig.getSpeechUserID());
            }

            // Each final result ends the semantic context.
            if (result.rStatus == 5) {
                clearSemanticHistory();
            }
        }

        // Uses the raw sentence, so text removed by cleaning still counts as a result.
        hasResultText |= !TextUtils.isEmpty(result.sSentence);
        if (result != null && result.rStatus == 5) {
            // A final result that names a detected language gets a suffix with that language's
            // name committed after it.
            if (null != result.sDnm) {
                String dnmString = String.format(context.getString(ResIds.string.speech_language_suffix),
                        SpeechUtils.getLanguageNameByCode(context, result.sDnm));
                inputConnection.commitText(100663296, dnmString, 0);
            }
            // In graydouble mode the session ends only after both streams sent a final result. For
            // example, the primary final sets grayPrimaryDone, but last stays false until the gray
            // final arrives.
            boolean last = true;
            if (mscType == MscType.graydouble) {
                if (isGray) {
                    graySecondaryDone = true;
                } else {
                    grayPrimaryDone = true;
                }
                last = grayPrimaryDone && graySecondaryDone;
            }
            if (last) {
                // With no text in the session, no semantic result and no long speech, the session
                // ends in an error.
                if (!hasResultText && (result.semResult == null) && !isLongSpeechMode()) {
                    showSpeechError(801019);
                } else if (TextUtils.isEmpty(result.sSentence)
                        && result.semResult != null && result.semResult.error != 0) {
                    // An empty sentence with a semantic error just ends the session; the pending
                    // comma is dropped.
                    if (inputInfoProvider.getKeyboard().getSpeechLanguage() == 103 && semanticCommaPending) {
                        semanticCommaPending = false;
                    }
                    if (null != speechStateListener) {
                        speechStateListener.onLastResult();
                    }
                } else {
                    semanticCommaPending = false;
                    if (currentHandler != null) {
                        // Progressive sessions end composing before the composed full text goes to
                        // the assist helper and the composer is finished. The candidate is
                        // committed only if no semantic action took the result.
                        if (progressiveMode && progressiveComposer != null) {
                            endComposing();
                            if (semanticManager != null && !TextUtils.isEmpty(progressiveComposer.getFullText())) {
                                semanticManager.getAssistHelper().onResultText(progressiveComposer.getFullText());
                            }
                            progressiveComposer.finish();
                            if (semanticManager != null && semanticManager.getAssistHelper().handleFinish(true)) {
                                semanticHandled = true;
                            }

                            if (!semanticHandled) {
                                commitPendingCandidate();
                            }

                            if (currentHandler.isLongPressMode()) {
                                commitAndSend();
                            }
                        } else if (!progressiveMode) {
                            // Outside progressive mode the assist helper is told finishing is
                            // complete only when the assist processor is idle.
                            boolean isFinished = ((assistProcessor == null) || !assistProcessor.isProcessing());
                            if (semanticManager != null && semanticManager.getAssistHelper().handleFinish(isFinished)) {
                                semanticHandled = true;
                            }

                            if (!semanticHandled) {
                                commitPendingCandidate();
                            }
                        }
                        currentHandler.onReset();
                    }
                }
                if (null != speechStateListener) {
                    speechStateListener.onLastResult();
                }
                // A running assist processor is given the semantic text. If that text does not
                // trigger assist, the processor's own text is committed as plain speech, and the
                // processor then finishes.
                if (assistProcessor != null && assistProcessor.isProcessing() && semanticManager != null) { // assist process
                    String semanticText = semanticManager.getResultText();
                    String assistText = assistProcessor.getText();
                    semanticManager.getAssistHelper().onResultText(semanticText);
                    if (!tryAssistCommit(semanticText, true)) {
                        commitSpeechText(assistText, false, isGray, result.rStatus == 5, false);
                    }
                    assistProcessor.finish();
                }
                // In long speech with punctuation off, the held mark is added only at the end of
                // the text (or in the isWpsEditor case) and when comma removal for listed packages
                // is not active. The multiword engine gets it when enabled; otherwise it is
                // committed.
                if (!TextUtils.isEmpty(pendingPunctuation) && isLongSpeechMode()) {
                    boolean isTailEnd = TextUtils.isEmpty(inputConnection.getTextAfterCursor(1))
                            || isWpsEditor();
                    boolean noPunctuation = languageConfig.getPunctuationStatus() == 0;
                    if ((!isTencentApp || !RunConfig.isAutoIgnoreComma()) && noPunctuation && isTailEnd) {
                        IMultiword multiword;
                        if (inputConnection == null) {
                            multiword = null;
                        } else {
                            multiword = inputConnection.getMultiword();
                        }
                        if (multiword != null && multiword.isEnable()) {
                            multiword.appendText(pendingPunctuation);
                        } else {
                            inputConnection.commitText(100663296, pendingPunctuation, 0);
                        }
                        pendingPunctuation = null;
                    }
                }
            }
            // Composing ends on every final result, even when graydouble is still waiting for the
            // other stream.
            endComposing();
            if (voiceGameManager != null) {
                voiceGameManager.closeGameWindow();
            }
        }
    }

    /**
     * True for one fixed editor package when the text after the cursor is just a newline; callers
     * treat that as being at the end of the text.
     */
    public boolean isWpsEditor() {
        if (inputInfoProvider != null) {
            EditorInfo info = inputConnection.getEditorInfo();
            if ((info != null) && "cn.wps.moffice_eng".equals(info.packageName)
                    && "\n".equals(inputConnection.getTextAfterCursor(2))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the ad's action type. Types 100, 102 and 106 open the landing page in different ways,
     * 107 opens the ad, -100 dismisses it, and 118 binds the voice game when allowed. Any
     * recognised type also sends -1066 to normalHandler and logs an op record with side 2 as "0"
     * and anything else as "1".
     */
    public void handleAdAction(int side) {
        if (adHandler != null) {
            String func = String.valueOf(side == 2 ? adHandler.getActionType() : adHandler.getActionType());
            String entry = adHandler.getBtp();
            String word = adHandler.getEntry();
            boolean ret;
            if (TextUtils.equals(func, "100")) {
                logAdBack(side);
                CommonSettingUtils.launchBrowser(context, adHandler.getLanding());
                ret = true;
            } else if (TextUtils.equals(func, "102")) {
                logAdBack(side);
                CommonSettingUtils.launchMmpActivity(context, adHandler.getLanding(), true, -1, false);
                ret = true;
            } else if (TextUtils.equals(func, "106")) {
                logAdBack(side);
                CommonSettingUtils.launchMmpPopupActivity(context, adHandler.getLanding(), false, -1);
                ret = true;
            } else if (TextUtils.equals(func, "107")) {
                logAdBack(side);
                adHandler.openAd();
                ret = true;
            } else if (TextUtils.equals(func, "-100")) {
                adHandler.dismissAd();
                ret = true;
            } else if (TextUtils.equals(func, "118")) {
                // Type 118 counts as handled even when the voice game cannot start.
                if (RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && canStartVoiceGame() && RunConfig.getBoolean("voice_game_res_downloaded", false)) {
                    FIGI.getBundleContext().bindService(IVoiceGameManager.class.getName(), voiceGameServiceListener);
                    voiceGameTag = "1";
                    voiceGameRequested = true;
                    RunConfig.setBoolean("voice_game_triggered", true);
                }
                ret = true;
            } else {
                ret = false;
            }

            if (ret) {
                normalHandler.handleKeyCode(-1066);
                String from = side == 2 ? "0" : "1";
                HashMap<String, String> oplog = new HashMap<>();
                oplog.put("opcode", "FT10604");
                oplog.put("d_type", from);
                oplog.put("d_btp", entry);
                oplog.put("d_entry", word);
                LogAgent.collectOpLog(oplog, "oplog_settle");
            }
        }
    }

    /**
     * Needs config 010158 on and a state config. It then rules out key modes 4 and 5, mode-8 value
     * 3, an available float keyboard, no network, the magic keyboard and a non-default display
     * style. A null context passes the network check.
     */
    public boolean canStartVoiceGame() {
        boolean voicegame = false;
        if (BlcConfig.getConfigValue("010158") == 1 && inputInfoProvider != null && stateConfig != null) {
            int keymode = stateConfig.getMode(16);
            if (keymode != 4 && keymode != 5
                    && stateConfig.getMode(8) != 3
                    && !FloatKeyboardState.isFloatAvailable()
                    && (context == null || NetworkUtils.isNetworkAvailable(context))
                    && !Settings.isMagicKeyboardOn()
                    && Settings.getInputDisplayStyle() == 0) {
                voicegame = true;
            }
        }
        return voicegame;
    }

    /**
     * Side 2 is logged as a click on the side slot; any other side as a speech-panel view.
     */
    public void logAdBack(int side) {
        String type = "speech", adslot = "speech_panel_ad";
        if (side == 2) {
            type = "click";
            adslot = "speech_panel_side_ad";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("landing", adHandler.getLanding());
        map.put("adSlot", adslot);
        LogAgent.collectAdBackLog(map);
    }

    /**
     * Does nothing outside progressive mode; the composer is finished before the editor ends its
     * composing.
     */
    public void endComposing() {
        if (progressiveMode) {
            if (progressiveComposer != null) {
                progressiveComposer.finishComposing();
            }
            inputConnection.endProgressiveComposing();
        }
    }

    /**
     * Sends command -79 only when the requested mode differs from the current one, so repeated
     * calls do not flip assist mode back and forth.
     */
    @Override
    public void toggleAssistMode(Boolean isAssistMode) {
        if (assistController != null && semanticManager != null) {
            if ((isAssistMode && !semanticManager.isAssistMode())
                    || (!isAssistMode && semanticManager.isAssistMode())) {
                assistController.dispatchCommand(-79, 0, isAssistMode);
            }
        }
    }

    /**
     * Feeds the lexicon helper only with a current handler whose doutu mode is closed. Progressive
     * sessions also pass the dynamic-word flag.
     */
    public void sendDoutuText(String text, int rStatus, boolean isDynamic) {
        if (lexiconHelper != null && currentHandler != null && !currentHandler.isSpeechDoutuModeOpen()) {
            if (progressiveMode) {
                lexiconHelper.sendProgressiveText(text, rStatus, isDynamic);
            } else {
                lexiconHelper.sendText(text, rStatus);
            }
        }
    }

    /**
     * Returns true on the first ad word contained in the text, and logs that word. Ads without a
     * landing page never match, and empty words are skipped so they cannot match every text.
     */
    public boolean checkAdKeyword(String text) {
        if (null != adHandler) {
            List<String> words = adHandler.getAdWords();
            if (null != words && words.size() > 0) {
                if (TextUtils.isEmpty(adHandler.getLanding())) {
                    return false;
                }

                for (String word : words) {
                    if (!TextUtils.isEmpty(word) && text.contains(word)) {
                        HashMap<String, String> oplog = new HashMap<>();
                        oplog.put("opcode", "FT10603");
                        oplog.put("d_words", word);
                        oplog.put("d_btp", adHandler.getBtp());
                        LogAgent.collectOpLog(oplog, "oplog_settle");
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * For speech languages 0 and 2, drops one leading space from results longer than one character
     * when the cursor is at a line start. That means after a newline, or when the committed text
     * before it is empty or a newline. For example, " hi" after "\n" becomes "hi", and a lone " "
     * is kept.
     */
    public String trimLeadingSpace(String text, String tail) {
        if (languageConfig != null
                && (languageConfig.getSpeechLanguage() == 0 || languageConfig.getSpeechLanguage() == 2)
                && text.startsWith(" ") && text.length() != 1) {
            if ("\n".equals(tail)) {
                text = text.replaceFirst(" ", "");
            } else {
                String commitText = DoutuLianXiangHelper.getCommitText(inputConnection);
                if (TextUtils.isEmpty(commitText) || "\n".equals(commitText)) {
                    text = text.replaceFirst(" ", "");
                }
            }
        }
        return text;
    }

    /**
     * Applies punctuation and cursor rules to one result. It trims a leading space, classifies the
     * cursor once per utterance, drops a leading mark in an empty field, and trims or holds the
     * final mark on status 5. It then strips (state 2) or spaces out (state 3) marks, and on the
     * first result after text adds a pause symbol or the held mark.
     */
    public String processResultText(String text, int status) {
        String resultText = text;
        if (!TextUtils.isEmpty(text) && null != languageConfig) {
            // tail is the one character before the cursor.
            String tail = inputConnection.getTextBeforCursor(1);
            resultText = trimLeadingSpace(resultText, tail);

            int state = languageConfig.getPunctuationStatus();
            // One container mode forces state 2, so all marks are stripped.
            if (RunConfig.isBxContainerShowReplaceEnable()
                    && StateConfig.getBoolean("bool_ai_button_need_focus", false)) {
                state = 2;
            }
            // Long-speech rules apply only while doutu mode is off.
            boolean isLong = Settings.isLongSpeechMode() && (!Settings.isSpeechDoutuModeOpen());
            boolean isOff = state == 0;
            boolean isOn = state == 1;
            boolean isNative = state != 0;
            boolean isStart = false;
            // isStart is set only on the pass that classifies the cursor, so the pause symbol and
            // held mark below are added at most once per utterance.
            if (!cursorChecked) {
                // classify the cursor position: 2 text on both sides, 3 at the end after text,
                // 1 at the start before text, 0 otherwise
                String textAfter = inputConnection.getTextAfterCursor(1);
                if (textAfter != null && textAfter.length() > 0 && textAfter.charAt(0) != '\n'
                        && tail != null && tail.length() > 0) {
                    cursorMode = 2;
                } else if ((textAfter == null || textAfter.length() == 0
                        || (textAfter.length() == 1 && textAfter.charAt(0) == '\n'))
                        && tail != null && tail.length() > 0 && tail.charAt(0) != '\u2005'
                        && !ideographicSpace.equals(tail)) {
                    isStart = true;
                    cursorMode = 3;
                } else if (TextUtils.isEmpty(tail) && !TextUtils.isEmpty(textAfter)) {
                    cursorMode = 1;
                } else {
                    cursorMode = 0;
                }
                cursorChecked = true;
            }
            // With nothing before the cursor, a result whose first character is punctuation loses
            // that character; for example a result "Xok" whose X is a mark becomes "ok".
            if (TextUtils.isEmpty(tail)
                    && (currentHandler == null || currentHandler.isSpeechEnabled())
                    && !TextUtils.isEmpty(resultText) && SpeechUtils.isPunctuation(resultText.substring(0, 1))) {
                resultText = resultText.substring(1, resultText.length());
            }
            // The final result ends the utterance, so the next result classifies the cursor again.
            if (status == 5) {
                cursorChecked = false;
                // In long speech with state 0 or 1, an ignorable last character is moved into
                // pendingPunctuation instead of being dropped. Any other final result clears the
                // held mark.
                if (isLong && (isOff || isOn)) {
                    if (!TextUtils.isEmpty(resultText)) {
                        int end = resultText.length();
                        String last = resultText.substring(end - 1);
                        if ((isOff && SpeechUtils.isIgnoredLongSpeechTail(last))
                                || (isOn && SpeechUtils.isIgnoredSentenceTail(last))) {
                            end -= 1;
                            pendingPunctuation = last;
                        } else {
                            pendingPunctuation = null;
                        }
                        if (end != -1) {
                            resultText = resultText.substring(0, end);
                        }
                    }
                } else if (MscType.other != mscType && !isNative && cursorMode != 2) {
                    // For other recognition types with marks off and the cursor not inside text, a
                    // trailing mark is cut only for listed packages or games with auto comma
                    // removal, and only when the cursor is not before existing text.
                    if (cursorMode != 1 && (isTencentApp || isInGame) && RunConfig.isAutoIgnoreComma()
                            && !TextUtils.isEmpty(resultText)) {
                        String last = resultText.substring(resultText.length() - 1);
                        int end = resultText.length();
                        if (SpeechUtils.isIgnoredSentenceTailQqMm(last)) {
                            end = end - 1;
                        }
                        if (end != -1) {
                            resultText = resultText.substring(0, end);
                        }
                    }
                } else if (!TextUtils.isEmpty(resultText)) {
                    // In every remaining case an ignorable final mark is dropped; for example
                    // "abc" plus that mark becomes "abc".
                    String last = resultText.substring(resultText.length() - 1);
                    int end = resultText.length();
                    if (SpeechUtils.isIgnoredSentenceTail(last)) {
                        end = end - 1;
                    }
                    if (end != -1) {
                        resultText = resultText.substring(0, end);
                    }
                }
            }

            // State 2 removes marks entirely; state 3 replaces each with a space.
            if (state == 2) {
                if (!TextUtils.isEmpty(resultText)) {
                    resultText = SpeechUtils.replacePunctuation(resultText, "");
                }
            } else if (state == 3 && !TextUtils.isEmpty(resultText)) {
                resultText = SpeechUtils.replacePunctuation(resultText, " ");
            }

            // The pause symbol and held mark are skipped when the character before the cursor is
            // already a mark.
            boolean isPunctuationBefore = SpeechUtils.isPunctuation(tail);
            // Long speech in a listed package commits the held mark before the new utterance,
            // turning a full stop into a comma ("。" to "，", "." to ","). committingText keeps
            // semantic history intact during the commit.
            if (isLong && isTencentApp && (isOff || isOn) && !TextUtils.isEmpty(pendingPunctuation) && isStart
                    && !isPunctuationBefore) {
                if (pendingPunctuation.equals("。")) {
                    pendingPunctuation = "，";
                } else if (pendingPunctuation.equals(".")) {
                    pendingPunctuation = ",";
                }
                committingText = true;
                inputConnection.commitText(100663296, pendingPunctuation, 0);
                committingText = false;
                semanticManager.onCommitText(pendingPunctuation);
                pendingPunctuation = null;
            } else if (progressiveMode && isStart && state != 2) {
                // Progressive text is composed separately, so the pause symbol is committed to the
                // editor directly instead of being prefixed.
                if ((isNative || isTencentApp || isInGame) && !SpeechUtils.isPunctuation(tail)) {
                    String word = SpeechUtils.getPauseSymbol(speechStatus, languageConfig.getSpeechLanguage(),
                            tail, state);
                    committingText = true;
                    inputConnection.commitText(100663296, word, 0);
                    committingText = false;
                    semanticManager.onCommitText(word);
                }
            } else if (isStart && state != 2 && (isNative || isTencentApp || isInGame)
                    && resultText.length() > 4 && !SpeechUtils.isPunctuation(tail)) {
                // Outside progressive mode the symbol is prefixed, but only to results longer than
                // 4 characters; a 4-character result gets none.
                String word = SpeechUtils.getPauseSymbol(speechStatus, languageConfig.getSpeechLanguage(),
                        tail, state);
                resultText = word + resultText;
            }
        }
        return resultText;
    }

    /**
     * Puts result text into the editor. Progressive sessions compose through progressiveComposer
     * and check critical text for command phrases. graydouble builds a two-stream preview.
     * Otherwise the phrase checks run and the text goes to currentHandler. Afterwards the new text
     * is added to candidateCache and statistics.
     */
    public void commitSpeechText(String oldText, boolean critical, boolean isGray, boolean isLast, boolean isTranslateMode) {
        longSpeechFlag = isTranslateMode;
        String text = SpeechUtils.toTraditionalIfNeeded(inputConnection, oldText);
        if (speechStateReporter != null) {
            if (!TextUtils.isEmpty(text)) {
                speechStateReporter.arm();
            }
        }

        // Final results of a command session are counted, split by translate mode.
        if (isLast && currentHandler instanceof CommandSpeechHandler) {
            if (isTranslateMode) {
                LogAgent.collectStatLog("1761", 1);
            } else {
                LogAgent.collectStatLog("1760", 1);
            }
        }

        // The composer is created on first use and kept across results.
        if (progressiveMode) {
            if (!listenReady) {
                return;
            }

            boolean isCommandText = false;
            if (progressiveComposer == null) {
                progressiveComposer = new ProgressiveComposer(inputConnection);
            }

            // On critical text, the pending composed text is checked first. normalHandler may take
            // it through tryDoutuCommit, which clears it without committing and keeps the new text
            // from being appended.
            if (critical) {
                String pre = progressiveComposer.getPendingText();
                if (null != currentHandler && normalHandler == currentHandler && normalHandler.tryDoutuCommit(pre)) {
                    isCommandText = true;
                    progressiveComposer.clearPending();
                    progressiveComposer.clear();
                    inputConnection.precommitText(100663296, "");
                } else {
                    // A hint phrase cancels speech, shows the input view and leaves; nothing from
                    // this result is committed.
                    if (matchHintPhrase(pre, false) && !currentHandler.isSpeechDoutuModeOpen()) {
                        LogAgent.collectStatLog("1448", 1);
                        viewHolder.setInputViewShown(true);

                        progressiveComposer.clear();
                        inputConnection.precommitText(100663296, "");
                        cancelSpeech(true);

                        if (null != normalHandler) {
                            normalHandler.exitSpeech(true);
                        }

                        if (currentHandler == commandHandler) {
                            LogAgent.collectStatLog("1448", 1);
                            currentHandler.handleKeyCode(-1066);
                        }
                        return;
                    }
                    // The farewell phrase hides the input view and exits speech without
                    // committing.
                    if (isMagicFarewell(pre)) {
                        progressiveComposer.clear();
                        inputConnection.precommitText(100663296, "");
                        LogAgent.collectStatLog("1449", 1);
                        viewHolder.setInputViewShown(false);

                        if (null != normalHandler) {
                            normalHandler.exitSpeech(true);
                        }
                        return;
                    }
                    // The send phrase finishes the session and auto-sends, but only with the magic
                    // keyboard on.
                    if (isMagicSendCommand(pre) && Settings.isMagicKeyboardOn()) {
                        progressiveComposer.clear();
                        inputConnection.precommitText(100663296, "");
                        onCommitAndFinish();
                        commitAndSend();
                        return;
                    }
                    // In translation mode the pending text is committed only after the new text is
                    // appended below.
                    if (!isTranslateMode) {
                        progressiveComposer.commitPending();
                    }
                }
            }

            if (!TextUtils.isEmpty(text) && !isCommandText) {
                progressiveComposer.append(text);
                if (isTranslateMode && critical) {
                    progressiveComposer.commitPending();
                }
            }

        } else if (mscType == MscType.graydouble) {
            // Each stream keeps its own buffer, and the preview is rebuilt from both on every
            // call, as "<language>：<primary>\n<gray label>：<gray>".
            if (isGray) {
                graySecondaryText.append(text);
            } else {
                grayPrimaryText.append(text);
            }
            text = SpeechUtils.getLanguageNameById(context, languageConfig.getSpeechLanguage()) + "："
                    + grayPrimaryText.toString() + "\n" + context.getString(ResIds.string.setting_gray_speech_language)
                    + "：" + graySecondaryText.toString();
            inputConnection.precommitText(100663296, text);
        } else {
            // Outside command mode a hint phrase ends speech; in command mode it only sends -1066
            // and shows the input view.
            if (matchHintPhrase(text, false)) {
                if (currentHandler != commandHandler && !currentHandler.isSpeechDoutuModeOpen()) {
                    cancelSpeech(true);
                    LogAgent.collectStatLog("1448", 1);
                    viewHolder.setInputViewShown(true);
                    if (null != normalHandler) {
                        normalHandler.exitSpeech(true);
                    }
                    return;
                }
                if (currentHandler == commandHandler) {
                    LogAgent.collectStatLog("1448", 1);
                    viewHolder.setInputViewShown(true);
                    currentHandler.handleKeyCode(-1066);
                    return;
                }
            }
            if (isMagicFarewell(text)) {
                LogAgent.collectStatLog("1449", 1);
                viewHolder.setInputViewShown(false);
                cancelSpeech(true);
                return;
            }
            // The send phrase clears any composer and the preinput before finishing and sending.
            if (isMagicSendCommand(text)) {
                if (progressiveComposer != null) {
                    progressiveComposer.clear();
                }
                inputConnection.precommitText(100663296, "");
                onCommitAndFinish();
                commitAndSend();
                return;
            }
            if (currentHandler != null) {
                currentHandler.onCommitText(text, 0, false);
            }
        }

        // Statistics and candidateCache get only new text, so nothing is counted twice.
        if (null != speechStatistics) {
            if (progressiveMode && null != progressiveComposer) {
                if (critical || isLast) {
                    // On critical or last results, the previously committed text is removed from
                    // the current committed text. For example, "ab" last time and "abcd" now
                    // counts "cd".
                    String temp = progressiveComposer.getCommittedText().replace(lastProgressiveText, "");
                    lastProgressiveText = progressiveComposer.getCommittedText();
                    if (!TextUtils.isEmpty(temp)) {
                        candidateCache.appendText(temp);
                        speechStatistics.addSpeechValue(temp, asrInput.getAsrUrlType(), isMultiwordLanguage());
                    }
                }
                // The final text itself is also counted when it is not empty.
                if (isLast && !TextUtils.isEmpty(text)) {
                    candidateCache.appendText(text);
                    speechStatistics.addSpeechValue(text, asrInput.getAsrUrlType(), isMultiwordLanguage());
                }
            } else {
                candidateCache.appendText(text);
                speechStatistics.addSpeechValue(text, asrInput.getAsrUrlType(), isMultiwordLanguage());
            }

            // Each final result records the multi-candidate value gathered for the session.
            if (isLast) {
                speechStatistics.addSpeechMultiCandValue(candidateCache.getMultiCandValue());
            }
        }
        if (isLast && currentHandler instanceof NormalSpeechHandler) {
            ((NormalSpeechHandler) currentHandler).reportTranslateModeChange();
        }
    }

    /**
     * Multiword handling applies only with speech capability enabled and speech language 0, 34 or
     * 36.
     */
    public boolean isMultiwordLanguage() {
        return SpeechCapability.isEnabled()
                && (languageConfig.getSpeechLanguage() == 0
                        || languageConfig.getSpeechLanguage() == 34
                        || languageConfig.getSpeechLanguage() == 36);
    }

    /**
     * A trailing ASCII or full-width comma before the cursor is removed before auto-sending; for
     * example "ok，" is sent as "ok".
     */
    public void commitAndSend() {
        final String textBeforeCursor = inputConnection.getTextBeforCursor(1);
        if (!TextUtils.isEmpty(textBeforeCursor) && (
                textBeforeCursor.equals(",") || textBeforeCursor.equals("，"))) {
            inputConnection.deleteSurroundingText(1, 0);
        }
        inputConnection.autoSend();
    }

    /**
     * True when the word contains one of two fixed phrases, or with isPrefix starts with one. It
     * works only with the magic keyboard off and config 010102 set to 1.
     */
    public static boolean matchHintPhrase(String word, boolean isPrefix) {
        if (!TextUtils.isEmpty(word) && !Settings.isMagicKeyboardOn()
                && BlcConfig.getConfigValue("010102") == 1) {
            String rules = "莫得莫得|没得没得";
            String[] rulelist = rules.split("\\|");
            for (String rule : rulelist) {
                if (isPrefix) {
                    if (word.startsWith(rule)) {
                        return true;
                    }
                } else {
                    if (word.contains(rule)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when the word contains any of three fixed phrases; only with the magic keyboard on.
     */
    public boolean isMagicFarewell(String word) {
        if (!TextUtils.isEmpty(word) && Settings.isMagicKeyboardOn()) {
            String rules = "再见莫得|莫得再见|没得再见";
            String[] rulelist = rules.split("\\|");
            for (String rule : rulelist) {
                if (word.contains(rule)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isMagicSendCommand(String word) {
        if (!TextUtils.isEmpty(word) && Settings.isMagicKeyboardOn()) {
            // Punctuation is stripped first, so marks inside the spoken phrase do not stop the
            // match.
            word = SpeechUtils.replacePunctuation(word, "");
            if (!TextUtils.isEmpty(word)) {
                if (word.contains("莫得莫得发送")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void resetLexicon() {
        if (lexiconHelper != null) {
            lexiconHelper.reset();
        }
    }

    @Override
    public void doVibrate() {
        if (null != currentHandler) {
            onVibrateFeedback();
        }
    }

    /**
     * Restarts the timer base; listenReady is set only when a handler is current.
     */
    @Override
    public void onSpeechRestart() {
        resetLexicon();
        lastActivityTime = System.currentTimeMillis();
        if (currentHandler != null) {
            currentHandler.onResume();
            listenReady = true;
        }
    }

    @Override
    public void onSpeechCancel() {
        // Doutu mode keeps listening, so the cancel key is not sent.
        if (null != currentHandler && !currentHandler.isSpeechDoutuModeOpen()) {
            currentHandler.handleKeyCode(-1066);
        }
    }

    @Override
    public void onSpeechPause() {
        if (null != currentHandler) {
            currentHandler.handleKeyCode(-1075);
        }
        // The pause flag is set even when no handler is current.
        speechPaused = true;
    }

    @Override
    public void onRecorderClosed() {
        recording = false;
        if (null != currentHandler) {
            currentHandler.handleKeyCode(-1080);
        }
    }

    /**
     * Only changes are forwarded, outside long speech and with a handler; states 1 and -1 are also
     * counted. A change dropped for lack of a handler is not stored in lastAqcState, so it is seen
     * again next time.
     */
    @Override
    public void onAQCStateChanged(int state) {
        //long speech does not support this feature
        if (!Settings.isLongSpeechMode() && state != lastAqcState && null != currentHandler) {
            if (state == 1) {
                LogAgent.collectStatLog("1509", 1);
            } else if (state == -1) {
                LogAgent.collectStatLog("1508", 1);
            }
            lastAqcState = state;
            currentHandler.notifyStatus(state);
        }
    }

    /**
     * Clears per-utterance state and derives mscType again from the current editor, so each
     * session follows the editor it starts in.
     */
    public void resetSessionState() {
        speechStatus = 0;
        cursorChecked = false;
        pendingPunctuation = null;
        cursorMode = 0;
        clearProgressive();
        cancelPending = false;
        mscType = SpeechUtils.getMscType(inputConnection.getEditorInfo());
        speechPaused = false;
    }

    /**
     * Starts one recognition. It resets state, applies config overrides to the language and picks
     * the net mode. If the mode is usable it configures and starts asrInput, resets the
     * per-session flags and notifies the handler and listener. A negative mode stops with
     * speechError set.
     */
    public void startSpeechSession() {
        resetLexicon();
        resetSessionState();
        applyBlcOverrides();
        lastActivityTime = System.currentTimeMillis();
        // Runs after applyBlcOverrides, so the mode uses the possibly replaced language.
        speechStatus = SpeechUtils.resolveNetMode(languageConfig, context, offlineMode);
        if (speechStatus < 0) {
            if (speechStatus == -2) {
                showSpeechError(801009);
            }
            speechError = true;
        } else {
            // graydouble sessions start with empty stream buffers and use status 4.
            if (mscType == MscType.graydouble) {
                grayPrimaryText = new StringBuilder();
                graySecondaryText = new StringBuilder();
                grayPrimaryDone = false;
                graySecondaryDone = false;
                speechStatus = 4;
            }
            // Offline parameters are set only when the engine is initialised: 112 gets 0 with
            // surrounding text and 2 without, and 17 gets 1 for listed packages.
            if (offlineMode && asrInput.isAitalkInited() && (speechStatus == 1 || speechStatus == 2)) {
                asrInput.setAitalkParam(112, SpeechUtils.hasSurroundingText(mscType, languageConfig, inputConnection) ? 0 : 2);
                asrInput.setAitalkParam(17, isTencentApp ? 1 : 0);
            }
            // Called with assistProcessor read without a null check, so setAssistProcessor must
            // have run first.
            if (stateConfig != null && stateConfig.isSpeechMode() && normalHandler != null
                    && !normalHandler.isLongPressMode()) {
                asrInput.initSpeechStatus(assistProcessor.isProcessing(), normalHandler.isSpeechDoutuModeOpen(), false);
            }
            // Listeners are set again on every start, before recognition begins.
            asrInput.setListener(this);
            asrInput.setAitalkInputListener(this);
            asrInput.startSpeechRecognize(mscType, speechStatus, null);
            if (speechStateReporter != null) {
                speechStateReporter.setState(SpeechStateLogger.RecognitionState.START);
            }
            speechStarted = true;
            speechError = false;

            // These flags are reset after recognition starts; a result delivered before this point
            // would see the previous session's values.
            insertedLength = -1;
            lastStreamEnded = false;
            firstResultPending = true;
            replacementDone = false;
            composingAborted = false;
            resetCandidates();
            // Decided from the mscType chosen in resetSessionState, after the recognizer has
            // started.
            progressiveMode = isProgressive() && (mscType == MscType.sms);
            edgeEsrMode = progressiveMode && offlineMode && RunConfig.getEdgeEsrSubVer() >= 11;

            if (null != speechTimer && speechTimer.isTimerEnabled()) {
                speechTimer.updateTimer(true);
            }
            if (null != currentHandler) {
                currentHandler.onSpeechBegin();
            }
            if (null != speechStateListener) {
                speechStateListener.onSpeechStart();
            }
            // Cleared last, so the session starts with no result text.
            hasResultText = false;
        }
    }

    /**
     * Only recomputes the net mode; a -2 status shows the error, and no session starts.
     */
    public void retryInit() {
        speechStatus = SpeechUtils.resolveNetMode(languageConfig, context, offlineMode);
        if (speechStatus < 0 && speechStatus == -2) {
            showSpeechError(801009);
        }
    }

    public boolean isProgressive() {
        if (asrInput != null) {
            return asrInput.isSpeechProgressive();
        }
        return false;
    }

    /**
     * Magic-keyboard sessions without a state listener borrow one from speechStateManager before
     * announcing the start.
     */
    public void onRecordStart() {
        recordPending = false;
        if (currentHandler != null) {
            currentHandler.onRecordStarted();
        }

        if (speechStateListener == null && speechStateManager != null && Settings.isMagicKeyboardOn()) {
            speechStateListener = speechStateManager.getSpeechStateListener();
        }

        if (speechStateListener != null) {
            speechStateListener.onRecordStart();
        }
    }

    /**
     * Also cancels any offline engine load. The abort is reported only when the last commit was in
     * translate mode.
     */
    public void abortRecognize(boolean notify) {
        asrInput.abortSpeechRecognize(notify);
        if (speechStateReporter != null) {
            speechStateReporter.setState(SpeechStateLogger.RecognitionState.ABORT);
            if (longSpeechFlag) {
                speechStateReporter.reportAbort(isLongSpeechMode());
            }
        }
        if (aitalkLoader != null) {
            aitalkLoader.cancelLoad();
        }
    }

    /**
     * normalHandler errors are shown only in speech, magic or game voice keyboard modes. In
     * graydouble the code is appended to that stream's text and shown only once both streams are
     * done. commandHandler errors are always shown; with no handler the error is only recorded.
     */
    public void handleSpeechError(int validErrorCode, boolean isGray) {
        setLastError(validErrorCode);
        if (voiceGameManager != null) {
            voiceGameManager.closeGameWindow();
        }

        if (currentHandler == normalHandler) {
            boolean last = true;
            if (stateConfig.isSpeechMode() || Settings.isMagicKeyboardOn() || Settings.isGameVoiceKeyboardOn()) {
                if (mscType == MscType.graydouble) {
                    if (isGray) {
                        graySecondaryDone = true;
                        graySecondaryText.append(context.getString(ResIds.string.error_code) + validErrorCode);
                    } else {
                        grayPrimaryDone = true;
                        grayPrimaryText.append(context.getString(ResIds.string.error_code) + validErrorCode);
                    }
                    last = grayPrimaryDone && graySecondaryDone;
                }
                if (last) {
                    showSpeechError(validErrorCode);
                }
            }
        } else if (currentHandler == commandHandler) {
            showSpeechError(validErrorCode);
        }
    }

    /**
     * When normalHandler is current, shows speech commands and doutu is off, the error becomes
     * speech command 802106. Otherwise speechCommandHelper maps the code to a category, node info,
     * message and reason for the handler and listener. A non-long session then stops its timer and
     * restores the language.
     */
    public void showSpeechError(int errorCode) {
        byte type = 2;
        lastErrorCode = errorCode;
        if (voiceGameManager != null && voiceGameManager.isInGame()) {
            voiceGameManager.closeGameWindow();
        }
        if (null != currentHandler && currentHandler == normalHandler && normalHandler.isShowSpeechCommand()
                && !normalHandler.isSpeechDoutuModeOpen()) {
            onSpeechCommand(null, 802106, null, null);
            OpLogUtils.collectOpLog("FT25018", "d_activate", "4");
        } else {
            String nodeInfo = "";
            String tips = "";
            int titleIdx;
            if (null != speechCommandHelper) {
                speechCommandHelper.handleErrorCode(errorCode);
                byte errorType = speechCommandHelper.getErrorCategory();
                nodeInfo = speechCommandHelper.getNodeInfo();
                tips = speechCommandHelper.getErrorMessage();
                titleIdx = speechCommandHelper.getErrorReason();
                // type stays 2 for category 3 only when normalHandler is current and shows speech
                // commands, which here means doutu is open; any other case takes the helper's
                // category.
                if (errorType != 3 || normalHandler == null || currentHandler != normalHandler
                        || !normalHandler.isShowSpeechCommand()) {
                    type = errorType;
                }
            } else {
                titleIdx = 0;
            }
            // The hint offers to download the offline engine, or to enable it when it is
            // unavailable.
            String aitalkError = context.getString(ResIds.string.speech_aitalk_download);
            if (aitalkUnavailable) {
                aitalkError = context.getString(ResIds.string.speech_aitalk_enable);
            }
            if (null != currentHandler) {
                currentHandler.onSpeechUpdate(errorCode, nodeInfo, tips, titleIdx, aitalkError, type);
            }
            if (null != speechStateListener) {
                speechStateListener.onSpeechError(errorCode, nodeInfo, aitalkError, type);
            }

            if (!isLongSpeechMode()) {
                if (speechTimer != null) {
                    speechTimer.updateTimer(false);
                }
                restoreTranslateLanguage();
            }

            // A long-speech error more than 5 seconds after the last start vibrates. No recorded
            // start gives 0. For example, an error 6000 ms after the start vibrates for 400 ms,
            // and the cleared time stops a repeat.
            long duration = lastActivityTime == 0L ? 0L : System.currentTimeMillis() - lastActivityTime;
            lastActivityTime = 0L;
            if (Settings.isLongSpeechMode() && duration > 5000L) {
                if (ThirdVibratorUtil.isThirdVibratorType(context)) {
                    if (viewHolder != null) {
                        ThirdVibratorUtil.performHapticFeedback(viewHolder.getInputView(), context);
                    }
                } else {
                    VibrateUtils.forceVibrate(context, 400);
                }
            }
        }
    }

    /**
     * Builds the text shown for a command result. An error shows a retry message, or the heard
     * text in quotes cut to 16 characters. A success cuts the result to 25 characters. Timers stop
     * and the language is restored only on errors.
     */
    @Override
    public void onSpeechCommand(String resultText, int errorCode, String src, String text) {
        lastErrorCode = errorCode;
        String nodeInfo = "";
        if (null != speechCommandHelper) {
            speechCommandHelper.handleErrorCode(errorCode);
            nodeInfo = speechCommandHelper.getNodeInfo();
        }

        if (errorCode != 0) {
            String trimmed = trimPunctuation(text);
            if (TextUtils.isEmpty(trimmed)) {
                if (null != context) {
                    resultText = context.getString(ResIds.string.speech_command_error_try_msg);
                }
            } else {
                // Over the limit keeps 16-3 = 13 characters plus "...". A 20-character phrase
                // shows its first 13 characters and the dots.
                final int lenLimit = 16;
                String saveText = trimmed.length() > lenLimit
                        ? (trimmed.substring(0, lenLimit - "...".length()) + "...") : trimmed;
                resultText = context.getString(ResIds.string.speech_command_error_text) + "\"" + saveText + "\"";
            }
        } else {
            if (stateConfig.isSpeechKeyboardMode()) {
                nodeInfo = context.getString(ResIds.string.speech_command_listening);
            }
            // 26 characters or more become the first 22 characters plus "...".
            if (!TextUtils.isEmpty(resultText) && resultText.length() > 25) {
                resultText = resultText.substring(0, 25 - "...".length()) + "...";
            }
        }

        if (null != currentHandler) {
            currentHandler.onTextResult(resultText, nodeInfo, errorCode);
        }

        if (null != speechStateListener) {
            speechStateListener.onSpeechCommand(resultText, nodeInfo, errorCode);
        }

        if (errorCode != 0) {
            if (speechTimer != null) {
                speechTimer.updateTimer(false);
            }
            restoreTranslateLanguage();
        }
    }

    /**
     * Does nothing outside progressive mode or before a composer exists.
     */
    @Override
    public void clearProgressive() {
        if (progressiveMode && progressiveComposer != null) {
            progressiveComposer.cancel();
            progressiveComposer.clear();
        }
    }

    @Override
    public boolean isAssistProcessing() {
        if (assistProcessor != null) {
            return assistProcessor.isProcessing();
        }
        return false;
    }

    /**
     * Removes at most one mark at each end, from the ASCII and full-width comma, period, question
     * and exclamation marks; "，hi！" becomes "hi". Null or empty words are returned unchanged.
     */
    public String trimPunctuation(String word) {
        if (!TextUtils.isEmpty(word)) {
            if (word.startsWith(",") || word.startsWith(".")
                    || word.startsWith("?") || word.startsWith("!")
                    || word.startsWith("，") || word.startsWith("。")
                    || word.startsWith("？") || word.startsWith("！")) {
                word = word.substring(1);
            }
            if (word.endsWith(",") || word.endsWith(".")
                    || word.endsWith("?") || word.endsWith("!")
                    || word.endsWith("，") || word.endsWith("。")
                    || word.endsWith("？") || word.endsWith("！")) {
                word = word.substring(0, word.length() - 1);
            }
        }
        return word;
    }

    /**
     * Empties the candidate cache and the semantic state together at each session start, cancel
     * and abort.
     */
    public void resetCandidates() {
        candidateCache.clear();

        if (semanticManager != null) {
            semanticManager.reset();
        }
    }

    /**
     * ret 0 marks offline speech usable. The engine parameters and listener are set on every init,
     * whether it succeeded or not.
     */
    @Override
    public void onAitalkInit(int ret) {
        if (ret == 0) {
            RunConfig.setOfflineSpeechEnable(true);
        }
        boolean alphaStatus = SpeechUtils.hasSurroundingText(mscType, languageConfig, inputConnection);
        asrInput.setAitalkParam(112, alphaStatus ? 0 : 2);
        asrInput.setAitalkParam(17, isTencentApp ? 1 : 0);
        asrInput.setAitalkInputListener(this);
    }

    @Override
    public void onAitalkResult(ArrayList<AitalkResult> results, int result, boolean last) {
        if (progressiveMode && progressiveComposer != null) {
            progressiveComposer.setLast(last);
        }

        // Set before handling, so the next online text replaces this offline result.
        replacementDone = true;
        // Before any online result, offline results are shown directly; non-edge sessions end
        // composing first.
        if (!lastStreamEnded) {
            if (!edgeEsrMode) {
                endComposing();
            }
            handleAitalkResults(results, result);
        } else {
            // In progressive mode, the composer is finished and the editor composing cancelled
            // unless the results are empty. In edge mode this happens only for the first such
            // result.
            if ((progressiveMode && firstResultPending && edgeEsrMode) || (progressiveMode && !edgeEsrMode)) {
                firstResultPending = false;
                if (progressiveComposer != null) {
                    progressiveComposer.finishComposing();
                }
                // A single result with no slots counts as empty. For example, one result whose
                // slot list is null leaves the composing in place.
                boolean empty = (results == null) || 0 == results.size();
                if (!empty && 1 == results.size()) {
                    List<Slot> slotList = results.get(0).mSlotList;
                    if (null == slotList || 0 == slotList.size()) {
                        empty = true;
                    }
                }
                if (!empty) {
                    inputConnection.cancelComposing(true);
                }
                if (!edgeEsrMode) {
                    inputConnection.endProgressiveComposing();
                }
            }
            // Outside progressive mode, the first final offline result after an online one deletes
            // as many characters before the cursor as the extracted text holds.
            if (!progressiveMode && last && firstResultPending) {
                firstResultPending = false;
                ExtractedText text = SpeechUtils.getExtractedText(inputConnection);
                if (text != null && !TextUtils.isEmpty(text.text)) {
                    inputConnection.deleteSurroundingText(text.text.length(), 0);
                }
            }
            handleAitalkResults(results, result);
        }
    }

    @Override
    public void onAitalkAddLexicon(int identifier) {
    }

    @Override
    public void onAitalkDestroy() {
    }

    /**
     * Starts a voice suggestion request only with a search manager, the setting on and the config
     * enabled.
     */
    public void startVoiceSearchIfOn() {
        if (null != searchSugManager && Settings.isVoiceSearchSettingsOpen()
                && VoiceSearchConfig.getInstance().isEnabled()) {
            searchSugManager.startYuyinReadSugRequest(null);
        }
    }

    @Override
    public void onAsrResult(AsrResult results) {
        handleAsrResult(results);
    }

    /**
     * Composing ends before the error is handled, so partial composed text is settled first.
     */
    @Override
    public void onError(int errorCode) {
        endComposing();
        handleSpeechError(errorCode, false);
        if (!stateConfig.isSpeechKeyboardMode()) {
            OpLogUtils.collectOpLog("FT34003", "d_input", "1");
        }
    }

    @Override
    public void onGrayError(int errorCode) {
        handleSpeechError(errorCode, true);
    }

    @Override
    public boolean isProgressiveMode() {
        return progressiveMode;
    }

    /**
     * semanticManager sees the raw result before it is handled. lastStreamEnded is set after, so
     * only later offline results see the online one.
     */
    @Override
    public void onSmsResult(SmsResult result, boolean bLast) {
        DoutuLianXiangHelper.sIsSpeechTrigger = true;
        DoutuLianXiangHelper.sIsSpeechTrigger = true;

        if (progressiveMode && progressiveComposer != null) {
            progressiveComposer.setLast(bLast);
        }

        if (semanticManager != null) {
            semanticManager.onSmsResult(result);
        }
        handleSmsResult(result, false);
        lastStreamEnded = true;

        if (!stateConfig.isSpeechKeyboardMode()) {
            OpLogUtils.collectOpLog("FT34003", "d_input", "0");
        }
    }

    @Override
    public void onGrayResult(SmsResult result) {
        handleSmsResult(result, true);
    }

    @Override
    public void onMscMaybeTimeOut() {
        if (currentHandler != null) {
            currentHandler.onAitalkWaiting();
        }
    }

    @Override
    public void onEndPreviewComposing() {
        endComposing();
    }

    @Override
    public void onUseSmoothTips(boolean mustTips) {
        if (null != currentHandler) {
            currentHandler.onWaitingStart(mustTips);
        }
    }

    /**
     * Acts only for normalHandler outside speech-keyboard mode. Type 0 shows net status 0 and may
     * start a silent offline-engine download. Type 1 becomes error 801022, type 2 shows status 4,
     * and type 3 shows status 0.
     */
    @Override
    public void dispatchTimeOutWithoutAitalk(int timeOutType, boolean wifiConfig) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, " dispatchTimeOutWithoutAitalk status" + timeOutType);
        }

        if (null != currentHandler && currentHandler == normalHandler
                && (stateConfig == null || !stateConfig.isSpeechKeyboardMode())) {
            switch (timeOutType) {
                case 0:
                    // The download needs no wifi config, Android 8.0 or later, no user uninstall
                    // of the engine, a child type other than 2 and config 010249 on.
                    if (!wifiConfig && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            && SpeechHelper.getAitalkChildType(context) != 2
                            && !RunConfig.getBoolean("key_aitalk_uninstall_by_user", false)
                            && BlcConfig.getConfigValue("010249") == 1) {
                        if (null == aitalkDownloadHelper) {
                            aitalkDownloadHelper = new AitalkDownloadHelper(context);
                        }
                        aitalkDownloadHelper.silentDownload();
                        RunConfig.setBoolean("offline_speech_silent_triggered", true);
                        AitalkDownloadLogHelper.collectMatchedSilent();
                    }
                    currentHandler.showNetStatus(0);
                    break;
                case 1:
                    onError(801022);
                    break;
                case 2:
                    currentHandler.showNetStatus(4);
                    break;
                case 3:
                    currentHandler.showNetStatus(0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * speechEndTime is recorded only with a handler, for onSessionEnd statistics.
     */
    @Override
    public void onSpeechEnd(boolean bending) {
        if (null != currentHandler) {
            currentHandler.onSpeechFinished(bending);
            speechEndTime = System.currentTimeMillis();
        }
        if (null != speechStateListener) {
            speechStateListener.onSpeechEnd(bending);
        }
        if (voiceGameManager != null) {
            voiceGameManager.closeGameWindow();
        }
    }

    /**
     * Per-recording flags are cleared before the start is announced, so a new recording starts
     * without earlier assist or semantic results.
     */
    @Override
    public void onStartRecord() {
        recording = true;
        commaSuppressed = false;
        semanticHandled = false;

        if (semanticManager != null) {
            semanticManager.onStartRecord();
        }

        onRecordStart();
        if (null != speechSessionListener) {
            speechSessionListener.onSessionStateChanged(true);
        }
    }

    @Override
    public void onVolumeChanged(int vol) {
        updateVolume(vol);
    }

    /**
     * Notifies the session listener and reporter, stops session statistics and then handles the
     * recognizer logs. If statistics exist but languageConfig is null, it returns before the logs
     * and scene counts.
     */
    @Override
    public void onSessionEnd(String sessionId) {
        if (null != speechSessionListener) {
            speechSessionListener.onSessionStateChanged(false);
        }
        if (speechStateReporter != null) {
            speechStateReporter.reportState(isLongSpeechMode(), longSpeechFlag);
        }
        if (null != speechStatistics) {
            if (null == languageConfig) {
                return;
            }
            int currentStatus = languageConfig.getSpeechLanguage();
            speechStatistics.stopSpeechSession(sessionId, null != asrInput ? asrInput.getCurrentEnt() : null,
                    System.currentTimeMillis(), speechEndTime, currentStatus);
        }
        hasResultText = false;
        handleResultFinish();
        // Speech scenes are counted for any status other than 1.
        if (getSpeechStatus() != 1) {
            String semantic = asrInput.getSpeechScene();
            if (!TextUtils.isEmpty(semantic)) {
                if ("trip".equals(semantic)) {
                    LogAgent.collectStatLog("1518", 1);
                } else if ("game".equals(semantic)) {
                    LogAgent.collectStatLog("1519", 1);
                } else if ("shopping".equals(semantic)) {
                    LogAgent.collectStatLog("1517", 1);
                } else if ("health".equals(semantic)) {
                    LogAgent.collectStatLog("1520", 1);
                }
            }
        }
    }

    /**
     * Code 1 with doutu on and no network turns doutu off. -1 and 2 show a tip and continue; 3
     * starts the silent download and returns without a session; -2 marks the offline engine
     * unavailable. Then a session starts, or, after a refreshSpeechState load, only the net mode
     * is rechecked and the view notified.
     */
    public void handleIdFinish(String ids, boolean offlineMode, Integer errorCode) {
        this.offlineMode = offlineMode;
        if (errorCode == 1 && currentHandler != null && currentHandler.isSpeechDoutuModeOpen()
                && !NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, ResIds.string.speech_doutu_network_unavailable_tip, false);
            normalHandler.toggleDoutu(false, 5);
        }

        switch (errorCode) {
            case -1:
                imeShow.showToastTip(ResIds.string.skin_enable_failed_pkg_not_found);
                break;
            case 2:
                imeShow.showToastTip(context.getString(ResIds.string.message_voice_fail_for_language));
                break;
            case 3:
                if (speechCommandHelper != null) {
                    speechCommandHelper.onSilentDownload();
                }
                return;
            default:
                break;
        }

        if (errorCode == -2) {
            aitalkUnavailable = true;
        } else {
            aitalkUnavailable = false;
        }

        if (!aitalkInitPending) {
            startSpeechSession();
        } else {
            retryInit();
            viewHolder.accept(262272, null);
        }
    }

    /**
     * The assist processor is handed over only when commandHandler exists; extensionHandler must
     * be non-null then.
     */
    public void setExtensionHandler(ImeExtensionHandler extensionHandler) {
        this.imeExtensionHandler = extensionHandler;

        if (commandHandler != null) {
            extensionHandler.setAssistProcessor(this.assistProcessor);
            commandHandler.setExtensionHandler(extensionHandler);
        }
    }

    /**
     * Falls back to language 0 when the config switch for the current language is off. For
     * example, language 103 with 010203 not 1 becomes 0. Each check uses the language read at the
     * start.
     */
    public void applyBlcOverrides() {
        if (languageConfig != null) {
            int language = languageConfig.getSpeechLanguage();
            if (BlcConfig.getConfigValue("110080") != 1 && (language == 19 || language == 20)) {
                languageConfig.setSpeechLanguage(0);
            }
            if (BlcConfig.getConfigValue("010043") != 1
                    && (language == 24 || language == 23 || language == 41 || language == 42)) {
                languageConfig.setSpeechLanguage(0);
            }
            if (BlcConfig.getConfigValue("010203") != 1 && language == 103) {
                languageConfig.setSpeechLanguage(0);
            }
            if (BlcConfig.getConfigValue("010204") != 1 && language == 104) {
                languageConfig.setSpeechLanguage(0);
            }
        }
    }

    /**
     * A stored user setting wins. Without one, config 110226 equal to 1 turns assist on. This
     * never turns assist off.
     */
    public void checkVoiceAssistSwitch() {
        boolean isVoiceAssistSwitchOn = false;
        long configValue = BlcConfig.getConfigValue("110226");
        if (Settings.contains("key_voice_assist_switch")) {
            isVoiceAssistSwitchOn = Settings.isVoiceAssistMode();
        } else if (configValue != 0L && configValue == 1L) {
            isVoiceAssistSwitchOn = true;
        }
        if (isVoiceAssistSwitchOn) {
            toggleAssistMode(true);
        }
    }

    /**
     * Begins a new listening round. It may switch the language for translation, sets the
     * recognizer status and timer, then hands this object to aitalkLoader.load, or starts a
     * session directly when there is no loader. listenReady is set even before the session starts.
     */
    @Override
    public void restartSpeech() {
        checkVoiceAssistSwitch();
        speechStarted = false;
        speechError = false;
        // Translation mode 0 and 2–9 use language 0, 1 uses 2, 11 uses 39 and 17 uses 40; others
        // keep the current language. Nothing is swapped once the user has changed the language
        // during translation.
        if (null != languageConfig && Settings.isTextTranslateOn() && Settings.isTextTranslateWorking()
                && !Settings.isSpeechLanChangedInTranlateWorking()) {
            int originalLang = languageConfig.getSpeechLanguage();
            int languageTypeOfSmart;
            switch (Settings.getTranslateMode()) {
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    languageTypeOfSmart = 0;
                    break;
                case 1:
                    languageTypeOfSmart = 2;
                    break;
                case 11:
                    languageTypeOfSmart = 39;
                    break;
                case 17:
                    languageTypeOfSmart = 40;
                    break;
                default:
                    languageTypeOfSmart = originalLang;
                    break;
            }
            // A swap stores the old language so restoreTranslateLanguage can return to it.
            if (languageTypeOfSmart != originalLang) {
                originalLanguage = originalLang;
                languageConfig.setSpeechLanguage(languageTypeOfSmart);
                translateSwitched = true;
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "Tranlateswitch to lan " + languageTypeOfSmart + " with origin " + originalLanguage);
                }
            }
        }

        IntegralManager.updateTask(FIGI.getBundleContext(), 4, 1);

        // Long-press sessions pass true as the last argument. Otherwise it is true whenever the
        // current handler is not normalHandler, including when there is none.
        if (null != asrInput) {
            if (null != normalHandler && normalHandler.isLongPressMode()) {
                asrInput.initSpeechStatus(assistProcessor.isProcessing(), normalHandler.isSpeechDoutuModeOpen(), true);
            } else {
                asrInput.initSpeechStatus(assistProcessor.isProcessing(),
                        null != currentHandler && currentHandler.isSpeechDoutuModeOpen(),
                        currentHandler != normalHandler);
            }
        }

        if (null != speechTimer && speechTimer.isTimerEnabled()) {
            speechTimer.updateTimer(true);
        }

        resetLexicon();
        lastActivityTime = System.currentTimeMillis();
        // Clearing aitalkInitPending means handleIdFinish starts a full session instead of only
        // rechecking.
        if (aitalkLoader != null) {
            aitalkInitPending = false;
            aitalkLoader.load(this);
        } else {
            aitalkUnavailable = false;
            startSpeechSession();
        }
        listenReady = true;
        if (speechStateReporter != null && stateConfig != null) {
            speechStateReporter.setInputParams(stateConfig.getMode(8), stateConfig.getMode(16));
        }
    }

    @Override
    public void onStartSession() {
        startSpeechSession();
    }

    /**
     * Resumes the current recognizer instead of starting a session. In speech-keyboard mode the
     * status is refreshed first; currentHandler must not be null there.
     */
    @Override
    public void onResumeRecognition() {
        if (null != speechTimer && speechTimer.isTimerEnabled()) {
            speechTimer.updateTimer(true);
        }
        lastActivityTime = System.currentTimeMillis();
        if (null != asrInput) {
            if (null != stateConfig && stateConfig.isSpeechKeyboardMode()) {
                asrInput.initSpeechStatus(assistProcessor.isProcessing(), currentHandler.isSpeechDoutuModeOpen(), false);
            }
            asrInput.retrySpeechRecognize();
        }
    }

    /**
     * Finishes the session. Timer message 2 is replaced by one fresh message, so only one is
     * queued. A held mark is committed under the same end-of-text rules as for the final result,
     * and is cleared either way.
     */
    @Override
    public void onCommitAndFinish() {
        cancelPending = true;

        if (speechTimer != null) {
            speechTimer.removeMessages(2);
            speechTimer.sendEmptyMessage(2);
        }

        if (!TextUtils.isEmpty(pendingPunctuation)) {
            boolean isTailEnd = TextUtils.isEmpty(inputConnection.getTextAfterCursor(1)) || isWpsEditor();
            boolean noPunctuation = languageConfig.getPunctuationStatus() == 0;
            if ((!isTencentApp || !RunConfig.isAutoIgnoreComma()) && noPunctuation && isTailEnd) {
                inputConnection.commitText(100663296, pendingPunctuation, 0);
            }
            pendingPunctuation = null;
        }

        if (speechTimer != null) {
            speechTimer.updateTimer(false);
        }
        this.restoreTranslateLanguage();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * In progressive mode with unfinished composing, the composer is cancelled (its composing
     * finished only in long-press or command mode) and the editor commit is forced. Recognition
     * then aborts and the session flags reset as at start.
     */
    @Override
    public void cancelSpeech(boolean notify) {
        if (progressiveMode && !isComposingFinished()) {
            if (null != progressiveComposer) {
                progressiveComposer.cancel();
                if (null != currentHandler
                        && (currentHandler.isLongPressMode() || currentHandler == commandHandler)) {
                    progressiveComposer.finishComposing();
                }
                progressiveComposer.clear();
            }
            inputConnection.commit(true);
        }
        abortRecognize(notify);
        resetCandidates();
        insertedLength = -1;
        lastStreamEnded = false;
        firstResultPending = true;
        replacementDone = false;
        composingAborted = false;

        if (speechTimer != null) {
            speechTimer.updateTimer(false);
        }
        restoreTranslateLanguage();
    }

    /**
     * Progressive composing is cancelled in the editor before the speech cancel runs.
     */
    @Override
    public void onCancelComposing() {
        if (progressiveMode) {
            inputConnection.cancelComposing(true);
        }
        cancelSpeech(true);
        restoreTranslateLanguage();
    }

    /**
     * Like cancelSpeech but with no listener notification, and it leaves the timer and language
     * alone.
     */
    @Override
    public void onAbortSpeech() {
        endComposing();
        abortRecognize(false);
        resetCandidates();
        insertedLength = -1;
        lastStreamEnded = false;
        firstResultPending = true;
        replacementDone = false;
        composingAborted = false;
    }

    /**
     * Uses the configured vibrate duration, with 0 replaced by 20 ms. Devices with a third-party
     * vibrator get haptic feedback on the input view instead.
     */
    @Override
    public void onVibrateFeedback() {
        int duration = languageConfig != null ? languageConfig.getVibrateDuration() : 0;
        if (duration == 0) {
            duration = 20;
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onVibrate duration = " + duration);
        }
        if (ThirdVibratorUtil.isThirdVibratorType(context)) {
            if (viewHolder != null) {
                ThirdVibratorUtil.performHapticFeedback(viewHolder.getInputView(), context);
            }
        } else {
            VibrateUtils.vibrateKeyDown(context, 0, duration);
        }
    }

    @Override
    public int getSpeechStatus() {
        return speechStatus;
    }

    /**
     * ORs one of four flags into the mode. The state listener wins, then speech-keyboard mode,
     * then mode 1, then anything else; for example, mode 1 with neither gives 0x10001. Mode 1
     * makes normalHandler current and cancels an active command session; mode 2 makes
     * commandHandler current and commits the candidate.
     */
    @Override
    public void applySpeechMode(int mode) {
        if (asrInput != null) {
            if (speechStateListener != null) {
                asrInput.setSpeechMode(0x80000 | mode);
            } else if (stateConfig != null && stateConfig.isSpeechKeyboardMode()) {
                asrInput.setSpeechMode(0x40000 | mode);
            } else if (mode == 1) {
                asrInput.setSpeechMode(0x10000 | mode);
            } else {
                asrInput.setSpeechMode(0x20000 | mode);
            }
        }

        if (mode == 1) {
            currentHandler = normalHandler;
            if (commandHandler != null && commandHandler.isActive()) {
                cancelSpeech(true);
                commandHandler.onReset();
            }
        } else if (mode == 2) {
            currentHandler = commandHandler;
            if (inputConnection != null) {
                inputConnection.commitCandidate();
            }
        }
    }

    /**
     * Dispatches helper events by number: 1 applies config and checks for updates, 2 retries, 3
     * and 4 show and hide the tip, 5 shows a toast, 6 degrades the download and 10 shows the
     * traffic prompt. Event 5 expects an Integer resource id in args.
     */
    @Override
    public void onSpeechEvent(int command, Object args) {
        switch (command) {
            case 1:
                speechCommandHelper.setExtensionHandler(imeExtensionHandler);
                applyBlcOverrides();
                if (speechCommandHelper != null && Settings.getLanguageLayout() == 0) {
                    speechCommandHelper.checkUpdate();
                }
                break;
            case 2:
                if (speechCommandHelper != null) {
                    speechCommandHelper.retryRequest();
                }
                break;
            case 3:
                if (speechCommandHelper != null) {
                    speechCommandHelper.showTip();
                }
                break;
            case 4:
                if (speechCommandHelper != null) {
                    speechCommandHelper.hideTip();
                }
                break;
            case 5:
                if (imeShow != null) {
                    imeShow.showToastTip((Integer) args);
                }
                break;
            case 6:
                if (speechCommandHelper != null) {
                    speechCommandHelper.setExtensionHandler(imeExtensionHandler);
                    speechCommandHelper.degradeDownload();
                }
                break;
            case 10:
                if (speechCommandHelper != null) {
                    speechCommandHelper.showTrafficPrompt();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops the timer, marks the session paused and restores the translation language.
     */
    @Override
    public void onPauseNotify() {
        if (null != speechTimer) {
            speechTimer.updateTimer(false);
        }
        speechPaused = true;
        restoreTranslateLanguage();
    }

    @Override
    public boolean isLongSpeechMode() {
        if (null != asrInput) {
            return asrInput.isLongSpeechMode();
        }
        return false;
    }

    @Override
    public boolean isAssistActive() {
        return assistProcessor != null && assistProcessor.isProcessing();
    }

    @Override
    public boolean isCommaSuppressed() {
        return commaSuppressed;
    }

    /**
     * An open extension view is dismissed and nothing else happens. Otherwise a BLC load commits
     * any preinput text and clears candidates. An unpaused session then restarts; a paused one
     * restarts only in speech-keyboard mode 6 on a load, and otherwise the handler gets the pause
     * key again.
     */
    @Override
    public void restoreSpeechStatus(boolean isLoadBlc) {
        if (imeExtensionHandler != null && imeExtensionHandler.isShowing()) {
            imeExtensionHandler.dismiss();
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "restoreSpeechStatus:" + isLoadBlc);
            }

            if (isLoadBlc && (inputConnection != null)) {
                if (inputConnection.isPreinputText()) {
                    inputConnection.commit(true);
                }
                inputConnection.clearCandidate();
            }

            if (!speechPaused) {
                endComposing();
                restartSpeech();
            } else if (stateConfig != null && stateConfig.isSpeechKeyboardMode()
                    && stateConfig.getMode(4096) == 6 && isLoadBlc) {
                restartSpeech();
            } else if (currentHandler != null) {
                currentHandler.handleKeyCode(-1075);
            }
        }
    }

    @Override
    public void markPaused() {
        speechPaused = true;
    }

    @Override
    public boolean isAitalkFailed() {
        return aitalkUnavailable;
    }

    /**
     * Created lazily if it was dropped after construction.
     */
    @Override
    public VoiceStateHolder getVoiceStateHolder() {
        if (voiceStateHolder == null) {
            voiceStateHolder = new VoiceStateHolderImpl();
        }
        return voiceStateHolder;
    }

    @Override
    public boolean hasNormalSpeechPanel() {
        return normalHandler != null && normalHandler.isPanelShown();
    }

    /**
     * Turning the toggle on reloads the view and starts normalHandler with its config, returning
     * before restartSpeech when it exists. Turning it off hides the speech keyboard, sends key 2
     * and starts the net check before restarting. Doutu mode is turned off either way.
     */
    @Override
    public void handleSettingsToggle(boolean isToggleOn) {
        if (isToggleOn) {
            refreshInputView(true);
            normalHandler.onSpeechDone();
        }
        if (normalHandler != null) {
            normalHandler.showSpeechPanel();
            normalHandler.stopDoutuSearch();
            normalHandler.releaseNetHelper();
        }

        Settings.setSpeechDoutuModeOpen(false);
        OpLogUtils.collectOpLog("FT25021", "d_click", isToggleOn ? "0" : "1");

        if (isToggleOn) {
            if (normalHandler != null) {
                normalHandler.startSpeechWithConfig();
                return;
            }
        } else {
            stateConfig.hideSpeechKeyboard();
            stateConfig.sendKeyCode(2);
            if (normalHandler != null) {
                normalHandler.startNetCheck();
            }
        }

        restartSpeech();
    }

    @Override
    public String getAdTitle() {
        return adHandler != null ? adHandler.getAdTitle() : "";
    }

    @Override
    public void onPanelDismiss(int code) {
        refreshInputView(true);
    }

    @Override
    public String getAdSubtitle() {
        return adHandler != null ? adHandler.getAdSubtitle() : null;
    }

    @Override
    public void setAdListener(AdHandler.AdListener listener) {
        if (adHandler != null) {
            adHandler.setAdListener(listener);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * restartSpeech, startSpeechSession and onResumeRecognition read the processor without a null
     * check, so this must run before them.
     */
    public void setAssistProcessor(AssistProcessor processor) {
        assistProcessor = processor;
        normalHandler.setInputHelper(processor);
        commandHandler.setAssistProcessor(processor);
        speechCommandHelper.setAssistProcessor(processor);
    }

    /**
     * Case-insensitive match against tencentPackages; a null or unknown package gives false.
     */
    public boolean isSpeechPackage(String packageName) {
        boolean tencent = false;
        for (String app : tencentPackages) {
            if (app.equalsIgnoreCase(packageName)) {
                tencent = true;
                break;
            }
        }
        return tencent;
    }

    /**
     * Recomputes the package and game flags and the speech state for the new editor. Old
     * progressive composing is cleared; outside long speech listening stops and the session
     * finishes.
     */
    public void onEditorChanged(EditorInfo info) {
        if (info != null && !TextUtils.isEmpty(info.packageName)) {
            isTencentApp = isSpeechPackage(info.packageName);
        } else {
            isTencentApp = false;
        }
        isInGame = asrInput != null && asrInput.isInGame();

        refreshSpeechState();
        if (adHandler != null) {
            adHandler.onEditorChanged(info);
        }

        if (progressiveMode && progressiveComposer != null) {
            clearProgressive();
            if (!isLongSpeechMode()) {
                listenReady = false;
                onCommitAndFinish();
            }
        }
    }

    /**
     * Stops doutu search and the net helper first. Doutu mode in speech-keyboard mode is turned
     * off and layout 8 restored unless mode 16 is already 8. In mode 8, config 010097 at 0 turns
     * the speech keyboard off; otherwise an active speech keyboard exits speech in mode 4096
     * values 0 and 1 and loads the offline engine with aitalkInitPending set.
     */
    public void refreshSpeechState() {
        if (normalHandler != null) {
            normalHandler.stopDoutuSearch();
            normalHandler.releaseNetHelper();
        }
        if (Settings.isSpeechDoutuModeOpen() && Settings.isSpeechKeyboardMode()
                && stateConfig != null && stateConfig.getMode(16) != 8) {
            Settings.setSpeechDoutuModeOpen(false);
            stateConfig.resetMode();
            stateConfig.switchLayout(8);
        }

        if (stateConfig != null && stateConfig.getMode(16) == 8) {
            if (BlcConfig.getConfigValue("010097") == 0) {
                Settings.setSpeechKeyboardMode(false);
                stateConfig.hideSpeechKeyboard();
            } else if (Settings.isSpeechKeyboardMode()) {
                if ((stateConfig.getMode(4096) == 0 || stateConfig.getMode(4096) == 1) && normalHandler != null) {
                    normalHandler.exitSpeech(true);
                }
                if (aitalkLoader != null) {
                    aitalkInitPending = true;
                    aitalkLoader.load(this);
                }
            } else {
                stateConfig.hideSpeechKeyboard();
            }
        }
    }

    public void clearSemanticOnSwitch() {
        if (null != normalHandler) {
            normalHandler.releaseSpeech();
        }
        clearSemanticHistory();
    }

    /**
     * Skipped while this class is committing text, so its own commits keep the semantic context.
     */
    public void clearSemanticHistory() {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "clearSemanticHistory, inCommitDuration = " + committingText);
        }
        if (!committingText) {
            if (semanticManager != null) {
                semanticManager.clearHistory();
            }
            if (asrInput != null) {
                asrInput.clearSemanticHistory();
            }
        }
    }

    public void setResultSink(SpeechResultSink sink) {
        if (normalHandler != null) {
            normalHandler.setDoutuController(sink);
        }
    }

    public void setSearchManager(ISearchSugManager manager) {
        searchSugManager = manager;
        adHandler.setSearchManager(manager);
    }

    /**
     * Every result and error passes through here, so the waiting hint is cancelled either way.
     */
    public void setLastError(int errorCode) {
        lastErrorCode = errorCode;
        if (normalHandler != null) {
            normalHandler.cancelWaiting();
        }
    }

    public void onRestartNotify() {
        if (null != speechTimer) {
            speechTimer.resetTimer();
        }
    }

    /**
     * False when there is no semantic manager or assist helper.
     */
    @Override
    public boolean canRequest(String text) {
        if (semanticManager != null && semanticManager.getAssistHelper() != null) {
            return semanticManager.getAssistHelper().canRequest(text);
        }
        return false;
    }

    /**
     * Returns whether assist took the text. After assist has triggered once (commaSuppressed), a
     * bare full stop is refused. Otherwise it triggers when the text is a request, or the helper
     * accepts finishing; handleFinish runs only when canRequest is false.
     */
    public boolean tryAssistCommit(String resultText, boolean isFinish) {
        boolean trigger = false;
        if (semanticManager != null && (semanticManager.getAssistHelper() != null)) {
            if (commaSuppressed && ("。".equals(resultText) || ".".equals(resultText))) {
                return false;
            }
            if (canRequest(resultText) || semanticManager.getAssistHelper().handleFinish(isFinish)) {
                commaSuppressed = true;
                trigger = true;
            }
        }
        return trigger;
    }

    @Override
    public boolean isInAssistMode() {
        if (semanticManager == null) {
            return false;
        }
        return semanticManager.isAssistMode();
    }

    public void clearAssistCandidates() {
        if (semanticManager != null) {
            semanticManager.getAssistHelper().clearCandidates();
        }
    }

    /**
     * Resets the translation mode of normalHandler. If the user changed language during
     * translation the swap is forgotten; otherwise the recorded language is restored once.
     */
    public void restoreTranslateLanguage() {
        if (currentHandler instanceof NormalSpeechHandler) {
            ((NormalSpeechHandler) currentHandler).restoreTranslateMode();
        }
        if (Settings.isSpeechLanChangedInTranlateWorking()) {
            translateSwitched = false;
        } else if (translateSwitched && null != languageConfig
                && languageConfig.getSpeechLanguage() != originalLanguage
                && originalLanguage != -1) {
            languageConfig.setSpeechLanguage(originalLanguage);
            translateSwitched = false;
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "Tranlateswitch back to " + originalLanguage);
            }
        }
    }

    /**
     * commandHandler becomes current only if it accepts key -1360.
     */
    @Override
    public void switchToCommandMode() {
        if (commandHandler != null && commandHandler.handleKeyCode(-1360)) {
            currentHandler = commandHandler;
        }
    }

    /**
     * Stops the handler with -1080, drops queued timer message 4, then finishes the session and
     * closes any game window.
     */
    public void stopAndReset() {
        if (currentHandler != null) {
            currentHandler.handleKeyCode(-1080);
        }
        if (null != speechTimer) {
            speechTimer.removeMessages(4);
        }
        onCommitAndFinish();
        if (voiceGameManager != null) {
            voiceGameManager.closeGameWindow();
        }
    }

    /**
     * Stops recognition so the result is kept, unlike abortRecognize, and drops any queued message
     * 2.
     */
    @Override
    public void stopSpeech() {
        if (null != asrInput) {
            asrInput.stopSpeechRecognize();
            if (speechStateReporter != null) {
                speechStateReporter.setState(SpeechStateLogger.RecognitionState.STOP);
            }
        }
        if (null != speechTimer) {
            speechTimer.removeMessages(2);
        }
    }

    @Override
    public boolean isSpeechActive() {
        return speechStarted;
    }

    /**
     * Applies the ad backgrounds or the saved defaults, except in speech-keyboard mode. A null
     * drawable leaves the current background in place.
     */
    public void updateKeyboardBackground(InputView view, boolean isAd) {
        if (adHandler != null && viewHolder != null && !Settings.isSpeechKeyboardMode()) {
            AbsDrawable bg;
            AbsDrawable ld;
            if (isAd) {
                bg = adHandler.getAdBackground();
                ld = adHandler.getAdKeyboardBackground();
            } else {
                bg = adHandler.getDefaultBackground();
                ld = adHandler.getDefaultKeyboardBackground();
            }
            if (bg != null) {
                viewHolder.setCandidateDrawable(bg);
            }
            if (ld != null) {
                LayoutGridGroup kr = view.getKeyboard();
                if (kr != null) {
                    kr.setBackground(ld);
                }
            }
        }
    }

    /**
     * Returns early without an input view, skipping the language restore. reload redraws
     * normalHandler's panel. A showing ad is refreshed when expired and its content set, then
     * backgrounds are updated and the ad marked hidden. Any popup selection is cleared and the
     * view notified.
     */
    @Override
    public void refreshInputView(boolean reload) {
        if (viewHolder != null) {
            InputView view = viewHolder.getInputView();
            if (view == null) {
                return;
            }
            if (reload) {
                normalHandler.dispatchState(1073741824L);
            }
            if (adHandler != null) {
                if (adHandler.isAdShowing()) {
                    if (adHandler.isAdExpired()) {
                        adHandler.refreshAd();
                    }
                    LayoutContainer keyGrid = view.getLayoutContainer();
                    if (keyGrid != null) {
                        keyGrid.setAdContent(adHandler.getAdContent());
                    }
                }
                updateKeyboardBackground(view, reload);
                adHandler.setAdShowing(false);
            }
            if (viewHolder != null && viewHolder.isPopupShowing()) {
                viewHolder.clearSelection();
            }
            normalHandler.releaseNetHelper();
            viewHolder.accept(56, null);
            view.setSecondVideoView(null);
        }
        restoreTranslateLanguage();
    }

    /**
     * Saves the current candidate and keyboard backgrounds as the defaults
     * updateKeyboardBackground restores later.
     */
    @Override
    public void syncAdBackground() {
        if (adHandler != null && !Settings.isSpeechKeyboardMode()) {
            adHandler.setDefaultBackground(viewHolder.getDrawable());
            InputView view = viewHolder.getInputView();
            if (view != null) {
                LayoutGridGroup kr = view.getKeyboard();
                if (kr != null) {
                    adHandler.setDefaultKeyboardBackground(kr.getBackground());
                }
            }
        }
    }

    /**
     * Returns false when there is no editor or decoder state, so cancelSpeech treats an unknown
     * state as unfinished.
     */
    public boolean isComposingFinished() {
        if (inputConnection != null) {
            ComposingController info = inputConnection.getDecoderState();
            if (info != null) {
                return info.isFinished();
            }
        }
        return false;
    }

    /**
     * Acts only with config 010117 on and a recognizer error code. It builds the log paths once,
     * then queues the copy task on the serial "msc_thread_group" executor.
     */
    @Override
    public void collectSpeechError() {
        if (BlcConfig.getConfigValue("010117") == 1 && context != null) {
            int errorCode = this.lastErrorCode;
            if (isMscErrorCode(errorCode)) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "MSC_LOG collectSpeechError :" + errorCode);
                }
                if (TextUtils.isEmpty(mscDirPath)) {
                    mscDirPath = SdCardUtils.getExternalStorageDirectory() + mscDirName;
                }
                if (TextUtils.isEmpty(mscConfigFile)) {
                    mscConfigFile = mscDirPath + File.separator + "msc.cfg";
                }
                AsyncExecutor.executeSerial(new SpeechConfCopyTask(this), "msc_thread_group");
            }
        }
    }

    @Override
    public boolean hasVoiceGame() {
        return voiceGameManager != null;
    }

    @Override
    public void onAdTop() {
        if (null != adHandler) {
            adHandler.setDisplayMode(0);
        }
    }

    @Override
    public void onAdHidden() {
        if (null != adHandler) {
            adHandler.setDisplayMode(1);
        }
    }

    /**
     * Inclusive range: 10000 and 19999 count, 9999 and 20000 do not.
     */
    public boolean isMscErrorCode(int errorCode) {
        return errorCode >= 10000 && errorCode <= 19999;
    }

    /**
     * Runs at session end when error collection is on, outside long speech, and the log folder
     * exists. A recognizer error turns collection off and uploads the logs once; any other outcome
     * clears them.
     */
    public void handleResultFinish() {
        if (Settings.isSpeechErrorCollect() && !isLongSpeechMode()) {
            if (TextUtils.isEmpty(mscDirPath)) {
                mscDirPath = SdCardUtils.getExternalStorageDirectory() + mscDirName;
            }
            if (TextUtils.isEmpty(mscConfigFile)) {
                mscConfigFile = mscDirPath + File.separator + "msc.cfg";
            }
            if (!TextUtils.isEmpty(mscDirPath) && FileUtils.isExist(mscDirPath)) {
                int errorCode = this.lastErrorCode;
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "MSC_LOG handleResultFinish errorCode " + errorCode);
                }
                if (errorCode != 0 && isMscErrorCode(errorCode)) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "MSC_LOG zip upload");
                    }
                    Settings.setSpeechErrorCollect(false);
                    uploadMscLog();
                } else {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "MSC_LOG clear");
                    }
                    clearMscLog();
                }
            }
        }
    }

    /**
     * Uploads and clears run on the same serial group, so they execute in the order queued.
     */
    public void uploadMscLog() {
        if (null != feedbackRequest) {
            feedbackRequest.cancel();
        }
        AsyncExecutor.executeSerial(new SpeechErrorUploadTask(this), "msc_thread_group");
    }

    /**
     * Zips the folder to msclog.zip in the download path, reads it into memory and deletes the
     * file. Returns null if the file cannot be created or any step throws.
     */
    public byte[] zipMscLog(String mscDirPath) {
        byte[] data = null;

        try {
            final boolean isExist = FileUtils.createNewFile(DownloadUtils.getDownloadPath(), "msclog.zip");
            if (!isExist) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "MSC_LOG createNewFile fail");
                }
                return data;
            }
            String mscLogPath = DownloadUtils.getDownloadPath() + "msclog.zip";
            ZipUtils.zip(mscDirPath, mscLogPath);
            byte[] content = FileUtils.readByteArrayFromFile(mscLogPath);
            FileUtils.deleteFile(mscLogPath);
            data = content;
        } catch (Exception e) {

        }
        return data;
    }

    public void clearMscLog() {
        AsyncExecutor.executeSerial(new SpeechConfRecreateTask(this), "msc_thread_group");
    }

    /**
     * Builds a protobuf feedback POST to entrance, queues it and returns it. Returns null without
     * queuing when entrance is empty or the common request cannot be built. imgContent fills the
     * voice content field, each ContentInfo supplies an image, and mscLog goes into extra logs.
     */
    public BaseBlcRequest buildFeedbackRequest(String entrance, String feedbackMsg, String type, String contactInfo, String mode,
                                               byte[] imgContent, ContentInfo[] pcInfo, byte[] gpinfo, byte[] mscLog,
                                               RequestListener<FeedbackProtos.FeedbackResponse> listener) {

        if (TextUtils.isEmpty(entrance)) {
            return null;
        }

        BlcPbRequest request = null;

        // A random UUID identifies the request in the common header.
        String msg = StringUtils.getRandomUUid();
        FeedbackProtos.FeedbackRequest feedbackRequest = new FeedbackProtos.FeedbackRequest();
        String operator = "undefine";
        CommonProtos.CommonRequest cRequest = ClientInfoManager.getInstance().getCommonProtos(operator, msg);
        if (cRequest == null) {
            return null;
        }

        // gpinfo is written to the first extras slot, replacing any entry already there; an empty
        // extras array is first replaced by one of length 1.
        if (gpinfo != null && gpinfo.length > 0) {
            if (Logging.isDebugLogging()) {
                String gpinfoString = new String(gpinfo);
                Logging.d(TAG, "gpinfo string= " + gpinfoString);
            }
            CommonProtos.Entry gpinfoEntry = new CommonProtos.Entry();
            gpinfoEntry.key = "gpinfo";
            gpinfoEntry.value = gpinfo;

            if (cRequest.extras == null || cRequest.extras.length == 0) {
                cRequest.extras = new CommonProtos.Entry[1];
            }
            cRequest.extras[0] = gpinfoEntry;
        }

        feedbackRequest.base = cRequest;
        FeedbackProtos.Param param = new FeedbackProtos.Param();
        param.info = feedbackMsg;
        param.type = type;
        param.contact = contactInfo;
        param.mode = mode;

        if (imgContent != null && imgContent.length > 0) {
            param.voiceContent = imgContent;
        }

        if (pcInfo != null && pcInfo.length > 0) {
            byte[][] array = new byte[pcInfo.length][];
            for (int i = 0; i < pcInfo.length; i++) {
                array[i] = pcInfo[i].mData;
            }
            param.appendImages = array;
        }
        if (mscLog != null && mscLog.length > 0) {
            param.extralogs = mscLog;
        }
        feedbackRequest.param = param;

        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(listener).url(entrance).operionType(5)
                .version("3.1").cmd("4006").body(feedbackRequest).method(NetRequest.RequestType.POST);
        request = builder.build();
        RequestManager.addRequest(request);

        return request;
    }

    public void releaseResources() {
        if (speechCommandHelper != null) {
            speechCommandHelper.release();
        }
        if (aitalkDownloadHelper != null) {
            aitalkDownloadHelper.release();
        }
    }

    /**
     * A session still recording when input finishes or the keyboard hides is cancelled.
     */
    public void onFinishInput() {
        if (isRecording()) {
            cancelSpeech(true);
        }
    }

    public void onFinishInputView() {
        onFinishInput();
    }

    public void onWindowHidden() {
        onFinishInput();
    }

    /**
     * Releasing the key after a short press ends the recording and keeps its result.
     */
    public void stopShortPress() {
        if (isRecording()) {
            stopSpeech();
        }
    }

    /**
     * The touch handlers of the candidate words and of the cloud result shown with the speech
     * results.
     */
    public void setCandidateTouch(CandidateTouchHandler candidateTouch) {
        this.candidateTouch = candidateTouch;
    }

    public void setCloudTouch(CandidateTouchHandler cloudTouch) {
        this.cloudTouch = cloudTouch;
    }

    /**
     * The result of handleSpeechKey is not used.
     */
    public void handleTouchKey(int keyCode) {
        handleSpeechKey(keyCode);
    }

    /**
     * The input mode changed: the speech state follows it.
     */
    public void onModeToggled() {
        refreshSpeechState();
    }

    /**
     * This handler shows no guide of its own, so there is none to dismiss.
     */
    public boolean isGuideShowing() {
        return false;
    }

    public void dismissGuide() {
    }

    /**
     * Mode 2 is long speech, 0 normal speech; the recognizer takes it for the next session.
     */
    @Override
    public void setSpeechMode(int mode) {
        if (asrInput != null) {
            asrInput.setSpeechMode(mode);
        }
    }

    /**
     * A running session restarts so that the mode set with setSpeechMode applies.
     */
    @Override
    public void switchToLongMode() {
        if (isRecording()) {
            restartSpeech();
        }
    }

    @Override
    public void switchToNormalMode() {
        if (isRecording()) {
            restartSpeech();
        }
    }

    /**
     * The speech panel is input panel 2: showing switches to it, hiding returns to the main panel.
     */
    @Override
    public void setPanelVisible(boolean visible) {
        if (stateConfig == null) {
            return;
        }
        if (visible) {
            stateConfig.sendKeyCode(2);
        } else if (stateConfig.getMode(8) == 2) {
            stateConfig.resetMode();
        }
    }

    /**
     * The speech view is drawn from the speech data: showing it redraws it. Hiding keeps the
     * speech panel itself, so a retry (NormalSpeechHandler.scheduleVoiceRetry) restarts on it.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            refreshPanel();
        }
    }

    /**
     * Ready only when the recognizer exists, its offline engine is initialised and it was not
     * marked unavailable.
     */
    @Override
    public boolean isOfflineReady() {
        return asrInput != null && asrInput.isAitalkInited() && !aitalkUnavailable;
    }

    /**
     * The panel redraws from the speech data it is sent.
     */
    @Override
    public void refreshPanel() {
        if (normalHandler != null) {
            normalHandler.dispatchState(1073741824L);
        }
    }

    @Override
    public void onWaitEnd() {
        if (normalHandler != null) {
            normalHandler.cancelWaiting();
        }
    }

    /**
     * Aborts without notifying listeners, and also cancels any offline engine load.
     */
    @Override
    public void stopVoice() {
        if (asrInput != null) {
            abortRecognize(false);
        }
    }

    @Override
    public void showResultView() {
        refreshPanel();
    }

    /**
     * A retry runs a full restart, including the translation switch and offline engine load.
     */
    @Override
    public void showRetry() {
        restartSpeech();
    }

    @Override
    public void closePanel() {
        setPanelVisible(false);
    }

    @Override
    public void hideSpeechKeyboard() {
        if (stateConfig != null) {
            stateConfig.hideSpeechKeyboard();
        }
    }

    @Override
    public void showVoiceKeyboard() {
        setPanelVisible(true);
    }

    @Override
    public void onSpeechPrepared() {
        if (speechStateListener != null) {
            speechStateListener.onSpeechStart();
        }
    }

}
