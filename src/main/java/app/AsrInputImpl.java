/*
 * Runs one speech-recognition controller that the input method drives through public start, stop,
 * abort, retry and upload calls, and that recorder, engine and weak-network callbacks feed through
 * the interfaces it implements. Almost every call only posts a numbered message to the
 * SpeechHandler background thread, which runs session work one message at a time: it feeds audio
 * to an MscRecognizer, an AitalkClient or both, and keeps each audio buffer in recordedData so a
 * failed online pass can be replayed online or locally. Results, errors and state changes go back
 * to a main-looper handler as small numbered messages. Volatile fields such as resultState,
 * resultType, recordPhase and speechStopped carry session state between threads. A SpeechLog per
 * session is filled along the way and handed to the config provider by collectVoiceLog.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.data.StringUtils$ToStringListener;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.CpuUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.aix.net.ITypedDnsAddress;
import com.iflytek.inputmethod.aix.service.Statistics;
import com.iflytek.inputmethod.aix.service.TransportInfo;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechEngineSublog;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;
import com.iflytek.inputmethod.depend.datacollect.entity.WsEngineSublog;
import com.iflytek.inputmethod.depend.datacollect.logutil.DumpHelper;
import com.iflytek.inputmethod.depend.datacollect.logutil.MscLog;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.speech.api.entity.AsrResult;
import com.iflytek.inputmethod.speech.api.entity.CandidateKeyWord;
import com.iflytek.inputmethod.speech.api.entity.SemanticResult;
import com.iflytek.inputmethod.speech.api.entity.SmsResult;
import com.iflytek.inputmethod.speech.api.interfaces.AitalkInputListener;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInputListenner;
import com.iflytek.inputmethod.speech.api.interfaces.IEngineLogCollect;
import com.iflytek.inputmethod.speech.api.interfaces.INewSemanticSolveCallback;
import com.iflytek.inputmethod.speech.api.util.SpeechAitalkEntity;
import com.iflytek.inputmethod.speechengine.impl.AsrInputImpl$6;
import com.iflytek.inputmethod.speechengine.msc.impl.MscRecognizer;
import com.iflytek.inputmethod.weaknet.checker.NetDetectLog;
import com.iflytek.inputmethod.weaknet.checker.WeakNetAnalyser;
import com.iflytek.inputmethod.weaknet.checker.WeakNetListener;
import com.iflytek.inputmethod.weaknet.checker.WeakNetLogger;
import com.iflytek.inputmethod.weaknet.checker.WeakNetStateLog;
import com.iflytek.msc.constants.MscType;
import com.iflytek.msc.impl.MscParam;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.handler.AsyncHandler;
import com.iflytek.vad.VadFileLog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the recorder, engine, log, semantic and weak-network callback interfaces on one
 * object, so every callback lands here and is routed to one of the two handlers. getInstance is
 * the only way to build it, and a caller is expected to set the user config and session config and
 * call initSpeechStatus before startSpeechRecognize, because most decisions read those values.
 */
public final class AsrInputImpl implements AsrSessionCallback, AsrInput, IEngineLogCollect,
		INewSemanticSolveCallback, WeakNetListener, WeakNetLogger {

	/**
	 * what codes of SpeechHandler; each value is distinct, so removeMessages and hasMessages on
	 * one code never touch another. The main handler uses its own small codes (1 to 25), which
	 * never reach handleMessage here.
	 */
	private static final int MSG_PROCESS_INIT = 116;
	private static final int MSG_PROCESS_AUDIO = 117;
	private static final int MSG_PROCESS_AUDIOEND = 118;
	private static final int MSG_PROCESS_AUDIOERROR = 119;
	private static final int MSG_PROCESS_ABORT = 120;
	private static final int MSG_PROCESS_RETRY = 121;
	private static final int MSG_PROCESS_ABORT_MSC = 123;
	private static final int MSG_PROCESS_ABORT_AITALK = 124;
	private static final int MSG_PROCESS_TIMEOUT = 125;
	private static final int MSG_PROCESS_RETRY_AITALK = 126;
	private static final int MSG_PROCESS_AITALK_START = 127;
	private static final int MSG_PROCESS_START = 129;
	private static final int MSG_PROCESS_SPSTATUS = 130;
	private static final int MSG_PROCESS_RECORDER_OPEN = 131;
	private static final int MSG_PROCESS_RECORDER_CLOSE = 132;
	private static final int MSG_PROCESS_FIRST_AUDIO = 133;
	private static final int MSG_GET_RESULT_MAYBE_TIMEOUT = 134;
	private static final int MSG_ONRESULT = 135;
	private static final int MSG_ONERROR = 136;
	private static final int MSG_APPLY_LANGUAGE = 137;
	private static final int MSG_DOINIT = 138;
	private static final int MSG_DOSTART = 139;
	private static final int MSG_ON_SESSION_BEGIN = 140;
	private static final int MSG_ON_SPEECH_END = 141;
	private static final int MSG_ON_AITALK_ERROR = 142;
	private static final int MSG_UPLOAD_USER_CORRECTION = 144;
	private static final int MSG_COLLECT_SDK_LOG = 147;
	private static final int MSG_WEAK_NET_CHANGED = 148;
	private static final int MSG_WEAK_NET_STATE_SAVE = 149;
	private static final int MSG_NET_DETECT_LOG_SAVE = 150;
	private static final int MSG_PROCESS_TO_RESTART = 151;

	/**
	 * Shared instance built lazily by getInstance; release() does not clear it, so a later
	 * getInstance returns the same object with its released parts rebuilt on demand.
	 */
	static AsrInputImpl sInstance;
	/**
	 * Per-session flag from startSession; only the three-argument start can make it true, and only
	 * for the sms type when isSpeechProgressive holds.
	 */
	private boolean progressive;
	/**
	 * Read as 0 to 4: 2, 3 and 4 count as committed in isResultCommitted, 3 makes handleMscResult
	 * buffer partial sentences in sb until the final one, and handleMscError sets 1 when it hands
	 * a live session to the local engine.
	 */
	volatile int resultState;
	/**
	 * Set once the online final result or the end of audio has been seen in VAD-wait mode; while
	 * false, progressive results keep re-arming the VAD timeout.
	 */
	volatile boolean resultComplete;
	/**
	 * Becomes true when the local engine takes over; handleMscError ignores online errors while it
	 * is set, so a late online failure cannot start a second fallback.
	 */
	volatile boolean retrying;
	private volatile boolean vadTimeoutEnabled;
	private volatile int timeoutConfig;
	private volatile int vadTimeoutConfig;
	private SpeechLog speechLog;
	Statistics statistics;
	String errorDetail;
	private int errorCode;
	/**
	 * 1 for a user cancel, 2 for a non-cancel abort in long-speech mode, else 0; sent as arg1 of
	 * main-handler message 15.
	 */
	private volatile int abortReason;
	private boolean languageFallback;
	private volatile boolean userStopped;
	private SpeechTimer speechTimer;
	/**
	 * Cleared by resetSpeechStatus2 and read by handleSessionEnd: when set, a long-speech restart
	 * only resets the timer's sample rate instead of posting MSG_PROCESS_START.
	 */
	boolean sessionClosed;
	/**
	 * Number of collectVoiceLog calls since startSession; in long-speech mode the first call marks
	 * the log as the opening segment.
	 */
	private int sendSmsCount;
	private String initScene;
	boolean semanticCleared;
	SpeechConfigProvider userConfig;
	/**
	 * Every correction text seen since creation; each upload sends all of them joined with "__",
	 * so the list only grows.
	 */
	List<String> correctionCache;
	private INewSemanticSolveCallback semanticJudge;
	int correctionFlag;
	/**
	 * Bit set built by initSpeechStatus: bit 1 long speech or 2 short, 4 or 16 assist, 32 or 64
	 * command mode, 256 or 512 panel shown, then 0x400 progressive or 0x1000 not. Stays 0 until
	 * that call, so isLongSpeechMode is false before it.
	 */
	private int speechStatus;
	private boolean semanticHit;
	private boolean asrTextEmpty;
	private boolean commandMode;
	private long sceneTime;
	private boolean aitalkStarted;
	private WeakNetCallback weakNetCallback;
	private WeakNetAnalyser weakNetAnalyser;
	private WeakNetStateLog weakNetState;
	SpeechHandler asyncHandler;
	/**
	 * Message that MSG_PROCESS_TO_RESTART re-posts when the silence delay runs out; set through
	 * setPendingMessage and cleared once posted or when a final result arrives first.
	 */
	private volatile Message pendingMessage;
	/**
	 * Set after a final local result; with a committed resultState it makes handleMscResult drop
	 * any later online result in VAD-wait mode.
	 */
	private volatile boolean finalized;
	private AitalkClient aitalkEngine;
	MscRecognizer mscRecognizer;
	private long lastNetTime;
	private volatile String partialResult;
	AsrInputListenner asrListener;
	AitalkInputListener aitalkListener;
	private PowerManager.WakeLock wakeLock;
	private boolean speechStopped;
	private boolean aitalkRecording;
	/**
	 * Every audio buffer of the current segment, in arrival order; retryMscRecognize and
	 * handleRetryAitalkStart replay it, and resetSpeechStatus2 empties it when a new segment
	 * starts.
	 */
	private ArrayList<byte[]> recordedData;
	private SessionConfig sessionConfig;
	private MscType mscType;
	private int sessionMode;
	/**
	 * Delay in ms before MSG_PROCESS_TO_RESTART runs after audio ends with resultState 3.
	 */
	private int silenceTimeoutMs = 2000;
	/**
	 * Text of earlier partial sentences collected while resultState is 3; handleMscResult prepends
	 * it to the final sentence, and recycle empties it.
	 */
	private volatile StringBuilder sb = new StringBuilder();
	/**
	 * Engine mode from the start call: 0, 2, 3 and 4 use the MscRecognizer (isMscMode), 1 and 2
	 * use the local engine (isAitalkWithMsc), and 3 is the only value for which isNotRecordMode is
	 * false.
	 */
	private int recognizeMode = 0;
	private int sampleRate = 16000;
	/**
	 * Starts true and is set again by handleSpeechStopped and abortInner; the replay loops stop as
	 * soon as they see it set, and handleRetryAitalk does nothing while it is set.
	 */
	private boolean retryStopped = true;
	private int language = 0;
	private int speechAddressType = 0;
	int resultType = 0;
	/**
	 * Fallback result timeout in ms used by scheduleTimeout when no local resource exists;
	 * loadBlcConfig replaces the default 8 s with a config value in seconds times 1000.
	 */
	private int recordTimeoutMs = 8 * 1000;
	/**
	 * 0 before any audio, 1 once a session is started, 2 after audio ended; handleAudioData opens
	 * a new session when it reads 0 or 3, and handleSessionEnd puts it back to 0.
	 */
	private volatile int recordPhase = 0;
	private boolean inGame = false;
	private int weakNetLevel = 3;
	/**
	 * Engine-event forwarder handed to MscRecognizer; it calls back into this object.
	 */
	private AsrEventListener mscCallback = new AsrEventForwarder(this);
	/**
	 * Runs on the main looper, so every notification the UI sees arrives on the main thread in
	 * posting order.
	 */
	private Handler mainHandler = new AsrMessageHandler(this, Looper.getMainLooper());
	private IAitalkListener aitalkCallback = new AsrInputImpl$6(this);
	/**
	 * Turns each InetAddress into text for StringUtils.simpleJoin when DNS addresses are written
	 * to the ws sublog.
	 */
	private StringUtils$ToStringListener<InetAddress> dnsListener = new HostAddressConverter(this);
	private Context context;
	private BundleContext bundleContext;
	private String speechScene;

	/**
	 * Static accessors let the handler, forwarders and tasks read or write private state; each one
	 * reads or writes the field directly with no check or locking.
	 */
	public static int getResultState(AsrInputImpl asrInput) {
		return asrInput.resultState;
	}

	public static int getSilenceTimeout(AsrInputImpl asrInput) {
		return asrInput.silenceTimeoutMs;
	}

	public static SpeechTimer getSpeechTimer(AsrInputImpl asrInput) {
		return asrInput.speechTimer;
	}

	public static boolean isVadTimeoutEnabled(AsrInputImpl asrInput) {
		return asrInput.vadTimeoutEnabled;
	}

	/**
	 * Returns the value it stored so a caller can assign and use it in one expression.
	 */
	public static Message setPendingMessage(AsrInputImpl asrInput, Message pendingMessage) {
		asrInput.pendingMessage = pendingMessage;
		return pendingMessage;
	}

	public static boolean isAitalkStarted(AsrInputImpl asrInput) {
		return asrInput.aitalkStarted;
	}

	public static void onEdgeToastRequested(AsrInputImpl asrInput) {
		asrInput.showEdgeEsrToast();
	}

	static void dispatchSessionEnd(AsrInputImpl asrInput, String sid, int cancel) {
		asrInput.onSessionEnd(sid, cancel);
	}

	static void requestNetworkCheck(AsrInputImpl asrInput, boolean resExists) {
		asrInput.checkNetworkSpeed(resExists);
	}

	public static SpeechHandler getSpeechHandler(AsrInputImpl asrInput) {
		return asrInput.asyncHandler;
	}

	static void scheduleWakeLockRelease(AsrInputImpl asrInput, int delay) {
		asrInput.releaseWakeLock(delay);
	}

	public static Handler getMainHandler(AsrInputImpl asrInput) {
		return asrInput.mainHandler;
	}

	public static SessionConfig getSessionConfig(AsrInputImpl asrInput) {
		return asrInput.sessionConfig;
	}

	public static SpeechLog getSpeechLog(AsrInputImpl asrInput) {
		return asrInput.speechLog;
	}

	public static AitalkClient getAitalkEngine(AsrInputImpl asrInput) {
		return asrInput.aitalkEngine;
	}

	public static boolean setAitalkStarted(AsrInputImpl asrInput, boolean started) {
		asrInput.aitalkStarted = started;
		return started;
	}

	public static Context getContext(AsrInputImpl asrInput) {
		return asrInput.context;
	}

	public static MscType getMscType(AsrInputImpl asrInput) {
		return asrInput.mscType;
	}

	/**
	 * Private; getInstance is the only caller. speechScene starts empty so beginSession's
	 * comparisons never see null, and a null config is ignored by setSessionConfig.
	 */
	private AsrInputImpl(Context context, BundleContext bundleContext, SessionConfig sessionConfig) {
		this.context = context;
		this.bundleContext = bundleContext;
		this.speechScene = "";
		this.setSessionConfig(sessionConfig);
	}

	private AsrInputImpl(Context context, BundleContext bundleContext) {
		this(context, bundleContext, null);
	}

	@Override
	public void initialize() {
		// inGame is true only for a game app, by the 010090 switch, that is not already covered by
		// the individual game scene; with language 0 it then selects language 28 and the type-0
		// server URL.
		this.inGame = !this.isInGameMode() && this.checkGameConfig();
		this.loadBlcConfig();
		// The recognizer is built once; handleInit calls initialize on every session, so later
		// calls only reload config values and the weak-network switch.
		if (this.mscRecognizer == null) {
			this.sampleRate = 16000;
			this.mscRecognizer = new MscRecognizer(this.context, this.mscCallback, this, this);
			if (this.isLongSpeechMode()) {
				this.mscRecognizer.setup("100IME", 5000);
			} else {
				this.mscRecognizer.setup("100IME", 5000);
			}

			// Editor info is left empty here; handleInit calls updateSessionParams(true) right
			// after to add it for the session.
			this.updateSessionParams(false);
		}

		this.initWeakNetAnalyser();
	}

	private void loadBlcConfig() {
		// Read again on each initialize, so config changes take effect at the next session. A
		// timeoutConfig of -1 turns scheduleVadTimeout off entirely, and a vadTimeoutConfig of -1
		// stops handleAudioEnd from posting main message 23.
		this.vadTimeoutEnabled = BlcConfig.getConfigValue("010242") == 1;
		this.timeoutConfig = BlcConfig.getConfigValue("110244");
		this.vadTimeoutConfig = BlcConfig.getConfigValue("110249");
		// The config gives seconds; for example 8 becomes 8000 ms.
		this.recordTimeoutMs = BlcConfig.getConfigValue("110257") * 1000;
	}

	private void initWeakNetAnalyser() {
		// Built once and registered with this object as listener and logger; later calls only
		// apply the start or stop switch below.
		if (this.weakNetAnalyser == null) {
			this.weakNetCallback = new WeakNetCallback();
			this.weakNetAnalyser = new WeakNetAnalyser(this.context, this.weakNetCallback);
			this.weakNetAnalyser.addWeakNetListener(this);
			this.weakNetAnalyser.setWeakNetLogger(this);
		}

		WeakNetAnalyser.setDebug(Logging.isDebugLogging());
		boolean enabled = BlcConfig.getConfigValue("010248") == 1;
		if (enabled) {
			this.weakNetAnalyser.startWeakNetAnalyse();
			WeakNetReporter.init(this.context, this.weakNetCallback);
		} else {
			this.weakNetAnalyser.stopWeakNetAnalyse();
		}

	}

	public boolean isWeakNetStarted() {
		return this.weakNetAnalyser != null && this.weakNetAnalyser.isStarted();
	}

	@Override
	public void initBusiness() {
		if (this.aitalkEngine != null) {
			this.aitalkEngine.initBusiness(this.bundleContext);
		}

	}

	/**
	 * Synchronized lazy creation; the context and bundle context of later calls are ignored once
	 * the instance exists.
	 */
	public static synchronized AsrInputImpl getInstance(Context context, BundleContext bundleContext) {
		if (sInstance == null) {
			sInstance = new AsrInputImpl(context, bundleContext);
		}

		return sInstance;
	}

	public void setSessionConfig(SessionConfig sessionConfig) {
		// A null config leaves the previous one and its VAD logging setting in place.
		if (sessionConfig != null) {
			this.sessionConfig = sessionConfig;
			VadFileLog.setLogging(sessionConfig.isVadLogging());
		}

	}

	@Override
	public int checkAitalkResource(String path, int type, int version) {
		// Delegates to AitalkClient.checkResource with the path and type.
		return AitalkClient.checkResource(path, type);
	}

	@Override
	public void setAitalkInputListener(AitalkInputListener listener) {
		this.aitalkListener = listener;
	}

	@Override
	public void createAitalkRecognize(AitalkInputListener listener) {
		if (Logging.isDebugLogging()) {
			Logging.d("IME_AsrInputImpl", "createAitalkRecognize");
		}

		this.aitalkListener = listener;
		// Three cases: no client yet, so build one with the shared callback; a client that is not
		// initialised, so bind again; or a ready client, so call onBind directly so the listener
		// sees the same ready notification. A RemoteException from that call is dropped.
		if (this.aitalkEngine == null) {
			this.aitalkEngine = new AitalkClient(this.bundleContext, this.aitalkCallback, this);
		} else if (!this.aitalkEngine.isInited()) {
			this.aitalkEngine.bind(this.aitalkCallback);
		} else {
			try {
				this.aitalkCallback.onBind();
			} catch (RemoteException e) {
				;
			}
		}

		// Counts one usage event per local engine type 4 to 8; other types are not counted.
		switch (SpeechAitalkEntity.getAitalkType()) {
		case 4:
			this.logEvent("1387", 1);
			break;
		case 5:
			this.logEvent("1388", 1);
			break;
		case 6:
			this.logEvent("1389", 1);
			break;
		case 7:
			this.logEvent("1390", 1);
			break;
		case 8:
			this.logEvent("1391", 1);
		}

	}

	@Override
	public boolean isAitalkInited() {
		return this.aitalkEngine != null ? this.aitalkEngine.isInited() : false;
	}

	@Override
	public void setAitalkParam(int key, int value) {
		if (this.aitalkEngine != null) {
			this.aitalkEngine.setParam(key, value);
		}

	}

	@Override
	public int getAitalkSubVer() {
		return this.aitalkEngine != null ? this.aitalkEngine.getSubVersion() : -1;
	}

	@Override
	public void addLexicon(String[] words) {
		this.aitalkEngine.addLexicon(words);
	}

	@Override
	public void releaseAitalkRecognize() {
		if (this.aitalkEngine != null) {
			this.aitalkEngine.release();
		}

	}

	@Override
	public void release() {
		// Buffered audio is dropped first so nothing can be replayed after release.
		if (this.recordedData != null) {
			this.recordedData.clear();
		}

		if (this.speechTimer != null) {
			this.speechTimer.release();
			this.speechTimer = null;
		}

		if (this.asyncHandler != null) {
			// Runs the task on the handler thread and waits for it, then drops every queued
			// message and the handler itself; startSession or syncHandlerState builds a new one on
			// next use.
			SpeechHelper.syncExecuteOnHnadlerThread(this.asyncHandler, new AsrInputImpl$SyncTask(this));
			this.asyncHandler.cancelAll();
			this.asyncHandler = null;
		}

		if (this.aitalkEngine != null) {
			this.aitalkEngine.release();
		}

		// The wake lock is released at once rather than after a delay and then dropped;
		// acquireWakeLock builds a new one when needed.
		this.releaseWakeLock(0);
		this.wakeLock = null;
		// The analyser is detached and stopped; the next initialize builds and registers a new
		// one.
		if (this.weakNetAnalyser != null) {
			this.weakNetAnalyser.removeWeakNetListener(this);
			this.weakNetAnalyser.removeWeakNetLogger(this);
			this.weakNetAnalyser.stopWeakNetAnalyse();
			this.weakNetAnalyser = null;
		}

	}

	@Override
	public void recycleReference() {
		// Drops the listeners so no callback reaches them until they are set again.
		this.aitalkListener = null;
		this.asrListener = null;
		if (this.userConfig != null) {
			this.userConfig.clearReference();
		}

	}

	private void acquireWakeLock() {
		// Main message 9 is what releaseWakeLock posts for a delayed release; removing it keeps an
		// earlier pending release from dropping the lock taken now.
		this.mainHandler.removeMessages(9);
		long wakeTimeout = CpuUtils.getWakeTimeout(this.context);
		// With a device wake timeout of 60 s or more, short sessions skip the lock; long speech
		// always tries to take it.
		if (wakeTimeout >= 60000L && !this.isLongSpeechMode()) {
			return;
		}

		// Any failure while creating or taking the lock is swallowed, so recognition goes on
		// without it.
		try {
			if (this.wakeLock == null) {
				PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
				this.wakeLock = powerManager.newWakeLock(6, "IME_AsrInputImpl");
			}

			if (this.wakeLock != null && !this.wakeLock.isHeld()) {
				this.wakeLock.acquire();
				if (Logging.isDebugLogging()) {
					Logging.d("MscLog", "acquireLock");
				}
			}
		} catch (Throwable e) {
			;
		}

	}

	private void releaseWakeLock(int delay) {
		// Each call cancels any earlier pending release, so only the last requested delay counts.
		this.mainHandler.removeMessages(9);
		// A delay of 0 or less releases at once; a positive delay, such as abort's 10000, posts
		// message 9 so the lock is held 10 s more unless acquireWakeLock runs first.
		if (delay <= 0) {
			try {
				if (this.wakeLock != null && this.wakeLock.isHeld()) {
					this.wakeLock.release();
				}

				if (Logging.isDebugLogging()) {
					Logging.d("MscLog", "releaseLock");
				}
			} catch (Throwable e) {
				;
			}
		} else {
			this.mainHandler.sendEmptyMessageDelayed(9, delay);
		}

	}

	@Override
	public void setListener(AsrInputListenner listener) {
		this.asrListener = listener;
	}

	@Override
	public void setSemanticJudge(INewSemanticSolveCallback judge) {
		this.semanticJudge = judge;
	}

	@Override
	public void startSpeechRecognize(MscType type) {
		// Starts with language 0, no progressive results and no scene; MSG_APPLY_LANGUAGE is
		// queued after startSession's MSG_DOINIT, so it runs once init is done.
		this.startSession(type, 0, 0, false, null);
		if (this.asyncHandler != null) {
			this.asyncHandler.sendMessage(this.asyncHandler.obtainMessage(MSG_APPLY_LANGUAGE, 0, 0));
		}

		if (this.speechTimer != null) {
			// Replaces the level 50 that startSession set.
			this.speechTimer.setLevel(40);
		}

	}

	@Override
	public void startSpeechRecognize(MscType type, int mode, String scene) {
		// Progressive results are only asked for with the sms type.
		boolean isSms = type == MscType.sms;
		boolean progressive;
		if (isSms) {
			progressive = this.isSpeechProgressive();
		} else {
			progressive = false;
		}

		this.startSession(type, mode, this.getSceneCode2(), progressive, scene);
	}

	private int getSceneCode2() {
		return this.sessionConfig != null ? this.sessionConfig.getInputScene() : 0;
	}

	public void startSession(MscType type, int mode, int lang, boolean progressive, String scene) {
		// The wake lock is taken before any work is queued, so the device stays awake while the
		// handler sets the session up.
		this.acquireWakeLock();
		MscType actualType;
		// A null type falls back to sms.
		if (type == null) {
			actualType = MscType.sms;
		} else {
			actualType = type;
		}

		this.mscType = actualType;
		// Every per-session flag is reset here, on the caller's thread, before MSG_DOINIT is
		// posted, so the handler starts the session from clean state.
		this.sampleRate = 16000;
		this.recognizeMode = mode;
		this.retrying = false;
		this.resultComplete = false;
		this.errorCode = 0;
		this.errorDetail = null;
		this.resultType = 0;
		this.resultState = 0;
		this.recordPhase = 0;
		this.finalized = false;
		this.speechStopped = false;
		this.progressive = progressive;
		this.userStopped = false;
		this.abortReason = 0;
		this.sendSmsCount = 0;
		DebugLog.init(this.context);
		this.recycle();
		if (this.asyncHandler == null) {
			this.asyncHandler = new SpeechHandler();
		}

		// MSG_DOINIT carries the language in arg1 and the scene in obj; handleInit reads them in
		// that order.
		this.asyncHandler.sendMessage(this.asyncHandler.obtainMessage(MSG_DOINIT, lang, 0, scene));

		if (this.speechTimer == null) {
			this.speechTimer = new SpeechTimer(this.context, this);
		}

		this.speechTimer.setSampleRate(this.sampleRate);
		this.speechTimer.setLevel(50);
		if (this.userConfig != null) {
			// Counts 1397 for sessions that use the MscRecognizer and 1399 for local-only ones.
			if (this.isMscMode()) {
				this.userConfig.addCount("1397", 1);
			} else {
				this.userConfig.addCount("1399", 1);
			}
		}

		MscLog.startLog("startSpeechRecognize" + System.currentTimeMillis());
	}

	private void prepareSpeechLog() {
		// A reused log keeps its version and df across reset, since reset would clear them.
		if (this.speechLog == null) {
			this.speechLog = new SpeechLog();
			this.speechLog.setVersion(this.userConfig == null ? "" : this.userConfig.getVersion());
			this.speechLog.setDf(this.sessionConfig != null ? this.sessionConfig.getDf() : null);
		} else {
			String version = this.speechLog.getVersion();
			String df = this.speechLog.getDf();
			this.speechLog.reset();
			this.speechLog.setDf(df);
			this.speechLog.setVersion(version);
		}

		// Same mapping as applyLanguage: language 0 becomes 28 in a game app or 34 when
		// languageFallback is on; any other language is logged as given.
		if (this.inGame && this.language == 0) {
			this.speechLog.setLanguage(28);
		} else if (this.languageFallback && this.language == 0) {
			this.speechLog.setLanguage(34);
		} else {
			this.speechLog.setLanguage(this.language);
		}

		this.speechLog.setStartTime(System.currentTimeMillis());
		// Stored as 1 or 0.
		this.speechLog.setProgressive(this.progressive ? 1 : 0);
	}

	/**
	 * Modes that feed audio to the MscRecognizer.
	 */
	final boolean isMscMode() {
		return this.recognizeMode == 0 || this.recognizeMode == 2 || this.recognizeMode == 3
				|| this.recognizeMode == 4;

	}

	/**
	 * States that count as having shown a result.
	 */
	final boolean isResultCommitted() {
		return this.resultState == 2 || this.resultState == 3 || this.resultState == 4;
	}

	private boolean isAitalkWithMsc() {
		return this.recognizeMode == 1 || this.recognizeMode == 2;
	}

	private boolean isAitalkOnly() {
		return this.recognizeMode == 2;
	}

	@Override
	public void retrySpeechRecognize() {
		if (this.asyncHandler != null) {
			this.acquireWakeLock();
			this.asyncHandler.cancelPending();
			this.asyncHandler.sendEmptyMessage(MSG_DOSTART);
		}

	}

	@Override
	public void retrySpeechRecognize(int asrMode) {
		if (this.asyncHandler != null) {
			if (Logging.isDebugLogging()) {
				Logging.i("IME_AsrInputImpl", "retrySpeechRecognize asrMode = " + asrMode);
			}

			this.asyncHandler.cancelPending();
			// asrMode 1 replays buffered audio to the local engine; any other value replays it
			// online.
			boolean sent = this.asyncHandler.sendMessage(this.asyncHandler.obtainMessage(MSG_PROCESS_RETRY, asrMode, 0));
			if (Logging.isDebugLogging()) {
				Logging.i("IME_AsrInputImpl", "retrySpeechRecognize clear and sendMessage ret = " + sent);
			}
		}

	}

	@Override
	public void stopSpeechRecognize() {
		if (Logging.isDebugLogging()) {
			Logging.d("IME_AsrInputImpl", "stopSpeechRecognize");
		}

		// Only marks userStopped and stops the timer; it posts nothing itself. All three parts
		// must exist, so it does nothing before a session was started.
		if (this.mscRecognizer != null && this.asyncHandler != null && this.speechTimer != null) {
			this.userStopped = true;
			if (this.speechTimer != null) {
				this.speechTimer.stop(false);
			}

			MscLog.appendLog("stopSpeechRecognize" + System.currentTimeMillis());
		}

	}

	@Override
	public void finishSpeechRecognize(boolean finisher) {
		if (Logging.isDebugLogging()) {
			Logging.d("IME_AsrInputImpl", "stopSpeechRecognize(), finisher is " + finisher);
		}

		if (this.asyncHandler != null) {
			// Queued work is dropped before MSG_PROCESS_SPSTATUS, so no queued audio is handled
			// after the stop; finisher goes as arg1 and decides whether handleSpeechStopped
			// releases the wake lock in long-speech mode.
			this.asyncHandler.cancelPending();
			this.asyncHandler.sendMessage(this.asyncHandler.obtainMessage(MSG_PROCESS_SPSTATUS, finisher ? 1 : 0, 0));
			if (Logging.isDebugLogging()) {
				Logging.i("IME_AsrInputImpl", "stopSpeechRecognize clear and sendMessage");
			}
		}

	}

	@Override
	public void abortSpeechRecognize(boolean cancel) {
		if (this.asyncHandler != null) {
			if (cancel) {
				this.abortReason = 1;
			} else if (this.isLongSpeechMode()) {
				this.abortReason = 2;
			} else {
				this.abortReason = 0;
			}

			this.releaseWakeLock(10000);
			// In short mode a still-queued MSG_ON_SPEECH_END would be dropped by cancelPending
			// below, so its log is collected now instead, without a sid.
			if (!this.isLongSpeechMode() && this.asyncHandler.hasMessages(MSG_ON_SPEECH_END)) {
				this.asyncHandler.removeMessages(MSG_ON_SPEECH_END);
				this.collectVoiceLog(null);
			}

			// Main messages 22 and 23 are the VAD timeouts posted by scheduleVadTimeout and
			// handleAudioEnd; removing them keeps a late timeout from firing after the abort.
			this.mainHandler.removeMessages(23);
			this.mainHandler.removeMessages(22);
			this.asyncHandler.cancelPending();
			this.asyncHandler.sendMessage(this.asyncHandler.obtainMessage(MSG_PROCESS_ABORT, cancel ? 1 : 0, 0));
			MscLog.appendLog("abortSpeechRecognize" + System.currentTimeMillis());
			if (Logging.isDebugLogging()) {
				Logging.i("IME_AsrInputImpl", "abortSpeechRecognize clear and sendMessage");
			}
		}

	}

	@Override
	public void recycle() {
		// Buffered audio is kept unless a retry is running, so a later retry can still replay the
		// last utterance.
		if (this.recordedData != null && this.retrying) {
			this.recordedData.clear();
		}

		this.partialResult = "";
		this.sb.setLength(0);
	}

	@Override
	public boolean uploadContact(String[] contacts) {
		// Waits for ContactTask to run on the handler thread before uploading; without a
		// recognizer the result is false.
		this.syncHandlerState();
		boolean result;
		if (this.mscRecognizer == null) {
			result = false;
		} else {
			result = this.mscRecognizer.uploadContacts(contacts);
			if (Logging.isDebugLogging()) {
				Logging.i("IME_AsrInputImpl", "upLoadContact result:" + result);
			}
		}

		return result;
	}

	@Override
	public boolean uploadUserWord(String name, String[] words) {
		// Same flow as uploadContact: sync on the handler thread first, false without a
		// recognizer.
		this.syncHandlerState();
		boolean result;
		if (this.mscRecognizer == null) {
			result = false;
		} else {
			result = this.mscRecognizer.uploadUserWords(name, words);
			if (Logging.isDebugLogging()) {
				Logging.i("IME_AsrInputImpl", "uploadUserWord result:" + result);
			}
		}

		return result;
	}

	@Override
	public void uploadUserCorrection(String correction) {
		// Empty or null corrections are ignored.
		if (!TextUtils.isEmpty(correction)) {
			if (this.asyncHandler != null) {
				// Any queued correction upload is dropped because the string sent below already
				// holds every cached entry.
				this.asyncHandler.removeMessages(MSG_UPLOAD_USER_CORRECTION);
			}

			if (this.correctionCache == null) {
				this.correctionCache = new ArrayList<String>();
			}

			if (Logging.isDebugLogging()) {
				Logging.d("IME_AsrInputImpl", "add data to cache: " + correction);
			}

			// Joins the earlier entries and the new one with "__": for cache ["a", "b"] and new
			// "c" the upload is "a__b__c".
			StringBuilder sb = new StringBuilder();

			for (String cached : this.correctionCache) {
				sb.append(cached);
				sb.append("__");
			}

			// The entry is cached even when no recognizer exists, so a later upload still includes
			// it.
			this.correctionCache.add(correction);
			StringBuilder joined = sb.append(correction);
			if (this.mscRecognizer != null) {
				this.syncHandlerState();
				this.correctionFlag = 1;
				this.sendCorrectionAsync(joined.toString());
			}
		}

	}

	private synchronized void sendCorrectionAsync(String correction) {
		// Runs the upload on AsyncExecutor, off the handler thread.
		AsyncExecutor.execute(new AsrInputImpl$CorrectionTask(this, correction));
	}

	@Override
	public boolean clearUserCorrection() {
		// Leaves correctionCache untouched; only the recognizer's data is cleared.
		this.syncHandlerState();
		return this.mscRecognizer == null ? false : this.mscRecognizer.clearUserCorrection();
	}

	private void syncHandlerState() {
		// Rebuilds the handler after release, then blocks until ContactTask has run on it.
		if (this.asyncHandler == null) {
			this.asyncHandler = new SpeechHandler();
		}

		SpeechHelper.syncExecuteOnHnadlerThread(this.asyncHandler, new ContactTask(this));
	}

	@Override
	public void onRecordStart() {
		if (this.asyncHandler != null) {
			// Each recorder callback below is dropped once release() has cleared the handler.
			this.asyncHandler.sendEmptyMessage(MSG_PROCESS_INIT);
		}

	}

	@Override
	public void onAudioData(byte[] data, int size) {
		if (this.asyncHandler != null) {
			// The buffer array itself is queued with its valid byte count in arg1.
			this.asyncHandler.sendMessage(this.asyncHandler.obtainMessage(MSG_PROCESS_AUDIO, size, 0, data));
		}

	}

	@Override
	public void onRecordStop() {
		if (this.asyncHandler != null) {
			this.asyncHandler.sendEmptyMessage(MSG_PROCESS_AUDIOEND);
		}

	}

	@Override
	public void onSpeechBegin() {
		if (this.mainHandler != null) {
			this.mainHandler.sendEmptyMessage(10);
		}

	}

	@Override
	public void onRecorderOpened(int rate) {
		if (this.asyncHandler != null) {
			this.asyncHandler.sendMessage(this.asyncHandler.obtainMessage(MSG_PROCESS_RECORDER_OPEN, rate, 0));
		}

	}

	@Override
	public void onVadCheck() {
		if (this.mainHandler != null) {
			this.mainHandler.sendEmptyMessage(16);
		}

		if (this.asyncHandler != null) {
			// The same VAD check goes to the UI as message 16 and to the handler as
			// MSG_PROCESS_FIRST_AUDIO.
			this.asyncHandler.sendEmptyMessage(MSG_PROCESS_FIRST_AUDIO);
		}

	}

	@Override
	public void onRecorderClosed(int duration) {
		if (this.mainHandler != null) {
			this.mainHandler.sendEmptyMessage(19);
		}

		if (this.asyncHandler != null) {
			// The duration in arg1 reaches handleRecorderClosed, which counts it only when
			// positive.
			this.asyncHandler.sendMessage(this.asyncHandler.obtainMessage(MSG_PROCESS_RECORDER_CLOSE, duration, 0));
		}

	}

	@Override
	public void onRecorderError(int error) {
		if (Logging.isDebugLogging()) {
			Logging.d("MscLog", "onRecorderError " + error);
		}

		// This error turns VAD timeout scheduling off until loadBlcConfig reads timeoutConfig
		// again at the next session init.
		if (error == 801010) {
			this.timeoutConfig = -1;
		}

		if (this.mainHandler != null) {
			this.mainHandler.sendMessage(this.mainHandler.obtainMessage(1, error, -1));
		}

		if (this.asyncHandler != null) {
			// Queued audio is dropped before the error message, so no buffer is handled after the
			// recorder fails.
			this.asyncHandler.cancelPending();
			this.asyncHandler.sendMessage(this.asyncHandler.obtainMessage(MSG_PROCESS_AUDIOERROR, error, 0));
		}

	}

	@Override
	public void onNoSpeech(int code) {
		if (this.mainHandler != null) {
			this.mainHandler.sendMessage(this.mainHandler.obtainMessage(3, code, 0));
		}

	}

	@Override
	public void onAitalkError(int code) {
		if (this.asyncHandler != null) {
			// Routed to the handler, which passes the code to the MscRecognizer's VAD check and
			// stamps the log; it does not abort the session.
			this.asyncHandler.sendMessage(this.asyncHandler.obtainMessage(MSG_ON_AITALK_ERROR, code, 0));
		}

	}

	private boolean isAitalkVadWait() {
		// True only for mode 2, short speech and the 010242 switch on; this is the mode where the
		// online and local results race with VAD timeouts.
		return this.isAitalkOnly() && !this.isLongSpeechMode() && this.vadTimeoutEnabled;
	}

	private void scheduleVadTimeout(boolean schedule) {
		// With timeoutConfig -1 nothing is changed, not even a pending timeout. Otherwise the old
		// message 22 is removed; with schedule true and nothing committed, a new one fires after
		// timeoutConfig seconds, for example 3 gives 3000 ms.
		if (this.mainHandler != null && this.timeoutConfig != -1) {
			this.mainHandler.removeMessages(22);
			if (schedule && !this.isResultCommitted()) {
				this.mainHandler.sendMessageDelayed(this.mainHandler.obtainMessage(22), this.timeoutConfig * 1000);
			}

		}
	}

	@Override
	public void onVadFrontEnd() {
		// Progressive VAD-wait sessions arm the timeout at the speech front end.
		if (this.isAitalkVadWait() && this.progressive) {
			this.scheduleVadTimeout(true);
		}

		if (this.speechLog != null) {
			this.speechLog.setVadFrontTime(System.currentTimeMillis());
		}

	}

	@Override
	public void onVadPhaseEnd() {
		MscLog.appendLog(" onVadPhaseEnd ");
	}

	@Override
	public int getVadWaitMs() {
		return this.isMscMode() ? 60000 : 60000;
	}

	@Override
	public int getSceneCode() {
		return this.sessionConfig != null ? this.sessionConfig.getSceneCode() : 0;
	}

	@Override
	public boolean isVadWaitAllowed() {
		return this.sessionConfig != null ? this.sessionConfig.isVadWaitAllowed() : false;
	}

	@Override
	public int getVadMode() {
		return this.sessionConfig != null ? this.sessionConfig.getVadMode() : 0;
	}

	@Override
	public boolean isLongSpeechMode() {
		// Bit 1 of speechStatus, set by initSpeechStatus when the session config asks for long
		// speech.
		return (this.speechStatus & 1) == 1;
	}

	@Override
	public boolean isSingleSession() {
		return this.recognizeMode == 1;
	}

	@Override
	public boolean isAitalkOnlyMode() {
		// Mode 1 with local engine type 10.
		return this.recognizeMode == 1 && this.sessionConfig.getAitalkType() == 10;
	}

	@Override
	public int getAudioType() {
		return this.sessionConfig != null ? this.sessionConfig.getAudioType() : 0;
	}

	@Override
	public boolean isNotRecordMode() {
		return this.recognizeMode != 3;
	}

	@Override
	public boolean isFreeTalk() {
		return this.sessionConfig != null ? this.sessionConfig.isFreeTalk() : false;
	}

	@Override
	public boolean isNetworkFast() {
		// Modes that do not use the network always report fast.
		return !this.isMscMode() || NetworkUtils.NetworkType.isFastNetwork(NetworkUtils.getNetSubType(this.context));
	}

	@Override
	public boolean canRequest(String text) {
		// Without a semantic judge no request is allowed.
		return this.semanticJudge != null ? this.semanticJudge.canRequest(text) : false;
	}

	@Override
	public boolean isInAssistMode() {
		return this.semanticJudge != null ? this.semanticJudge.isInAssistMode() : false;
	}

	@Override
	public void onElogOverride(SpeechEngineSublog sublog) {
		// Queued so the sublog is added to speechLog on the handler thread, in order with the
		// other log updates.
		if (this.asyncHandler != null) {
			this.asyncHandler.sendMessage(this.asyncHandler.obtainMessage(MSG_COLLECT_SDK_LOG, 0, 0, sublog));
		}

	}

	private void showEdgeEsrToast() {
		// Shown at most once, since the RunConfig flag stays set after the first toast, and only
		// when the local engine type is 10.
		if (!RunConfig.getEdgeEsrToastShowed() && SpeechHelper.checkAitalkType(this.context) == 10) {
			ToastUtils.show(this.context, R.string.speech_ed_toast, false);
			RunConfig.setEdgeEsrToastShowed(true);
		}
	}

	// Asks the main handler to run a network speed check after an online timeout
	private void checkNetworkSpeed(boolean resExists) {
		// Runs only with a network, without the local engine (mode 1 or 2) and in input scene 0.
		if (NetworkUtils.isNetworkAvailable(this.context) && !this.isAitalkWithMsc() && this.getSceneCode2() == 0) {
			int timeoutTimes = RunConfig.getInt("msc_day_timeout_occur_times", 0);
			this.mainHandler.removeMessages(24);
			// arg1 picks the check: 0 for the first timeout while the counter is 0 and no resource
			// exists; 3 when fewer than 2 speed checks ran and at least one hour passed since
			// lastNetTime; 2 when a local resource exists; 1 otherwise. arg2 is 1 only when the
			// resource exists.
			if (!resExists && timeoutTimes == 0) {
				this.lastNetTime = System.currentTimeMillis();
				this.mainHandler.sendMessage(this.mainHandler.obtainMessage(24, 0, resExists ? 1 : 0));
			} else if (!resExists && RunConfig.getInt("net_speed_check_times", 0) < 2
					&& Math.abs(System.currentTimeMillis() - this.lastNetTime) >= 3600000L) {
				this.lastNetTime = System.currentTimeMillis();
				this.mainHandler.sendMessage(this.mainHandler.obtainMessage(24, 3, resExists ? 1 : 0));
			} else if (resExists) {
				this.mainHandler.sendMessage(this.mainHandler.obtainMessage(24, 2, resExists ? 1 : 0));
			} else {
				this.mainHandler.sendMessage(this.mainHandler.obtainMessage(24, 1, resExists ? 1 : 0));
			}
			// The timeout counter goes up on every call that passes the first check, so the first
			// branch can only match once per counter reset.
			RunConfig.setInt("msc_day_timeout_occur_times", timeoutTimes + 1);
		}
	}

	private void onSessionEnd(String sid, int cancel) {
		if (this.asrListener != null) {
			// The listener learns of the end first; handleSessionEnd then decides whether the
			// session restarts.
			this.asrListener.onSessionEnd(sid);
		}
		this.handleSessionEnd(cancel);
	}

	private void handleSessionEnd(int cancel) {
		if (Logging.isDebugLogging()) {
			MscLog.appendLog("onSessionEnd cancel: " + cancel + " userStop: " + this.userStopped + " errorCode: "
					+ this.errorCode + " close: " + this.sessionClosed);
		}
		// Long speech: a cancel (1) stops it; a user stop stops it only without an error;
		// otherwise, with no error and cancel not 2, the next segment starts, by MSG_PROCESS_START
		// unless sessionClosed is set.
		if (this.isLongSpeechMode()) {
			if (cancel == 1) {
				this.stopLongSpeech();
			} else if (this.userStopped) {
				if (this.errorCode == 0) {
					this.stopLongSpeech();
				}
			} else if (this.errorCode == 0 && cancel != 2) {
				if (this.sessionClosed) {
					if (this.speechTimer != null) {
						this.speechTimer.setSampleRate(this.sampleRate);
					}
				} else {
					this.asyncHandler.sendEmptyMessage(MSG_PROCESS_START);
				}
				if (this.asrListener != null) {
					this.asrListener.onSpeechRestart();
				}
			}
		} else if (this.userStopped && (this.recordPhase == 3 || this.recordPhase == 0) && this.mainHandler != null) {
			this.mainHandler.sendMessage(this.mainHandler.obtainMessage(1, 801021, -1));
		}
		// Back to 0, so the next audio buffer opens a new session in handleAudioData.
		this.recordPhase = 0;
	}

	final void notifySpeechCancel() {
		if (this.asrListener != null) {
			this.asrListener.onSpeechCancel();
		}
	}

	final void notifySpeechPause() {
		if (this.asrListener != null) {
			this.asrListener.onSpeechPause();
		}
	}

	final void stopLongSpeech() {
		if (this.mainHandler != null) {
			this.mainHandler.sendEmptyMessage(17);
		}
		if (this.asyncHandler != null) {
			// Drops queued audio too, so nothing reaches the engines after the stop.
			this.asyncHandler.cancelPending();
		}
	}

	protected void collectVoiceLog(String sid) {
		// Runs only with a user config and a log that has not expired; short sessions set the log
		// expired at the end, so each short session is logged once.
		if (this.userConfig != null && this.speechLog != null && !this.speechLog.isExpired()) {
			this.sendSmsCount++;
			// Long speech types the log: 1 for the first segment, 2 for later ones, 3 for any
			// segment ended by the user; short speech always uses 0.
			if (this.isLongSpeechMode()) {
				if (this.sendSmsCount == 1) {
					if (this.userStopped) {
						this.speechLog.setSpeechType(3);
					} else {
						this.speechLog.setSpeechType(1);
					}
				} else if (this.userStopped) {
					this.speechLog.setSpeechType(3);
				} else {
					this.speechLog.setSpeechType(2);
				}
			} else {
				this.speechLog.setSpeechType(0);
			}
			this.speechLog.setEndTime(System.currentTimeMillis());
			this.speechLog.setAction("sendsms");
			this.speechLog.setApn(this.userConfig.getApn());
			this.speechLog.mNetworkClass = this.userConfig.getNetworkClass();
			// Signal strength is taken only for network class 1.
			if (this.speechLog.mNetworkClass == 1) {
				this.speechLog.mDBm = this.userConfig.getSignalDbm();
			}
			this.speechLog.setNetStrength(this.userConfig.getNetStrength());
			this.speechLog.setVersion(this.userConfig.getEngineVersion());
			this.speechLog.setDf(this.sessionConfig != null ? this.sessionConfig.getDf() : null);
			this.speechLog.setSessMode(this.sessionMode);
			this.speechLog.setMscSid(sid);
			this.speechLog.setSpeechAddressType(this.speechAddressType);
			// The first set flag wins: 0x10000 gives 0, 0x20000 gives 1, 0x40000 gives 2, 0x80000
			// gives 3, so flags 0x30000 give 0. With none set the value is left as it was; with no
			// session config it is 0.
			if (this.sessionConfig != null) {
				int startFlags = this.sessionConfig.getStartFlags();
				if ((0x10000 & startFlags) == 65536) {
					this.speechLog.setStartFrom(0);
				} else if ((0x20000 & startFlags) == 131072) {
					this.speechLog.setStartFrom(1);
				} else if ((0x40000 & startFlags) == 262144) {
					this.speechLog.setStartFrom(2);
				} else if ((startFlags & 0x80000) == 524288) {
					this.speechLog.setStartFrom(3);
				}
			} else {
				this.speechLog.setStartFrom(0);
			}
			if (this.sessionConfig != null) {
				this.speechLog.setTopActivity(this.sessionConfig.getTopActivity());
			}
			// The error detail is extended with the server URL and the session params so the log
			// shows which endpoint failed.
			if (this.errorDetail != null) {
				StringBuilder detail = new StringBuilder(this.errorDetail);
				if (this.sessionConfig != null) {
					detail.append(" , url=").append(this.sessionConfig.getUrl(this.speechAddressType, this.language));
				}
				if (this.mscRecognizer != null) {
					detail.append(" , sessionParam=").append(this.mscRecognizer.getSessionParam());
				}
				this.speechLog.setErrorDetail(detail.toString());
			}
			String addressType = this.mscRecognizer.getAddressType();
			// Only the aix and cloud address types get the ws sublog transport data and the
			// address-type override below.
			if (addressType.equals("aix") || addressType.equals("aix-msc") || addressType.equals("cloud")
					|| addressType.equals("cloud-msc")) {
				WsEngineSublog wsLog = (WsEngineSublog) this.speechLog.getEngineTraceLog("ws");
				if (this.statistics != null && wsLog != null) {
					TransportInfo transportInfo = this.statistics.getTransportInfo();
					if (transportInfo != null) {
						wsLog.setDnsStartTime(transportInfo.getDnsStartTime());
						wsLog.setDnsEndTime(transportInfo.getDnsEndTime());
						wsLog.setSocketCreatedTime(transportInfo.getSocketCreatedTime());
						wsLog.setTransportReadyTime(transportInfo.getReadyTime());
						wsLog.setLastDataToSocketTime(transportInfo.getLastSendMessageStartTime());
						wsLog.setSessionId(this.statistics.getSessionId());
						wsLog.setSid(this.statistics.getSessionId());
						wsLog.setRawCode(this.statistics.getRetCode());
						wsLog.setRawDesc(this.statistics.getRetDesc());
						// Addresses are joined with "," through dnsListener; when the list also
						// implements ITypedDnsAddress its steps, source, first exception and both
						// DNS request infos are added.
						List dnsAddresses = transportInfo.getDnsAddresses();
						wsLog.setDnsAddresses(StringUtils.simpleJoin(dnsAddresses, ",", this.dnsListener));
						if (dnsAddresses instanceof ITypedDnsAddress) {
							ITypedDnsAddress address = (ITypedDnsAddress) dnsAddresses;
							wsLog.setDnsSteps(address.getSteps() != null ? address.getSteps().toString() : null);
							wsLog.setDnsSource(address.getSource());
							if (address.getExceptions() != null && !address.getExceptions().isEmpty()) {
								wsLog.setDnsException(((Exception) address.getExceptions().get(0)).toString());
							}
							wsLog.setHttpDnsInfo(this.dnsInfoToJson(address.getHttpDnsInfo()));
							wsLog.setSystemDnsInfo(this.dnsInfoToJson(address.getSystemDnsInfo()));
						}
					}
					wsLog.setAixFirstResultTime(this.statistics.getRespStartTime());
					wsLog.setAixLastResultTime(this.statistics.getRespEndTime());
					// A retried online session adds its own session id and DNS details under the
					// retry fields.
					Statistics retriedStatistics = this.statistics.getRetriedStatistics();
					if (retriedStatistics != null) {
						wsLog.setRetry(String.valueOf(true));
						wsLog.setRetrySessionId(retriedStatistics.getSessionId());
						TransportInfo retryTransportInfo = retriedStatistics.getTransportInfo();
						if (retryTransportInfo != null) {
							List dnsAddresses = retryTransportInfo.getDnsAddresses();
							wsLog.setRetryDnsAddresses(StringUtils.simpleJoin(dnsAddresses, ",", this.dnsListener));
							if (dnsAddresses instanceof ITypedDnsAddress) {
								ITypedDnsAddress address = (ITypedDnsAddress) dnsAddresses;
								wsLog.setRetryDnsSteps(address.getSteps() != null ? address.getSteps().toString() : null);
								wsLog.setRetryDnsSource(address.getSource());
								if (address.getExceptions() != null && !address.getExceptions().isEmpty()) {
									wsLog.setRetryDnsException(((Exception) address.getExceptions().get(0)).toString());
								}
								wsLog.setRetryHttpDnsInfo(this.dnsInfoToJson(address.getHttpDnsInfo()));
								wsLog.setRetrySystemDnsInfo(this.dnsInfoToJson(address.getSystemDnsInfo()));
							}
						}
					}
				}
				// Overrides the logged address type: 5 for aix, 7 for cloud.
				switch (addressType) {
				case "aix":
				case "aix-msc":
					this.speechLog.setSpeechAddressType(5);
					break;
				case "cloud":
				case "cloud-msc":
					this.speechLog.setSpeechAddressType(7);
					break;
				default:
					break;
				}
			}
			// Weak-network fields come from the last state log saved through
			// MSG_WEAK_NET_STATE_SAVE.
			if (this.isWeakNetStarted() && this.weakNetState != null) {
				this.speechLog.setWeakNetType(this.weakNetState.getWeakNetType());
				this.speechLog.setWeakNetLogId(String.valueOf(this.weakNetState.getTime()));
				this.speechLog.setWeakNetTrigger(this.weakNetState.getTriggerType());
			}
			SpeechEngineSublog engineTraceLog = this.speechLog.getEngineTraceLog("ws");
			if (engineTraceLog != null) {
				engineTraceLog.setAddressType(addressType);
			}
			if (this.userConfig != null) {
				this.userConfig.collectSpeechLog(this.speechLog);
			}
			if (Logging.isDebugLogging()) {
				Logging.d("IME_AsrInputImpl", "collectVoiceMonitorLog(), log is " + this.speechLog.toString());
				RebuildLog.d("IME_AsrInputImpl", "Ime_Speech_Start", this.speechLog.getStartTime(), this.speechLog.toJson());
				RebuildLog.d("IME_AsrInputImpl", "Ime_Speech_End", System.nanoTime(), null);
			}
			// Long-speech logs stay live so each later segment is logged again.
			if (!this.isLongSpeechMode()) {
				this.speechLog.setExpired(true);
			}
		}
	}

	public static String getBestKeyWord(AsrResult result) {
		String keyWord = "";
		// Starts at -1, so the first candidate with a score of 0 or more wins and later ones must
		// score strictly higher: scores 3, 7, 7 pick the second candidate's first keyword. No
		// candidates, or only negative scores, give "".
		int bestScore = -1;
		if (result != null && result.result != null && result.result.size() > 0) {
			for (CandidateKeyWord word : result.result) {
				if (word.nScore > bestScore) {
					bestScore = word.nScore;
					keyWord = word.aKeyWord[0];
				}
			}
		}
		return keyWord;
	}

	public void setUserConfig(SpeechConfigProvider userConfig) {
		// A null provider is ignored, so the previous one stays.
		if (userConfig != null) {
			this.userConfig = userConfig;
		}
	}

	/** The decode service's data provider, read through SpeechUserConfig. */
	public void setEnvironment(SpeechEngine environment) {
		// A null environment passes null, which setUserConfig ignores, so the previous provider
		// stays.
		this.setUserConfig(environment != null ? new SpeechUserConfig(environment, this.context) : null);
	}

	private void logEvent(String code, int count) {
		if (this.userConfig != null) {
			this.userConfig.addCount(code, (long) count);
		}
	}

	@Override
	public void updateAuthInfo() {
		if (this.mscRecognizer != null && this.sessionConfig != null) {
			// Picks the server address type: a game app with language 0 gets type 0; otherwise,
			// with a user config, edge gets 4, scenes 103 and 104 get 0, an individual user gets
			// 2, scene 31 gets 1, the backup switch gets 3, and the rest get 0.
			if (this.inGame && this.language == 0) {
				this.mscRecognizer.setServerUrl(this.sessionConfig.getUrl(0, this.language), 0);
				this.languageFallback = false;
				this.speechAddressType = 0;
				this.mscRecognizer.setIndividualId(null);
			} else if (this.userConfig != null) {
				if (this.useEdgeUrl()) {
					this.languageFallback = false;
					this.mscRecognizer.setIndividualId(null);
					this.speechAddressType = 4;
					this.mscRecognizer.setServerUrl(this.sessionConfig.getUrl(4, this.language), 4);
				} else if (this.sessionConfig.getInputScene() != 103 && this.sessionConfig.getInputScene() != 104) {
					// Only this branch turns languageFallback on, which maps language 0 to 34 and
					// lets semantic and personalization settings depend on the user.
					if (this.isIndividualAvailable() && this.sessionConfig != null
							&& (this.userConfig.isLoggedIn() || this.userConfig.getLoginType() == 1)) {
						String individualId = this.userConfig.getIndividualId(this.context);
						this.languageFallback = true;
						this.speechAddressType = 2;
						this.mscRecognizer.setIndividualId(individualId);
						this.mscRecognizer.setServerUrl(this.sessionConfig.getUrl(2, this.language), 2);
					} else {
						this.languageFallback = false;
						this.mscRecognizer.setIndividualId(null);
						if (this.sessionConfig.getInputScene() == 31) {
							this.speechAddressType = 1;
							this.mscRecognizer.setServerUrl(this.sessionConfig.getUrl(1, this.language), 1);
						} else if (this.isBackupUrlEnabled()) {
							this.speechAddressType = 3;
							this.mscRecognizer.setServerUrl(this.sessionConfig.getUrl(3, this.language), 3);
						} else {
							this.speechAddressType = 0;
							this.mscRecognizer.setServerUrl(this.sessionConfig.getUrl(0, this.language), 0);
						}
					}
				} else {
					this.languageFallback = false;
					this.mscRecognizer.setIndividualId(null);
					this.speechAddressType = 0;
					this.mscRecognizer.setServerUrl(this.sessionConfig.getUrl(0, this.language), 0);
				}
			}
		}
	}

	@Override
	public void setSpeechMode(int mode) {}

	private boolean isBackupUrlEnabled() {
		return this.userConfig.getBlcConfig("030005") == 1;
	}

	private boolean isEdgeUrlEnabled() {
		return this.userConfig.getBlcConfig("010052") == 1;
	}

	private boolean useEdgeUrl() {
		if (this.sessionConfig != null) {
			int scene = this.getSceneCode2();
			// Edge is only considered for sms scenes and scenes 0 and 2.
			if (AitalkUtils.isSmsScene(scene) || scene == 0 || scene == 2) {
				return this.isEdgeUrlEnabled();
			}
		}
		return false;
	}

	private void updateSessionParams(boolean withEditorInfo) {
		// Must run first: it sets languageFallback, which getParamString, isSemanticEnabled and
		// the personalization check below read.
		this.updateAuthInfo();
		if (this.mscRecognizer != null && this.sessionConfig != null) {
			this.mscRecognizer.setClientInfo(this.sessionConfig.getClientInfo());
			this.mscRecognizer.setExtraInfo(this.sessionConfig.getExtraInfo());
			this.mscRecognizer.addParam(this.sessionConfig.getParamString(this.languageFallback));
			this.mscRecognizer.addParam(this.sessionConfig.getDf());
			if (withEditorInfo) {
				this.mscRecognizer.setEditorInfo(this.sessionConfig.getInputType(), this.sessionConfig.getImeOptions());
				this.mscRecognizer.setTopActivity(this.sessionConfig.getTopActivity());
			} else {
				this.mscRecognizer.setEditorInfo(0, 0);
				this.mscRecognizer.setTopActivity(null);
			}
			// Languages other than 0 and 34 always turn semantic and personalization off.
			if (this.language != 0 && this.language != 34) {
				this.mscRecognizer.enableSemantic(false);
				this.mscRecognizer.enablePersonalization(false);
			} else {
				this.mscRecognizer.enableSemantic(this.sessionConfig.isSemanticEnabled(this.languageFallback));
				this.mscRecognizer.enablePersonalization(this.languageFallback && this.isPersonalizationEnabled());
			}
		}
	}

	@Override
	public String getCurrentEnt() {
		return AitalkUtils.getEngineName(this.language, this.speechAddressType);
	}

	@Override
	public int getAsrUrlType() {
		return this.speechAddressType;
	}

	@Override
	public int getSpeechCommandStatus() {
		// Assist mode returns 2. Otherwise 2 needs the 010088 switch on, command mode off and a
		// logged-in user; every other case gives 3.
		int status = 2;
		if (!this.isInAssistMode()) {
			if (this.userConfig != null && this.userConfig.getBlcConfig("010088") == 1) {
				if (this.commandMode || !this.userConfig.isLoggedIn()) {
					status = 3;
				}
			} else {
				status = 3;
			}
		}
		return status;
	}

	private boolean isIndividualAvailable() {
		if (this.sessionConfig != null && this.userConfig != null) {
			boolean enabled = this.sessionConfig.isIndividualEnabled();
			String individualId = this.userConfig.getIndividualId(this.context);
			// Needs the feature on in the session config and a non-empty id from the user config.
			if (enabled && !TextUtils.isEmpty(individualId)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isSpeechProgressive() {
		int scene = this.getSceneCode2();
		// Bit 0x400 from initSpeechStatus plus input scene 0, 36 or 37.
		return (this.speechStatus & 0x400) == 1024 && (scene == 0 || scene == 36 || scene == 37);
	}

	@Override
	public void clearSemanticHistory() {
		// semanticCleared is the flag beginSession passes to getEditorText.
		this.semanticCleared = false;
	}

	private boolean isInGameMode() {
		// Requires an individual user, a formal scene and a top activity of scene type "game".
		return this.userConfig != null && this.sessionConfig != null && this.isIndividualAvailable() && this.isFormalScene()
				&& "game".equals(this.userConfig.getSceneType(this.sessionConfig.getTopActivity()));
	}

	private boolean checkGameConfig() {
		boolean running = false;
		// The switch is read as 1 or 0; the top activity must also be a game app by the user
		// config.
		int enabled = BlcConfig.getConfigValue("010090") == 1 ? 1 : 0;
		if (this.userConfig != null && this.sessionConfig != null && enabled != 0
				&& this.userConfig.isGameApp(this.sessionConfig.getTopActivity())) {
			if (Logging.isDebugLogging()) {
				Logging.i("IME_AsrInputImpl", "mIsRunningInGame = true");
			}
			running = true;
		}
		return running;
	}

	@Override
	public boolean isInGame() {
		return this.isInGameMode() || this.checkGameConfig();
	}

	private boolean isProgressiveBlocked() {
		return this.userConfig != null && this.sessionConfig != null
				&& this.userConfig.isProgressiveBlocked(this.sessionConfig.getTopActivity());
	}

	@Override
	public void initSpeechStatus(boolean inAssist, boolean commandMode, boolean showPanel) {
		// Each pair of bits is exclusive: showPanel true, no assist, no command, short speech and
		// progressive enabled give 256|16|64|2|0x400 = 1362.
		this.commandMode = commandMode;
		this.speechStatus = showPanel ? 256 : 512;
		this.speechStatus = (inAssist ? 4 : 16) | this.speechStatus;
		this.speechStatus = (commandMode ? 32 : 64) | this.speechStatus;
		if (this.sessionConfig != null && this.sessionConfig.isLongSpeech()) {
			this.speechStatus |= 1;
		} else {
			this.speechStatus |= 2;
		}
		// Progressive is possible only outside assist and command modes and when the top app is
		// not blocked; every other case sets 0x1000.
		if (!inAssist && !commandMode && !this.isProgressiveBlocked()) {
			if (this.sessionConfig != null && this.sessionConfig.isProgressiveEnabled()) {
				this.speechStatus |= 0x400;
			} else {
				this.speechStatus |= 0x1000;
			}
		} else {
			this.speechStatus |= 0x1000;
		}
	}

	@Override
	public int getSpeechStatus() {
		return this.speechStatus;
	}

	@Override
	public boolean isAsrUserTextEmpty() {
		return this.asrTextEmpty;
	}

	@Override
	public void mscLogout() {
		if (this.mscRecognizer != null) {
			this.mscRecognizer.logout();
		}
	}

	@Override
	public void mscLogin() {
		if (this.mscRecognizer != null) {
			this.mscRecognizer.login();
		}
	}

	@Override
	public int getSpeechIndividualStatus() {
		// 1 when no individual id is available, 2 when it is active, 3 when inactive.
		return this.userConfig != null && this.isIndividualAvailable() ? this.userConfig.isIndividualActive() ? 2 : 3 : 1;
	}

	@Override
	public String getSpeechScene() {
		return this.speechScene;
	}

	private boolean isPrivacyMode() {
		boolean privacy = false;
		if (this.userConfig != null && this.userConfig.isPrivacyEnabled()) {
			// Privacy needs the user setting and config value 1 or 2.
			int mode = this.userConfig.getBlcConfig("110140");
			if (mode == 1 || mode == 2) {
				privacy = true;
			}
		}
		return privacy;
	}

	private boolean isPersonalizationEnabled() {
		return this.userConfig != null && this.userConfig.getBlcConfig("010084") == 1 && this.isAccountBound();
	}

	private boolean isAccountBound() {
		// Only login type 1 is checked for binding; any other login type gives false.
		return this.userConfig != null && 1 == this.userConfig.getLoginType() ? this.userConfig.isAccountBound() : false;
	}

	private boolean isSemanticRequired() {
		boolean required = false;
		// Semantic parsing is asked for only when getSpeechCommandStatus gives 2, outside scene 0
		// in a game app, outside sms scenes and scene 2, and for the listed types; url and other
		// types never ask for it. mscType must be set, which startSession does.
		if (this.sessionConfig != null && this.getSpeechCommandStatus() == 2) {
			int scene = this.getSceneCode2();
			if ((!this.inGame || scene != 0) && !AitalkUtils.isSmsScene(scene) && scene != 2) {
				switch (this.mscType) {
				case whisper:
				case sms:
				case contact:
				case other:
				case graydouble:
				case keyword:
					required = true;
					break;
				default:
					break;
				}
			}
		}
		return required;
	}

	@Override
	public void onStatusUpdate(int status) {
		if (this.mainHandler != null) {
			this.mainHandler.sendMessage(this.mainHandler.obtainMessage(20, status, 0));
		}
	}

	private boolean isFormalScene() {
		boolean formal = false;
		// Needs an active individual user (status 2) and one of the listed input scenes.
		if (this.sessionConfig != null && this.getSpeechIndividualStatus() == 2) {
			switch (this.getSceneCode2()) {
			case 0:
			case 19:
			case 23:
			case 24:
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
				formal = true;
				break;
			default:
				break;
			}
		}
		return formal;
	}

	private String dnsInfoToJson(ITypedDnsAddress.DnsRequestInfo info) {
		String json = null;
		// null info gives null. JSONObject.put with a null value removes the key, so "ex" is
		// absent when there was no exception. A JSONException also gives null.
		if (info != null) {
			try {
				JSONObject object = new JSONObject();
				object.put("ec", info.mCode);
				object.put("ed", info.mDesc);
				object.put("ex", info.mException != null ? info.mException.toString() : null);
				object.put("addr", info.mAddresses);
				object.put("traceId", info.mTraceId);
				object.put("srand", info.mSRand);
				object.put("ttl", info.mTTL);
				object.put("t_st", info.mStartTime);
				object.put("t_et", info.mEndTime);
				json = object.toString();
			} catch (JSONException e) {
				if (Logging.isDebugLogging()) {
					e.printStackTrace();
				}
			}
		}
		return json;
	}

	private void updateWeakNetLevel(int level) {
		// The level is stored and logged.
		this.weakNetLevel = level;
		if (Logging.isDebugLogging()) {
			Logging.i("IME_AsrInputImpl", "handleWeakNetChanged: " + this.weakNetLevel);
		}
	}

	private void setWeakNetState(WeakNetStateLog stateLog) {
		this.weakNetState = stateLog;
		// Kept for collectVoiceLog and also handed to WeakNetReporter.
		WeakNetReporter.saveStateLog(this.weakNetState);
	}

	private void saveNetDetectLog(NetDetectLog log) {
		WeakNetReporter.saveDetectLog(log);
	}

	@Override
	public void onWeakNetChanged(int level) {
		// The weak-network callbacks below only queue their data; the saving runs on the handler
		// thread.
		if (this.asyncHandler != null) {
			this.asyncHandler.obtainMessage(MSG_WEAK_NET_CHANGED, level, 0).sendToTarget();
		}
	}

	@Override
	public void onWeakNetStateLog(WeakNetStateLog log) {
		if (this.asyncHandler != null) {
			this.asyncHandler.obtainMessage(MSG_WEAK_NET_STATE_SAVE, log).sendToTarget();
		}
	}

	@Override
	public void onNetDetectLog(NetDetectLog log) {
		if (this.asyncHandler != null) {
			this.asyncHandler.obtainMessage(MSG_NET_DETECT_LOG_SAVE, log).sendToTarget();
		}
	}

	/**
	 * AsyncHandler thread named "net_engine" where all session work runs one message at a time;
	 * its methods read and write the outer object's fields, which is why many of them are
	 * volatile.
	 */
	public class SpeechHandler extends AsyncHandler {
		SpeechHandler() {
			super("net_engine", 0);
		}

		@Override
		public void handleMessage(Message msg) {
			if (Logging.isDebugLogging()) {
				Logging.d("IME_AsrInputImpl", "Message: " + msg);
			}

			switch (msg.what) {
				case MSG_PROCESS_INIT:
					this.resetSpeechStatus2();
					break;
				case MSG_PROCESS_AUDIO:
					// After a stop, buffers still in the queue are dropped instead of being sent
					// to an engine.
					if (AsrInputImpl.this.speechStopped) {
						if (Logging.isDebugLogging()) {
							Logging.d("IME_AsrInputImpl", "speech stopped");
						}
					} else {
						byte[] data = (byte[]) msg.obj;
						this.handleAudioData(data, msg.arg1);
						if (DumpHelper.checkInit()) {
							DumpHelper.getInstance().onRecordData(null, data);
						}
					}
					break;
				case MSG_PROCESS_AUDIOEND:
					// Guarded so the end of audio is handled once per segment; resetSpeechStatus2
					// clears speechStopped for the next one.
					if (!AsrInputImpl.this.speechStopped) {
						AsrInputImpl.this.speechStopped = true;
						this.handleAudioEnd();
						if (DumpHelper.checkInit()) {
							DumpHelper.getInstance().cancelCollectImmediately();
						}
					}
					break;
				case MSG_PROCESS_AUDIOERROR:
					this.abortInner("AppAbort", msg.arg1, false);
					break;
				case MSG_PROCESS_ABORT:
					// Partial text is cleared before the abort so a stale partial cannot join
					// later results.
					AsrInputImpl.this.recycle();
					this.handleUserAbort(msg.arg1 != 0);
					break;
				case MSG_PROCESS_RETRY:
					this.handleRetry(msg.arg1);
					break;
				case MSG_PROCESS_ABORT_MSC:
					if (AsrInputImpl.this.mscRecognizer != null) {
						AsrInputImpl.this.mscRecognizer.abort("AppAbort", false);
					}
					break;
				case MSG_PROCESS_ABORT_AITALK:
					if (AsrInputImpl.this.aitalkRecording && AsrInputImpl.this.isAitalkInited()) {
						AsrInputImpl.getAitalkEngine(AsrInputImpl.this).stop();
					}
					break;
				case MSG_PROCESS_TIMEOUT: {
					// The error code depends on whether a network is there: 801013 with one,
					// 801009 without; the UI is told through message 1 and a speed check is
					// requested.
					int error;
					if (NetworkUtils.isNetworkAvailable(AsrInputImpl.getContext(AsrInputImpl.this))) {
						error = 801013;
					} else {
						error = 801009;
					}

					this.abortInner("AppAbort", error, false);
					AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(1, error, -1));
					AsrInputImpl.this.checkNetworkSpeed(SpeechHelper.isResExsits(AsrInputImpl.getContext(AsrInputImpl.this)));
					break;
				}
				case MSG_PROCESS_RETRY_AITALK:
					this.handleRetryAitalk(true);
					break;
				case MSG_PROCESS_AITALK_START:
					this.handleRetryAitalkStart();
					break;
				case MSG_PROCESS_START:
					this.handleDoStart();
					break;
				case MSG_PROCESS_SPSTATUS:
					this.handleSpeechStopped(msg.arg1 != 0, 1);
					break;
				case MSG_PROCESS_RECORDER_OPEN:
					this.handleRecorderOpened(msg.arg1);
					break;
				case MSG_PROCESS_RECORDER_CLOSE:
					this.handleRecorderClosed(msg.arg1);
					break;
				case MSG_PROCESS_FIRST_AUDIO:
					this.handleFirstAudio();
					break;
				case MSG_GET_RESULT_MAYBE_TIMEOUT:
					this.handleResultTimeout();
					break;
				// arg1 1 means an online result with arg2 as the over flag; arg1 2 means a local
				// result with arg2 as its status.
				case MSG_ONRESULT:
					if (msg.arg1 == 1) {
						this.handleMscResult(msg.obj, msg.arg2 != 0);
						break;
					}
					if (msg.arg1 == 2) {
						this.handleAitalkResult((List<AitalkResult>) msg.obj, msg.arg2);
					}
					break;
				case MSG_ONERROR:
					if (msg.arg1 == 1) {
						this.handleMscError(msg.arg2);
						break;
					}
					if (msg.arg1 == 2) {
						this.handleAitalkError(msg.arg2);
					}
					break;
				case MSG_APPLY_LANGUAGE:
					this.applyLanguage(msg.arg1);
					break;
				case MSG_DOINIT:
					// The language in arg1 and the scene in obj come from startSession.
					this.handleInit(msg.arg1, (String) msg.obj);
					DumpHelper.initDump(AsrInputImpl.getContext(AsrInputImpl.this));
					if (DumpHelper.checkInit()) {
						DumpHelper.getInstance().startSpeech(AsrInputImpl.getContext(AsrInputImpl.this), BlcConfig.getConfigValue("110173"));
					}
					break;
				case MSG_DOSTART:
					this.handleRecognizeStart();
					break;
				case MSG_ON_SESSION_BEGIN:
					this.onSessionBegin();
					break;
				case MSG_ON_SPEECH_END:
					this.handleSpeechEnd((String) msg.obj);
					break;
				case MSG_ON_AITALK_ERROR:
					if (AsrInputImpl.this.isMscMode() && AsrInputImpl.this.mscRecognizer != null) {
						AsrInputImpl.this.mscRecognizer.updateVadCheck(msg.arg1);
					}

					if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
						AsrInputImpl.getSpeechLog(AsrInputImpl.this).setVadCheckTime(System.currentTimeMillis());
					}
					break;
				case MSG_UPLOAD_USER_CORRECTION:
					AsrInputImpl.this.sendCorrectionAsync((String) msg.obj);
					break;
				case MSG_COLLECT_SDK_LOG:
					if (msg.obj != null) {
						SpeechEngineSublog sublog = (SpeechEngineSublog) msg.obj;
						if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null && !TextUtils.isEmpty(sublog.getEngineName())) {
							AsrInputImpl.getSpeechLog(AsrInputImpl.this).addEngineTraceLog(sublog.getEngineName(), sublog);
						}
					}
					break;
				case MSG_WEAK_NET_CHANGED:
					AsrInputImpl.this.updateWeakNetLevel(msg.arg1);
					break;
				case MSG_WEAK_NET_STATE_SAVE:
					AsrInputImpl.this.setWeakNetState((WeakNetStateLog) msg.obj);
					break;
				case MSG_NET_DETECT_LOG_SAVE:
					AsrInputImpl.this.saveNetDetectLog((NetDetectLog) msg.obj);
					break;
				case MSG_PROCESS_TO_RESTART: {
					// Posting the stored message replaces the pending result timeout, so that
					// timeout is removed first.
					Message pending = AsrInputImpl.this.pendingMessage;
					if (pending != null) {
						this.removeMessages(MSG_PROCESS_TIMEOUT);
						this.sendMessage(pending);
						AsrInputImpl.setPendingMessage(AsrInputImpl.this, null);
					}
					break;
				}
				default:
					break;
			}
		}

		public void cancelPending() {
			// Drops every queued message and posted runnable of this handler, audio buffers
			// included.
			super.removeCallbacksAndMessages(null);
		}

		public void cancelAll() {
			super.removeCallbacksAndMessages(null);
		}

		private void onSessionBegin() {
			if (AsrInputImpl.getSessionConfig(AsrInputImpl.this) != null) {
				// Marks the session begin on the config and the log and counts event 1001.
				AsrInputImpl.getSessionConfig(AsrInputImpl.this).onSessionBegin();
			}

			if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
				AsrInputImpl.getSpeechLog(AsrInputImpl.this).setSessionBeginTime(System.currentTimeMillis());
			}

			AsrInputImpl.this.logEvent("1001", 1);
		}

		private void handleSpeechEnd(String sid) {
			if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
				// The error code is stamped first so collectVoiceLog writes it; main message 15
				// then carries abortReason and the sid.
				AsrInputImpl.getSpeechLog(AsrInputImpl.this).setErrorCode(AsrInputImpl.this.errorCode);
			}

			AsrInputImpl.this.collectVoiceLog(sid);
			if (AsrInputImpl.getMainHandler(AsrInputImpl.this) != null) {
				AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
						AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(15, AsrInputImpl.this.abortReason, 0, sid));
			}

		}

		private void handleRecognizeStart() {
			AsrInputImpl.this.prepareSpeechLog();
			// Mode 2 with no network goes straight to the local engine (mode 1); otherwise
			// buffered audio is replayed online.
			if (AsrInputImpl.this.isAitalkOnly() && !NetworkUtils.isNetworkAvailable(AsrInputImpl.getContext(AsrInputImpl.this))) {
				this.handleRetry(1);
			} else {
				this.handleRetry(0);
			}

		}

		private void handleRetry(int asrMode) {
			// Clears error and result state and lets the replay loops run by clearing
			// retryStopped.
			AsrInputImpl.this.errorCode = 0;
			AsrInputImpl.this.errorDetail = null;
			AsrInputImpl.this.resultType = 0;
			AsrInputImpl.this.retryStopped = false;
			if (Logging.isDebugLogging()) {
				Logging.d("IME_AsrInputImpl", "MSG_PROCESS_RETRY: asrMode = " + asrMode);
			}

			if (asrMode == 1) {
				AsrInputImpl.this.retrying = true;
				this.handleRetryAitalk(false);
				if (AsrInputImpl.this.userConfig != null) {
					AsrInputImpl.this.userConfig.addCount("1399", 1);
				}
			} else {
				this.retryMscRecognize();
			}

			MscLog.startLog("retrySpeechRecognize" + System.currentTimeMillis());
		}

		private void retryMscRecognize() {
			// Needs buffered audio and a recognizer; sessionMode 1 marks a replayed session in the
			// log.
			if (AsrInputImpl.this.recordedData != null && !AsrInputImpl.this.recordedData.isEmpty() && AsrInputImpl.this.mscRecognizer != null) {
				AsrInputImpl.this.sessionMode = 1;
				String type = AsrInputImpl.getMscType(AsrInputImpl.this).toString();
				// The replay starts with a minimal MscParam, without scene, context or editor
				// text; if start fails nothing else happens.
				if (AsrInputImpl.this.mscRecognizer.start(new MscParam(type, AsrInputImpl.this.sampleRate, AsrInputImpl.this.isPrivacyMode(), null), type)) {
					AsrInputImpl.this.recordPhase = 1;
					int size = AsrInputImpl.this.recordedData.size();

					// Sends each stored buffer in order and stops early if retryStopped becomes
					// set.
					for (int index = 0; index < size; ++index) {
						if (AsrInputImpl.this.retryStopped) {
							return;
						}
						byte[] data = AsrInputImpl.this.recordedData.get(index);
						AsrInputImpl.this.mscRecognizer.appendData(data, data.length);
					}

					// All audio is already there, so the data end and the result timeout follow
					// the replay at once.
					AsrInputImpl.this.mscRecognizer.endData();
					this.scheduleTimeout();
				}

			} else {
				MscLog.appendLog("retryMscRecognize no data" + System.currentTimeMillis());
				// No buffered audio: the UI gets error 801018 with arg2 0.
				AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
						AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(1, 801018, 0));
			}
		}

		private void handleRetryAitalk(boolean retryAitalk) {
			if (Logging.isDebugLogging()) {
				Logging.d("MscLog", "handleRetryAitalkRecognize mStopRetry = " + AsrInputImpl.this.retryStopped);
			}

			// Does nothing after a stop or an abort set retryStopped.
			if (!AsrInputImpl.this.retryStopped) {
				AsrInputImpl.this.retrying = true;
				// sessionMode is 0 when MSG_PROCESS_RETRY_AITALK asked for it and 1 for a fallback
				// retry.
				AsrInputImpl.this.sessionMode = retryAitalk ? 0 : 1;
				AsrInputImpl.this.recordPhase = 1;
				if (AsrInputImpl.this.isAitalkInited()) {
					if (Logging.isDebugLogging()) {
						Logging.d("weakcheck", "start retry aitalk");
					}

					// Starts the local engine with the config's resource name, or "sms.irf"
					// without a config; buffered audio is fed later by handleRetryAitalkStart.
					boolean started = AsrInputImpl.getAitalkEngine(AsrInputImpl.this).start(
							AsrInputImpl.this.aitalkCallback,
							AsrInputImpl.getSessionConfig(AsrInputImpl.this) != null ? AsrInputImpl.getSessionConfig(AsrInputImpl.this).getResourceName() : "sms.irf",
							AsrInputImpl.this.isSpeechProgressive()
					);
					if (started) {

					}
				} else {
					if (Logging.isDebugLogging()) {
						Logging.d("weakcheck", "start create aitalk");
					}

					// Not ready yet, so it only builds or binds the client.
					AsrInputImpl.this.createAitalkRecognize(AsrInputImpl.this.aitalkListener);
				}

			}
		}

		private void handleDoStart() {
			// Used for the next long-speech segment: state is reset and the recorder is treated as
			// already open.
			this.resetSpeechStatus2();
			this.startRecordSession(true);
		}

		private void handleAudioData(byte[] data, int size) {
			// A null buffer is ignored.
			if (data != null) {
				VadFileLog.writeVadSent(data);
				boolean started = true;
				// The first buffer of a segment opens the engine session; recordedData is emptied
				// so it holds only this segment's audio.
				if (AsrInputImpl.this.recordPhase == 3 || AsrInputImpl.this.recordPhase == 0) {
					started = this.beginSession();
					AsrInputImpl.this.recordedData.clear();
				}

				// When beginSession fails the buffer is not sent to an engine but is still kept
				// below.
				if (started) {
					if (AsrInputImpl.this.isMscMode() &&
							AsrInputImpl.this.mscRecognizer != null) {
						// addDataLength gets the full array length while appendData gets the valid
						// size from the recorder.
						AsrInputImpl.this.mscRecognizer.addDataLength(data.length);
						AsrInputImpl.this.mscRecognizer.appendData(data, size);
					}

					if (AsrInputImpl.getAitalkEngine(AsrInputImpl.this) != null && AsrInputImpl.this.aitalkRecording) {
						AsrInputImpl.getAitalkEngine(AsrInputImpl.this).appendData(data, data.length);
					}

					if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
						AsrInputImpl.getSpeechLog(AsrInputImpl.this).setAddDataToMscTime(System.currentTimeMillis());
					}
				}

				DebugLog.writePcm(AsrInputImpl.getContext(AsrInputImpl.this), "lcpcm", data, size);
				// Every buffer is kept, so a retry can replay the segment from its start.
				AsrInputImpl.this.recordedData.add(data);
			}
		}

		private void handleRetryAitalkStart() {
			// Set first so live audio that arrives after the replay also goes to the local engine.
			AsrInputImpl.this.aitalkRecording = true;
			if (AsrInputImpl.this.recordedData != null && !AsrInputImpl.this.recordedData.isEmpty() && AsrInputImpl.getAitalkEngine(AsrInputImpl.this) != null) {
				int size = AsrInputImpl.this.recordedData.size();
				if (Logging.isDebugLogging()) {
					Logging.d("MscLog", "handleRetryAitalkRecognizeStart size = " + size);
				}

				for (int index = 0; index < size; ++index) {
					if (AsrInputImpl.this.retryStopped) {
						return;
					}
					byte[] data = AsrInputImpl.this.recordedData.get(index);
					// A return value of 4 ends the replay early.
					if (AsrInputImpl.getAitalkEngine(AsrInputImpl.this).appendData(data, data.length) == 4) {
						break;
					}
				}

				// If audio already ended, the data end is sent now; a non-zero result aborts with
				// 800011 and tells the UI with arg2 1.
				if (AsrInputImpl.this.speechStopped && AsrInputImpl.getAitalkEngine(AsrInputImpl.this).endData() != 0) {
					MscLog.appendLog("handleRetryAitalkRecognize aitalk err");
					this.abortInner("AppAbort", 800011, false);
					AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
							AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(1, 800011, 1));
				}
				return;
			}

			// No buffered audio: only a debug log is written.
			if (Logging.isDebugLogging()) {
				Logging.d("MscLog", "handleRetryAitalkRecognizeStart mRecordDatas null");
			}
		}

		private void scheduleTimeout() {
			if (AsrInputImpl.getSpeechHandler(AsrInputImpl.this) != null) {
				// Any earlier timeout is replaced by the new one.
				AsrInputImpl.getSpeechHandler(AsrInputImpl.this).removeMessages(MSG_PROCESS_TIMEOUT);
				long delay;
				// With a local resource: 8000 ms, plus 3000 for aitalk-only mode in short sessions
				// unless an online result with semantics is in, so short mode-1 type-10 sessions
				// without a result wait 11000 ms. Without the resource recordTimeoutMs is used.
				if (SpeechHelper.isResExsits(AsrInputImpl.getContext(AsrInputImpl.this))) {
					if (!AsrInputImpl.this.isLongSpeechMode() && (AsrInputImpl.this.resultType != 2 || !AsrInputImpl.this.semanticHit)) {
						delay = (long) (8000 + (AsrInputImpl.this.isAitalkOnlyMode() ? 3000 : 0));
					} else {
						delay = 8000L;
					}
				} else {
					delay = (long) AsrInputImpl.this.recordTimeoutMs;
				}

				AsrInputImpl.getSpeechHandler(AsrInputImpl.this).sendEmptyMessageDelayed(MSG_PROCESS_TIMEOUT, delay);
			}

		}

		private void handleAudioEnd() {
			MscLog.appendLog("handleAudioDataEnd");
			// A user stop is passed to the recognizer before its data end.
			if (AsrInputImpl.this.userStopped && AsrInputImpl.this.isMscMode() && AsrInputImpl.this.mscRecognizer != null) {
				AsrInputImpl.this.mscRecognizer.setUserStop(1);
			}

			AsrInputImpl.this.speechStopped = true;
			// Phase 1 means an engine session is running: it moves to 2, the data end is sent and
			// the result timeout starts.
			if (AsrInputImpl.this.recordPhase == 1) {
				AsrInputImpl.this.recordPhase = 2;
				if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
					long now = System.currentTimeMillis();
					AsrInputImpl.getSpeechLog(AsrInputImpl.this).setRecordEnd(now);
					AsrInputImpl.getSpeechLog(AsrInputImpl.this).setAddDataToMscTime(now);
				}

				if (AsrInputImpl.this.isMscMode() && AsrInputImpl.this.mscRecognizer != null) {
					AsrInputImpl.this.mscRecognizer.endData();
					AsrInputImpl.this.mscRecognizer.reportAudioEnd(0, 0, 0, 0);
				}

				this.scheduleTimeout();
				// In VAD-wait mode the end of audio counts as complete. State 3 schedules the
				// delayed restart after silenceTimeoutMs; state 0 arms main message 23 after
				// vadTimeoutConfig seconds unless that is -1.
				if (AsrInputImpl.this.isAitalkVadWait()) {
					AsrInputImpl.this.resultComplete = true;
					if (AsrInputImpl.getResultState(AsrInputImpl.this) == 3) {
						AsrInputImpl.getSpeechHandler(AsrInputImpl.this).removeMessages(MSG_PROCESS_TO_RESTART);
						AsrInputImpl.getSpeechHandler(AsrInputImpl.this).sendMessageDelayed(
								AsrInputImpl.getSpeechHandler(AsrInputImpl.this).obtainMessage(MSG_PROCESS_TO_RESTART), AsrInputImpl.getSilenceTimeout(AsrInputImpl.this));
					}

					if (AsrInputImpl.getResultState(AsrInputImpl.this) == 0 && AsrInputImpl.this.vadTimeoutConfig != -1) {
						AsrInputImpl.getMainHandler(AsrInputImpl.this).removeMessages(23);
						AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessageDelayed(
								AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(23), AsrInputImpl.this.vadTimeoutConfig * 1000);
					}
				} else if (!AsrInputImpl.this.isLongSpeechMode() &&
						AsrInputImpl.this.resultType == 0 && !AsrInputImpl.this.semanticHit &&
						AsrInputImpl.this.isAitalkOnly() && !AsrInputImpl.this.retrying) {
					if (Logging.isDebugLogging()) {
						Logging.e("IME_AsrInputImpl", "send maybe timeout because no online result");
					}

					// In aitalk-only mode with no online result yet, MSG_GET_RESULT_MAYBE_TIMEOUT checks
					// again after 2 s whether a fallback notice is needed.
					AsrInputImpl.getSpeechHandler(AsrInputImpl.this).removeMessages(MSG_GET_RESULT_MAYBE_TIMEOUT);
					AsrInputImpl.getSpeechHandler(AsrInputImpl.this).sendMessageDelayed(
							AsrInputImpl.getSpeechHandler(AsrInputImpl.this).obtainMessage(MSG_GET_RESULT_MAYBE_TIMEOUT), 2000L);
				}

				// Both engines get the data end when both are running.
				if (AsrInputImpl.this.isAitalkWithMsc() &&
						AsrInputImpl.this.aitalkRecording && AsrInputImpl.this.isAitalkInited()) {
					AsrInputImpl.getAitalkEngine(AsrInputImpl.this).endData();
				}

				// Main message 2 reports the audio end with arg1 1 when the user stopped it.
				if (AsrInputImpl.getMainHandler(AsrInputImpl.this) != null) {
					AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
							AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(2, AsrInputImpl.this.userStopped ? 1 : 0, 0));
				}
			} else if (!AsrInputImpl.this.isLongSpeechMode() &&
					AsrInputImpl.this.recordPhase == 0) {
				if (AsrInputImpl.getMainHandler(AsrInputImpl.this) != null) {
					AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
							AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(1, 801021, -1));
				}
			} else if (AsrInputImpl.getMainHandler(AsrInputImpl.this) != null) {
				AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
						AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(15, AsrInputImpl.this.abortReason, 0));
			}

		}

		private void handleSpeechStopped(boolean finish, int source) {
			// Both flags stop further audio handling and any replay loop.
			AsrInputImpl.this.speechStopped = true;
			AsrInputImpl.this.retryStopped = true;
			MscLog.appendLog("handleSpeechRecognizeStopped");
			if (AsrInputImpl.this.isMscMode() && AsrInputImpl.this.mscRecognizer != null) {
				AsrInputImpl.this.mscRecognizer.stop();
			}

			if (AsrInputImpl.this.isAitalkWithMsc() && AsrInputImpl.this.aitalkRecording && AsrInputImpl.this.isAitalkInited()) {
				AsrInputImpl.getAitalkEngine(AsrInputImpl.this).stop();
				// Mode 2 does not send message 15 here.
				if (AsrInputImpl.getMainHandler(AsrInputImpl.this) != null && AsrInputImpl.this.recognizeMode != 2) {
					AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
							AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(15, AsrInputImpl.this.abortReason, 0));
				}
			}

			VadFileLog.close();
			// In long speech a non-final stop keeps the wake lock and the timer for the next
			// segment.
			if (finish || !AsrInputImpl.this.isLongSpeechMode()) {
				AsrInputImpl.this.releaseWakeLock(10000);
				if (AsrInputImpl.getSpeechTimer(AsrInputImpl.this) != null) {
					AsrInputImpl.getSpeechTimer(AsrInputImpl.this).stop(false);
				}
			}

		}

		private void handleRecorderOpened(int rate) {
			this.resetSpeechStatus2();
			// The recorder's real rate replaces the 16000 set by startSession and is what later
			// sessions and VAD logs use.
			AsrInputImpl.this.sampleRate = rate;
			if (AsrInputImpl.this.isMscMode() && AsrInputImpl.this.mscRecognizer != null) {
				AsrInputImpl.this.mscRecognizer.resetSession();
				AsrInputImpl.this.mscRecognizer.onRecordStart();
			}

			VadFileLog.open(AsrInputImpl.this.sampleRate);
			long now = System.currentTimeMillis();
			MscLog.appendLog("handleRecorderOpened" + now);
			if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
				AsrInputImpl.getSpeechLog(AsrInputImpl.this).setRecordStart(now);
				AsrInputImpl.getSpeechLog(AsrInputImpl.this).setRecorderOpenSuccess(now);
			}

		}

		private void handleRecorderClosed(int duration) {
			if (AsrInputImpl.this.isMscMode() && AsrInputImpl.this.mscRecognizer != null) {
				AsrInputImpl.this.mscRecognizer.onRecordEnd();
			}

			long now = System.currentTimeMillis();
			if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
				AsrInputImpl.getSpeechLog(AsrInputImpl.this).setRecordEnd(now);
			}

			// Only positive durations reach the config and the 1002 count, which adds the duration
			// itself.
			if (duration > 0) {
				if (AsrInputImpl.getSessionConfig(AsrInputImpl.this) != null) {
					AsrInputImpl.getSessionConfig(AsrInputImpl.this).onRecorderClosed(duration);
				}

				AsrInputImpl.this.logEvent("1002", duration);
			}

		}

		private void handleFirstAudio() {
			if (AsrInputImpl.this.isMscMode() && AsrInputImpl.this.mscRecognizer != null) {
				AsrInputImpl.this.mscRecognizer.onFirstAudio();
			}

			if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
				AsrInputImpl.getSpeechLog(AsrInputImpl.this).setFirstAudioDataTime(System.currentTimeMillis());
			}

		}

		private void handleResultTimeout() {
			if (Logging.isDebugLogging()) {
				Logging.d("MscLog", "onGetResultMaybeTimeOut");
			}

			// Goes on only in VAD-wait mode or for a short session with the local engine; the UI
			// gets message 11 only when no result has arrived (resultType 0).
			if (!AsrInputImpl.this.isAitalkVadWait() && (!AsrInputImpl.this.isAitalkWithMsc() || AsrInputImpl.this.isLongSpeechMode())) {
				return;
			}

			if (Logging.isDebugLogging()) {
				Logging.d("MscLog", "onGetResultMaybeTimeOut mResultType = " + AsrInputImpl.this.resultType);
			}

			if (AsrInputImpl.this.resultType == 0) {
				AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(11));
			}

		}

		private void handleMscResult(Object data, boolean over) {
			if (Logging.isDebugLogging()) {
				Logging.d("MscLog", "handleOnMscResult msc mAsrType = " + AsrInputImpl.getMscType(AsrInputImpl.this) + ", isOver = " + over + ", mResultType = " +
						AsrInputImpl.this.resultType);
			}

			// Online text in VAD-wait mode races the local engine: resultState decides whether it
			// is dropped, buffered as a partial or merged into the final text.
			if (AsrInputImpl.this.isAitalkVadWait() && data instanceof SmsResult) {
				if (AsrInputImpl.this.isResultCommitted() && AsrInputImpl.this.finalized) {
					return;
				}

				// A final result with nothing shown yet cancels both VAD timeouts.
				if (over && AsrInputImpl.getResultState(AsrInputImpl.this) == 0) {
					AsrInputImpl.this.mainHandler.removeMessages(23);
					AsrInputImpl.this.mainHandler.removeMessages(22);
					AsrInputImpl.this.resultComplete = true;
				}

				// States 1, 2 and 4 drop the online result.
				if (AsrInputImpl.getResultState(AsrInputImpl.this) == 2 || AsrInputImpl.getResultState(AsrInputImpl.this) == 1
						|| AsrInputImpl.getResultState(AsrInputImpl.this) == 4) {
					return;
				}

				boolean delayedFinal;
				// State 3 buffers partials: a dynamic-word partial first appends the previous
				// partial to sb. For example partials "Hello", then dynamic "world", then final
				// "world." give sb "Hello" and final sentence "Helloworld.".
				if (AsrInputImpl.getResultState(AsrInputImpl.this) == 3) {
					SmsResult result = (SmsResult) data;
					if (!over) {
						if (result.bDynamicWord) {
							AsrInputImpl.this.sb.append(AsrInputImpl.this.partialResult);
						}

						AsrInputImpl.this.partialResult = result.sSentence;
						return;
					}
					// The final result cancels the delayed restart (MSG_PROCESS_TO_RESTART) and its
					// pending message, because the text is complete.
					AsrInputImpl.getSpeechHandler(AsrInputImpl.this).removeMessages(MSG_PROCESS_TO_RESTART);
					AsrInputImpl.setPendingMessage(AsrInputImpl.this, null);
					delayedFinal = true;
				} else {
					delayedFinal = false;
				}

				// Progressive results re-arm the VAD timeout until the result is complete.
				if (!AsrInputImpl.this.resultComplete && AsrInputImpl.this.progressive) {
					AsrInputImpl.this.scheduleVadTimeout(true);
				}

				if (((SmsResult) data).bDynamicWord) {
					AsrInputImpl.this.sb.append(AsrInputImpl.this.partialResult);
				}

				if (over) {
					if (delayedFinal) {
						String text = AsrInputImpl.this.sb.toString() + ((SmsResult) data).sSentence;
						// A merged text that is only "." or the CJK full stop is dropped and sb is
						// cleared.
						if (".".equals(text) || "\u3002".equals(text)) {
							AsrInputImpl.this.sb.setLength(0);
							return;
						}

						((SmsResult) data).sSentence = AsrInputImpl.this.sb.toString() + ((SmsResult) data).sSentence;
					}
				} else {
					AsrInputImpl.this.partialResult = ((SmsResult) data).sSentence;
				}
			} else if ((AsrInputImpl.this.resultType == 3 || AsrInputImpl.this.resultType == 1) && AsrInputImpl.getAitalkEngine(AsrInputImpl.this) != null && AsrInputImpl.this.aitalkRecording && AsrInputImpl.this.isAitalkInited()) {
				AsrInputImpl.getAitalkEngine(AsrInputImpl.this).stop();
			}

			// Online text now leads; handleSmsResult sets semanticHit again when semantics came
			// with it.
			AsrInputImpl.this.resultType = 2;
			AsrInputImpl.this.semanticHit = false;
			// The engine sublog named by the result is stamped, and counts the text length; a
			// result with rStatus 5 marks it as having a result.
			if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null && data instanceof SmsResult) {
				String engineType = ((SmsResult) data).mEngineType;
				if (!TextUtils.isEmpty(engineType) && AsrInputImpl.this.mscRecognizer != null) {
					AsrInputImpl.getSpeechLog(AsrInputImpl.this).setEngineType(engineType);
					SpeechEngineSublog sublog = AsrInputImpl.this.mscRecognizer.getEngineSublog(engineType);
					if (sublog != null) {
						sublog.setSpeechResultTime(System.currentTimeMillis());
						if (!TextUtils.isEmpty(((SmsResult) data).sSentence)) {
							sublog.addResultCount(((SmsResult) data).sSentence.length());
							sublog.setHasResult(((SmsResult) data).rStatus == 5);
						}
					}
				}
			}

			// An AsrResult under an sms-family type switches mscType to keyword, and that type
			// stays until the next startSession.
			if (data instanceof AsrResult && (AsrInputImpl.getMscType(AsrInputImpl.this) == MscType.whisper || AsrInputImpl.getMscType(AsrInputImpl.this) == MscType.sms || AsrInputImpl.getMscType(AsrInputImpl.this) == MscType.contact
                    || AsrInputImpl.getMscType(AsrInputImpl.this) == MscType.other || AsrInputImpl.getMscType(AsrInputImpl.this) == MscType.graydouble)) {
				AsrInputImpl.this.mscType = MscType.keyword;
			}

			// keyword routes by the runtime class of the result.
			switch (AsrInputImpl.getMscType(AsrInputImpl.this)) {
				case whisper:
				case sms:
				case contact:
				case other:
				case graydouble: {
					SmsResult result = (SmsResult) data;
					if (result != null) {
						this.handleSmsResult(result, over);
					}
					break;
				}
				case url: {
					AsrResult result = (AsrResult) data;
					if (result != null) {
						this.handleAsrResult(result, over);
					}
					break;
				}
				case keyword:
					if (data != null) {
						if (data instanceof SmsResult) {
							this.handleSmsResult((SmsResult) data, over);
							break;
						}
						if (data instanceof AsrResult) {
							this.handleAsrResult((AsrResult) data, over);
						}
					}
					break;
				default:
					break;
			}

			// The final result stops the timer, clears partials and stops the session.
			if (over) {
				if (AsrInputImpl.getSpeechTimer(AsrInputImpl.this) != null) {
					AsrInputImpl.getSpeechTimer(AsrInputImpl.this).onResult();
				}

				AsrInputImpl.this.recycle();
				this.handleSpeechStopped(AsrInputImpl.this.userStopped, 2);
			}

			if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
				AsrInputImpl.getSpeechLog(AsrInputImpl.this).setSpeechResultTime(System.currentTimeMillis());
			}

		}

		private void handleSmsResult(SmsResult result, boolean over) {
			// Any semantic result marks semanticHit, which scheduleTimeout and handleAudioEnd
			// read.
			if (result.semResult != null) {
				AsrInputImpl.this.semanticHit = true;
			}

			if (!TextUtils.isEmpty(result.sSentence)) {
				AsrInputImpl.this.logEvent("1003", result.sSentence.length());
				if (AsrInputImpl.this.mscRecognizer != null) {
					AsrInputImpl.this.mscRecognizer.onResultReceived();
				}

				if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
					AsrInputImpl.getSpeechLog(AsrInputImpl.this).addResultCount(result.sSentence.length());
				}
			}

			if (result.semResult != null && AsrInputImpl.getSessionConfig(AsrInputImpl.this) != null) {
				List<SemanticResult.SemanticItem> actions = result.semResult.getActions();
				// A single semantic action with code 4 is rewritten to code 3 covering the whole
				// editor text, from 0 to its length, when that text is non-empty.
				if (actions != null && actions.size() == 1 && actions.get(0).action == 4) {
					SemanticResult.SemanticItem item = actions.get(0);
					item.text = AsrInputImpl.getSessionConfig(AsrInputImpl.this).getEditorText(false);
					if (!TextUtils.isEmpty(item.text)) {
						item.action = 3;
						item.startPosition = 0;
						item.endPosition = item.text.length();
						result.semResult.originText = item.text;
					}
				}
			}

			// The UI gets message 6 with arg1 1 for a final result.
			AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
					AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(6, over ? 1 : 0, 0, result));
		}

		private void handleAsrResult(AsrResult result, boolean over) {
			// Counts only the first keyword of the first candidate; the UI gets message 5.
			if (result.result != null && result.result.size() != 0 && result.result.get(0).aKeyWord != null
					&& result.result.get(0).aKeyWord.length != 0) {
				AsrInputImpl.this.logEvent("1003", result.result.get(0).aKeyWord[0].length());
				if (AsrInputImpl.this.mscRecognizer != null) {
					AsrInputImpl.this.mscRecognizer.onResultReceived();
				}

				if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
					AsrInputImpl.getSpeechLog(AsrInputImpl.this).addResultCount(result.result.get(0).aKeyWord[0].length());
				}
			}

			AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
					AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(5, over ? 1 : 0, 0, result));
		}

		private void handleAitalkResult(List<AitalkResult> list, int status) {
			String text = AitalkUtils.extractResultText((ArrayList) list);
			// A non-final repeat of text already committed through sb only sends main message 25.
			if (AsrInputImpl.this.isResultCommitted() && status != 2 && !TextUtils.isEmpty(AsrInputImpl.this.sb.toString()) &&
					AsrInputImpl.this.sb.toString().equals(text)) {
				AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
						AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(25));
			} else if (!AsrInputImpl.isVadTimeoutEnabled(AsrInputImpl.this) && AsrInputImpl.this.resultType == 2) {
				if (AsrInputImpl.this.aitalkRecording && AsrInputImpl.this.isAitalkInited()) {
					AsrInputImpl.getAitalkEngine(AsrInputImpl.this).stop();
				}

			} else {
				// Otherwise the local result is used: resultType 3, logs stamped, the UI gets
				// message 7 with the status; status 2 is final, so the session is stopped,
				// finalized is set and the log is collected.
				AsrInputImpl.this.resultType = 3;
				if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
					AsrInputImpl.getSpeechLog(AsrInputImpl.this).setEngineType("esr");
					AsrInputImpl.getSpeechLog(AsrInputImpl.this).setSpeechResultTime(System.currentTimeMillis());
					if (!TextUtils.isEmpty(text)) {
						AsrInputImpl.getSpeechLog(AsrInputImpl.this).addResultCount(text.length());
						AsrInputImpl.getAitalkEngine(AsrInputImpl.this).getSublog().addResultCount(text.length());
					}

					AsrInputImpl.getAitalkEngine(AsrInputImpl.this).getSublog().setSpeechResultTime(System.currentTimeMillis());
					AsrInputImpl.getAitalkEngine(AsrInputImpl.this).getSublog().setHasResult(status == 2);
					if (Logging.isDebugLogging()) {
						Logging.d("weakcheck", "on aitalk result, is weak check delay result:"
								+ (AsrInputImpl.getResultState(AsrInputImpl.this) != 0) + ", result:"
								+ (list == null ? "null" : list.size() > 0 ? list.get(0).toString() : "size null"));
					}

					AsrInputImpl.getSpeechLog(AsrInputImpl.this).setAitalkMode(AsrInputImpl.getResultState(AsrInputImpl.this));
				}

				AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
						AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(7, status, 0, list));
				if (status == 2) {
					if (AsrInputImpl.getSpeechTimer(AsrInputImpl.this) != null) {
						AsrInputImpl.getSpeechTimer(AsrInputImpl.this).onResult();
					}

					AsrInputImpl.this.recycle();
					this.handleSpeechStopped(AsrInputImpl.this.userStopped, 3);
					AsrInputImpl.this.finalized = true;
					AsrInputImpl.this.collectVoiceLog(null);
				}

			}
		}

		private void handleMscError(int error) {
			if (Logging.isDebugLogging()) {
				Logging.d("MscLog", "msc error = " + error + ", mResultType = " + AsrInputImpl.this.resultType);
			}

			// While the local engine is in use online errors are ignored.
			if (!AsrInputImpl.this.retrying) {
				// Codes from 5000000 to 8999999 and 10118 never fall back to the local engine.
				boolean retryable = !(error >= 5000000 && error <= 8999999 || error == 10118);

				// Fallback needs VAD-wait mode, or short speech with the local engine, and
				// buffered audio to replay.
				if ((AsrInputImpl.this.isAitalkVadWait() || !AsrInputImpl.this.isLongSpeechMode() && AsrInputImpl.this.isAitalkWithMsc()) && retryable && AsrInputImpl.this.recordedData != null && !AsrInputImpl.this.recordedData.isEmpty()) {
					if (AsrInputImpl.getSpeechHandler(AsrInputImpl.this) != null) {
						// The online session's queued end is dropped so it does not log or report
						// over the fallback.
						AsrInputImpl.getSpeechHandler(AsrInputImpl.this).removeMessages(MSG_ON_SPEECH_END);
					}

					// No result yet, or an online one: if audio already ended, the UI gets 12 (VAD
					// timeout on) or 11 and no local retry starts.
					if (AsrInputImpl.this.resultType == 0 || AsrInputImpl.this.resultType == 2) {
						if (AsrInputImpl.this.speechStopped) {
							if (Logging.isDebugLogging()) {
								Logging.d("weakcheck", "msc error:" + error + " ,use aitalk to retry");
							}

							if (AsrInputImpl.isVadTimeoutEnabled(AsrInputImpl.this)) {
								AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
										AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(12));
								return;
							}
							AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
									AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(11));
							return;
						}

						if (Logging.isDebugLogging()) {
							Logging.d("weakcheck", "msc error:" + error + " ,use aitalk to retry");
						}

						// Still recording: the VAD timers and delayed restart are cancelled and
						// resultState becomes 1, or without VAD timeouts resultType becomes 1,
						// then live audio goes to the local engine.
						if (AsrInputImpl.isVadTimeoutEnabled(AsrInputImpl.this)) {
							AsrInputImpl.this.mainHandler.removeMessages(22);
							AsrInputImpl.this.mainHandler.removeMessages(23);
							AsrInputImpl.getSpeechHandler(AsrInputImpl.this).removeMessages(MSG_PROCESS_TO_RESTART);
							AsrInputImpl.setPendingMessage(AsrInputImpl.this, null);
							AsrInputImpl.this.resultState = 1;
						} else {
							AsrInputImpl.this.resultType = 1;
						}

						this.handleRetry(1);
						return;
					}
				}

				// No fallback: the session aborts with the online error code.
				if (AsrInputImpl.getSpeechTimer(AsrInputImpl.this) != null) {
					AsrInputImpl.getSpeechTimer(AsrInputImpl.this).onError();
				}

				this.abortInner("AppAbort", error, false);
				if (Logging.isDebugLogging()) {
					Logging.d("MscLog", "MSG_PROCESS_AUDIOERROR clear and sendMessage");
				}

				// Only error 10114 carries whether the local resource exists; every other code
				// sends FALSE.
				Boolean resExists = error == 10114
						? Boolean.valueOf(SpeechHelper.isResExsits(AsrInputImpl.getContext(AsrInputImpl.this)))
						: Boolean.FALSE;
				AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
						AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(1, error, 0, resExists));
			}
		}

		private void handleAitalkError(int error) {
			if (Logging.isDebugLogging()) {
				Logging.d("MscLog", "aitalk error = " + error + ", mResultType = " + AsrInputImpl.this.resultType);
			}

			// Local errors are handled only in mode 1; in the other modes the online engine
			// carries the session.
			if (!AsrInputImpl.this.isMscMode()) {
				if (AsrInputImpl.getSpeechTimer(AsrInputImpl.this) != null) {
					AsrInputImpl.getSpeechTimer(AsrInputImpl.this).onError();
				}

				AsrInputImpl.getAitalkEngine(AsrInputImpl.this).getSublog().setErrorCode(error);
				this.abortInner("AppAbort", error, false);
				AsrInputImpl.getMainHandler(AsrInputImpl.this).sendMessage(
						AsrInputImpl.getMainHandler(AsrInputImpl.this).obtainMessage(1, error, -1));
			}
		}

		private void applyLanguage(int lang) {
			if (AsrInputImpl.this.mscRecognizer != null) {
				// Same mapping as prepareSpeechLog: language 0 becomes 28 in a game app or 34 with
				// languageFallback.
				if (AsrInputImpl.this.inGame && lang == 0) {
					AsrInputImpl.this.mscRecognizer.setLanguage(28);
				} else if (AsrInputImpl.this.languageFallback && lang == 0) {
					AsrInputImpl.this.mscRecognizer.setLanguage(34);
				} else {
					AsrInputImpl.this.mscRecognizer.setLanguage(lang);
				}
			}
		}

		private void handleInit(int lang, String scene) {
			// The language is stored before updateSessionParams so URL and semantic choices use
			// it; applyLanguage then follows the languageFallback just set, and prepareSpeechLog
			// last logs the same language.
			AsrInputImpl.this.language = lang;
			AsrInputImpl.this.initScene = scene;
			AsrInputImpl.this.initialize();
			AsrInputImpl.this.updateSessionParams(true);
			this.applyLanguage(lang);
			AsrInputImpl.this.prepareSpeechLog();
			MscLog.appendLog("handleDoInit language: " + lang);
		}

		private void handleUserAbort(boolean isCancel) {
			this.abortInner("UserAbort", 0, isCancel);
		}

		private void abortInner(String cause, int errorCode, boolean stopped) {
			MscLog.appendLog("abortSpeechRecognizeInner");
			// Stops audio handling and replay, and records the code for the log.
			AsrInputImpl.this.speechStopped = true;
			AsrInputImpl.this.retryStopped = true;
			AsrInputImpl.this.errorCode = errorCode;
			if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
				AsrInputImpl.getSpeechLog(AsrInputImpl.this).setUserCancle(stopped ? 1 : 0);
			}

			if (AsrInputImpl.this.isMscMode()) {
				if (AsrInputImpl.this.mscRecognizer != null) {
					// The second argument is true only for 801013.
					AsrInputImpl.this.mscRecognizer.abort(cause, errorCode == 801013);
					AsrInputImpl.this.mscRecognizer.setUserCancel(stopped ? 1 : 0);
				}
			} else if (AsrInputImpl.this.errorCode != 0 || stopped) {
				if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
					AsrInputImpl.getSpeechLog(AsrInputImpl.this).setErrorCode(AsrInputImpl.this.errorCode);
				}

				AsrInputImpl.this.collectVoiceLog(null);
			}

			if (AsrInputImpl.this.isAitalkWithMsc() && AsrInputImpl.this.aitalkRecording && AsrInputImpl.this.isAitalkInited()) {
				AsrInputImpl.getAitalkEngine(AsrInputImpl.this).getSublog().setUserCancle(stopped ? 1 : 0);
				AsrInputImpl.getAitalkEngine(AsrInputImpl.this).stop();
			}

			VadFileLog.close();
			if (AsrInputImpl.getSpeechTimer(AsrInputImpl.this) != null) {
				// Stopped with true here, unlike the normal stop.
				AsrInputImpl.getSpeechTimer(AsrInputImpl.this).stop(true);
			}

		}

		private void resetSpeechStatus2() {
			DebugLog.log(" resetSpeechStatus() ");
			// Per-segment reset; recordedData is created on first use and emptied afterwards.
			AsrInputImpl.this.sessionMode = 0;
			AsrInputImpl.this.resultType = 0;
			AsrInputImpl.this.speechStopped = false;
			AsrInputImpl.this.retryStopped = false;
			AsrInputImpl.this.errorCode = 0;
			AsrInputImpl.this.sessionClosed = false;
			if (AsrInputImpl.this.recordedData == null) {
				AsrInputImpl.this.recordedData = new ArrayList<byte[]>();
			} else {
				AsrInputImpl.this.recordedData.clear();
			}

		}

		private void startRecordSession(boolean recordBegin) {
			if (AsrInputImpl.this.isMscMode() && AsrInputImpl.this.mscRecognizer != null) {
				AsrInputImpl.this.mscRecognizer.resetSession();
			}

			if (recordBegin) {
				VadFileLog.open(AsrInputImpl.this.sampleRate);
				long now = System.currentTimeMillis();
				MscLog.appendLog("onRecordBegin" + now);
				if (AsrInputImpl.this.isMscMode() && AsrInputImpl.this.mscRecognizer != null) {
					AsrInputImpl.this.mscRecognizer.onRecordStart();
				}

				if (AsrInputImpl.getSpeechLog(AsrInputImpl.this) != null) {
					AsrInputImpl.getSpeechLog(AsrInputImpl.this).resetSessionInfo();
					AsrInputImpl.getSpeechLog(AsrInputImpl.this).setRecordStart(now);
					AsrInputImpl.getSpeechLog(AsrInputImpl.this).setRecorderOpenSuccess(now);
					AsrInputImpl.getSpeechLog(AsrInputImpl.this).setFirstAudioDataTime(now);
				}
			}

			// A queued audio end from the last segment is dropped so it cannot end the new one.
			AsrInputImpl.getSpeechHandler(AsrInputImpl.this).removeMessages(MSG_PROCESS_AUDIOEND);

		}

		private boolean beginSession() {
			MscLog.appendLog("beginSession");

			if (AsrInputImpl.getSpeechHandler(AsrInputImpl.this) != null) {
				// The result timeout of the last segment is cancelled before a new session starts.
				AsrInputImpl.getSpeechHandler(AsrInputImpl.this).removeMessages(MSG_PROCESS_TIMEOUT);
			}

			this.resetSpeechStatus2();
			if (AsrInputImpl.this.isMscMode() && AsrInputImpl.this.mscRecognizer != null) {
				AsrInputImpl.this.mscRecognizer.setProgressive(AsrInputImpl.this.progressive);

				if (AsrInputImpl.getSessionConfig(AsrInputImpl.this) != null) {
					int audioType = AsrInputImpl.getSessionConfig(AsrInputImpl.this).getAudioType();
					// The recognizer gets the config's audio type plus 1000, for example 2 becomes
					// 1002; the local engine gets the raw value.
					AsrInputImpl.this.mscRecognizer.setAudioType(audioType + 1000);
					AsrInputImpl.this.mscRecognizer.setVadConfig(AsrInputImpl.getSessionConfig(AsrInputImpl.this).getVadConfig());
					AsrInputImpl.this.mscRecognizer.setSpeechThreshold(ConvertUtils.getFloat(BlcConfig.getConfigValueString("110229")));
					if (AsrInputImpl.this.isAitalkWithMsc() && AsrInputImpl.this.isAitalkInited()) {
						AsrInputImpl.getAitalkEngine(AsrInputImpl.this).setParam(110, audioType);
						AsrInputImpl.getAitalkEngine(AsrInputImpl.this).setAitalkConfig(AsrInputImpl.getSessionConfig(AsrInputImpl.this).getAitalkConfig());
					}
				}

				// Slow networks get a 4000 ms net timeout, fast ones 2500 ms.
				if (!NetworkUtils.NetworkType.isFastNetwork(NetworkUtils.getNetSubType(AsrInputImpl.getContext(AsrInputImpl.this)))) {
					AsrInputImpl.this.mscRecognizer.setNetTimeout(4000);
				} else {
					AsrInputImpl.this.mscRecognizer.setNetTimeout(2500);
				}

				if (AsrInputImpl.this.isLongSpeechMode()) {
					AsrInputImpl.this.mscRecognizer.setResponseTimeout(5000);
				} else {
					AsrInputImpl.this.mscRecognizer.setResponseTimeout(5000);
				}

				String type = AsrInputImpl.getMscType(AsrInputImpl.this).toString();
				String scene = "";
				// The scene is looked up only for formal scenes. An empty lookup reuses the last
				// speechScene when it was found within 600000 ms (10 minutes); sceneTime is not
				// moved then, so the window counts from the last real detection.
				if (AsrInputImpl.this.isFormalScene()) {
					if (AsrInputImpl.this.userConfig != null && AsrInputImpl.getSessionConfig(AsrInputImpl.this) != null) {
						scene = AsrInputImpl.this.userConfig.getSceneType(AsrInputImpl.getSessionConfig(AsrInputImpl.this).getTopActivity());
					}

					if (TextUtils.isEmpty(scene)) {
						scene = "";
					}

					long now = System.currentTimeMillis();
					if (!TextUtils.isEmpty(scene)) {
						AsrInputImpl.this.sceneTime = now;
					} else if (!TextUtils.isEmpty(AsrInputImpl.this.speechScene) &&
							now - AsrInputImpl.this.sceneTime <= 600000L) {
						if (scene.equals(AsrInputImpl.this.speechScene)) {
							AsrInputImpl.this.sceneTime = now;
						}

						scene = AsrInputImpl.this.speechScene;
					} else {
						AsrInputImpl.this.sceneTime = now;
					}
				}

				// No scene resets the time, so the next empty lookup cannot reuse an old one.
				if (TextUtils.isEmpty(scene)) {
					AsrInputImpl.this.sceneTime = 0L;
				}

				AsrInputImpl.this.speechScene = scene;
				boolean started;
				// Semantic sessions send editor text and context info; asrTextEmpty records
				// whether the editor was empty.
				if (AsrInputImpl.this.isSemanticRequired()) {
					String editorText = AsrInputImpl.getSessionConfig(AsrInputImpl.this).getEditorText(AsrInputImpl.this.semanticCleared);
					AsrInputImpl.this.asrTextEmpty = TextUtils.isEmpty(editorText);
					started = AsrInputImpl.this.mscRecognizer.start(
							new MscParam(type, AsrInputImpl.this.sampleRate, AsrInputImpl.this.isPrivacyMode(), AsrInputImpl.this.initScene, AsrInputImpl.getSessionConfig(AsrInputImpl.this).getContextInfo(), editorText, scene, AsrInputImpl.this, AsrInputImpl.getSessionConfig(AsrInputImpl.this).getEngineParams()),
							type);
				} else {
					AsrInputImpl.this.asrTextEmpty = false;
					started = AsrInputImpl.this.mscRecognizer.start(
							new MscParam(type, AsrInputImpl.this.sampleRate, AsrInputImpl.this.isPrivacyMode(), AsrInputImpl.this.initScene, null, null, scene, AsrInputImpl.this,
									AsrInputImpl.getSessionConfig(AsrInputImpl.this).getEngineParams()), type);
				}

				// A failed start aborts as a user abort without cancel, and the buffer is not
				// sent.
				if (!started) {
					this.handleUserAbort(false);
					return false;
				}
				// The init scene goes with the first session after init only.
				AsrInputImpl.this.initScene = null;
				AsrInputImpl.this.recordPhase = 1;
			} else {
				// The phase is set before the readiness check; an engine that is not ready is
				// built or bound and this buffer goes unsent.
				AsrInputImpl.this.recordPhase = 1;
				if (!AsrInputImpl.this.isAitalkInited()) {
					AsrInputImpl.this.createAitalkRecognize(AsrInputImpl.this.aitalkListener);
					return false;
				}

				if (AsrInputImpl.getSessionConfig(AsrInputImpl.this) != null) {
					AsrInputImpl.getAitalkEngine(AsrInputImpl.this).setParam(110, AsrInputImpl.getSessionConfig(AsrInputImpl.this).getAudioType());
					AsrInputImpl.getAitalkEngine(AsrInputImpl.this).setAitalkConfig(AsrInputImpl.getSessionConfig(AsrInputImpl.this).getAitalkConfig());
				}

				// Uses the config's resource name, or "sms.irf" without a config; a failed start
				// aborts the session.
				if (!AsrInputImpl.getAitalkEngine(AsrInputImpl.this).start(AsrInputImpl.this.aitalkCallback,
						AsrInputImpl.getSessionConfig(AsrInputImpl.this) != null ? AsrInputImpl.getSessionConfig(AsrInputImpl.this).getResourceName() : "sms.irf",
						AsrInputImpl.this.isSpeechProgressive())) {
					this.handleUserAbort(false);
					return false;
				}
			}

			return true;
		}
	}

}
