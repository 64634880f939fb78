/*
 * Captures microphone PCM, runs it through a voice-activity detector (VAD) and turns the
 * detector's output into start, writeAudio and stop calls on a SpeechController. Recorder
 * callbacks copy each buffer and post it to a RecorderHandler. The handler processes control, data
 * and session-result messages in order and calls back into the handle* methods here. The VAD
 * answers through onAudioData with a state code, and state 3 ends the current session. In
 * long-speech mode, frames that arrive while an earlier session has not yet been confirmed are
 * queued. They are replayed once onSessionSuccess reports that session done. start(rate) must come
 * first, and release() tears down the recorder and both VAD engines.
 */
package app;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.audio.PcmRecordListener;
import com.iflytek.inputmethod.common.audio.PcmRecorder;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.datacollect.logutil.MscLog;
import com.iflytek.vad.MetaVadAdapter;
import com.iflytek.vad.VadAdapter;
import com.iflytek.vad.interfaces.IVadListener;
import com.iflytek.vad.interfaces.IiFlyVad;

import java.util.Deque;
import java.util.LinkedList;

public class AudioDataManager implements AudioDataSource, PcmRecordListener, IVadListener {
	private static final String TAG = AudioDataManager.class.getSimpleName();

	private Context context;
	private RecorderHandler handler;
	private long recordStartTime;
	private long firstDataDelay;
	private AudioDumper audioDumper;
	
	// 录音机
	private PcmRecorder recorder;
	// vad调度相关的信息
	private IiFlyVad vadAdapter;
	private IiFlyVad metaVad;
	private IiFlyVad currentVad;
	/**
	 * Set when a non-immediate stop is handled. In long-speech mode it makes the next end point
	 * close the recorder instead of only stopping the session.
	 */
	private volatile boolean endRequested;
	private boolean sessionStarted;
	
	/**
	 * Time the first frame was queued, or 0 when nothing is queued. It is used to report a backlog
	 * older than LONG_SPEECH_THRESHOLD ms.
	 */
	private long queueStartTime;
	/**
	 * Number of end points (state 3) queued but not yet replayed. It rises in handleAudioData and
	 * falls in handleSessionSuccess.
	 */
	private int endCount;
	/**
	 * Frames paired with their VAD state. push() adds at the head, and replay reads from the tail.
	 */
	private Deque<Pair<Integer, byte[]>> pendingQueue = new LinkedList<Pair<Integer, byte[]>>();
	private int speechMode = SPEECH_MODE_IFLY;
	/**
	 * True from a successful startRecording until the first buffer arrives. That first buffer
	 * triggers callback.resume() and measures the startup delay.
	 */
	private boolean waitingFirstData;
	
	/**
	 * Elapsed-realtime stamp taken when MSG_RECORD_START is handled. It stays 0 until then, and
	 * releaseRecorder resets it to 0.
	 */
	private long recordStartElapsed;
	
	/**
	 * Set once MSG_RECORD_END is handled and cleared by resetVad. While set, incoming buffers and
	 * handler data are dropped.
	 */
	boolean stopped;
	SpeechController callback;

	// 音频相关参数
	volatile int sessionState = SESSION_STATE_IDLE;
	private int volumeInterval = 50;
	private int sampleRate = 16000;

	// 会话状态
	static final int SESSION_STATE_IDLE = 0;
	static final int SESSION_STATE_STARTED = 1;
	static final int SESSION_STATE_ENDED = 2;
	
	// 语音识别方式
	private static final int SPEECH_MODE_IFLY = 1;
	private static final int SPEECH_MODE_LONG = 2;

	// 长语音模式排队上限
	private static final int LONG_SPEECH_THRESHOLD = 30000;
	private static final int MAX_QUEUE_COUNT = 3;
	
	/**
	 * The speech mode chosen here is only an initial value, because resetVad chooses it again for
	 * every session.
	 */
	public AudioDataManager(Context context, SpeechController callback) {
		this.context = context;
		this.callback = callback;
		handler = new RecorderHandler(this);
		stopped = false;
		sessionStarted = false;
		recordStartElapsed = 0;
		audioDumper = new AudioDumper(this);
		if(callback != null) {
			if (callback.isLongSpeechMode()) {
				speechMode = SPEECH_MODE_LONG;
			} else {
				speechMode = SPEECH_MODE_IFLY;
			}
		}
	}
	
	public void start(int rate) {
		if (Logging.isDebugLogging()) {
			Logging.d("MscLog", "AudioDataManager.start");
		}
		// prepareRecorder may overwrite this with 16000 or 8000 if the requested rate fails.
		sampleRate = rate;
		if (handler != null) {
			handler.sendEmptyMessage(RecorderHandler.MSG_START);
		}
	}

	public void stop(boolean immediate) {
		if (Logging.isDebugLogging()) {
			Logging.d("MscLog", "AudioDataManager.stop");
		}
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(RecorderHandler.MSG_STOP, immediate ? 1 : 0, 0));
		}
	}

	/**
	 * The VAD engines are uninitialised right away on the caller's thread, without waiting for the
	 * handler to process MSG_RELEASE.
	 */
	public void release() {
		if (handler != null) {
			handler.sendEmptyMessage(RecorderHandler.MSG_RELEASE);
		}
		
		if (metaVad != null) {
			metaVad.unInit();
		}
		if (vadAdapter != null) {
			vadAdapter.unInit();
		}
	}

	public void setVolumeChangeInterval(int interval) {
		volumeInterval = interval;
	}

	public void onSessionSuccess() {
		if (Logging.isDebugLogging()) {
			Logging.d("MscLog", "AudioDataManager.onSessionSuccess");
		}
		// The state is reset before posting, so that handleSessionSuccess can open the next queued
		// session.
		sessionState = SESSION_STATE_IDLE;
		if (handler != null) {
			handler.sendEmptyMessage(RecorderHandler.MSG_SESSION_SUCCESS);
		}
	}

	public void onSessionError() {
		if (Logging.isDebugLogging()) {
			Logging.d("MscLog", "AudioDataManager.onSessionError");
		}
		sessionState = SESSION_STATE_IDLE;
		if (handler != null) {
			handler.sendEmptyMessage(RecorderHandler.MSG_SESSION_FAIL);
		}
	}

	public long getAppParam(Context context) {
		return currentVad != null ? currentVad.getAppParam(context) : 0L;
	}

	/**
	 * The VAD's verdicts come back through onAudioData, which runs handleAudioData.
	 */
	private void dispatchAudio(byte[] data, int length) {
		if(callback != null) {
			callback.setSampleRate(length);
			if(currentVad != null) {
				currentVad.checkAudioData(data, length);
			}
		}
	}
		
	private int createRecorder(int rate) {
		if (Logging.isDebugLogging()) {
			Logging.i(TAG, "getRecorder, sampleRate is " + rate);
		}
		int ret = 0;
		try {
			if (recorder == null) {
				recorder = new PcmRecorder();
			}
			if (Logging.isDebugLogging()) {
				int audioSource = MediaRecorder.AudioSource.MIC;
				if (callback != null) {
					audioSource = callback.getProgress();
				}
				Logging.i(TAG, "getRecorder, AudioSource is " + audioSource);
			}
			// The recorder is created as mono, 16-bit. The source and buffer count come from the
			// callback, or MIC and 5 without one.
			recorder.create(callback != null ?  callback.getProgress() : MediaRecorder.AudioSource.MIC, (short) 1, (short) 16, rate, callback != null ? callback.getQueueSize() : 5);
			recorder.setRecordListener(this);
		} catch (Exception e) {
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "getRecorder Exception", e);
			}
			if (e instanceof SecurityException) {
				MscLog.appendLog("getRecorderSecurityException");
			} else if (e instanceof IllegalStateException) {
				MscLog.appendLog("getRecorderIllegalStateException");
			} else if (e instanceof IllegalArgumentException) {
				MscLog.appendLog("getRecorderIllegalArgumentException");
			} else {
				MscLog.appendLog("getRecorderOtherException");
			}

			// Any exception releases the partly created recorder and returns 800001. A return of 0
			// means success.
			if (recorder != null) {
				recorder.releaseReally();
			}
			ret = 800001;
		}
		return ret;
	}

	/**
	 * 创建录音机
	 * <p>首先使用默认采样率创建，如果不成功，再使用16K创建，最后使用8K创建</p>
	 * @return 是否创建成功
	 */
	private boolean prepareRecorder() {
		// Rates are tried in order. For example, start(44100) failing falls back to 16000, and
		// that failing falls back to 8000. When every rate fails, the permission result is
		// reported if permission is denied, and 800001 otherwise.
		if (recorder != null) {
			recorder.releaseReally();
		}
		// 首先使用默认采样率
		int ret = createRecorder(sampleRate);
		MscLog.appendLog("createDefRecorder");
		if (ret != 0) {
			sampleRate = 16000;
			ret = createRecorder(sampleRate);
			MscLog.appendLog("create16KRecorder");
			if (ret != 0 && sampleRate != 8000) {
				sampleRate = 8000;
				ret = createRecorder(sampleRate);
				MscLog.appendLog("create8KRecorder");
			}
		}
		if (ret != 0) {
			ret = checkRecordPermission();
			if (ret == 0) {
				ret = 800001;
			}
			MscLog.appendLog("createRecorder=null");
			if (callback != null) {
				callback.setTimeout(ret);
			}
			return false;
		}
		return true;
	}
	
	private void startRecording() {
		audioDumper.prepare();
		// On success a 5000 ms MSG_RECORD_TIMEOUT is armed, and hasRecordData removes it on every
		// buffer. MSG_RECORD_START stamps the start time on the handler.
		if(recorder.startRecording()) {
			recordStartTime = System.currentTimeMillis();
			firstDataDelay = 0;
			if (handler != null) {
				handler.removeMessages(RecorderHandler.MSG_RECORD_TIMEOUT);
				handler.sendEmptyMessageDelayed(RecorderHandler.MSG_RECORD_TIMEOUT, 5000);
				handler.sendEmptyMessage(RecorderHandler.MSG_RECORD_START);
			}
			waitingFirstData = true;
		} else {
			int ret = checkRecordPermission();
			if (ret == 0) {
				ret = 800001;
			}
			MscLog.appendLog("startRecording error");
			if (callback != null) {
				callback.setTimeout(ret);
			}
		}
	}
	
	/**
	 * 释放录音机
	 */
	private void releaseRecorder() {
		// 停止录音机
		if (recorder != null) {
			recorder.release();
			if(callback != null) {
				if(recordStartElapsed != 0) {
					// Reports how many whole seconds the recording ran, for example 12500 ms gives
					// 12. It reports -1 when MSG_RECORD_START was never handled.
					callback.setPriority((int) ((SystemClock.elapsedRealtime() - recordStartElapsed) / 1000));
					recordStartElapsed = 0;
				} else {
					callback.setPriority(-1);
				}
			}
			MscLog.appendLog("releaseRecorder" + System.currentTimeMillis());
		}
	}
	
	/**
	 * 录音权限验证
	 */
	private int checkRecordPermission() {
		try {
			// Returns 801015 when RECORD_AUDIO is not granted. It returns 0 when permission is
			// granted or when the check throws.
			int ret = context.checkPermission(Manifest.permission.RECORD_AUDIO, Process.myPid(), Process.myUid());
			if (ret != PackageManager.PERMISSION_GRANTED) {
				if (Logging.isDebugLogging()) {
					Logging.i(TAG, "checkRecorderPermission ret = " + ret);
				}
				MscLog.appendLog("PackageManager.PERMISSION_GRANTED_NOT");
				return 801015;
			}
		} catch (Throwable e) {
			// 忽略异常
		}
		return 0;
	}
	
	/**
	 * Called by PcmRecorder for each captured buffer. It only copies the buffer and posts it, and
	 * the VAD work runs later in handleRecorderData.
	 */
	@Override
	public void hasRecordData(byte[] buffer, int length) {
		if (stopped) {
			return;
		}
		if (waitingFirstData) {
			waitingFirstData = false;
			if (callback != null) {
				callback.resume();
			}
			firstDataDelay = System.currentTimeMillis() - recordStartTime;
			if (Logging.isDebugLogging()) {
				Logging.d("MscLog", "hasRecordData delay: " + firstDataDelay);
			}
		}
		// Maximum recording time in ms, 20000 unless the callback supplies one.
		int t = 20000;
		if(callback != null) {
			t = callback.getStatus();
		}
		// The posted message keeps its own bytes, so later writes to buffer cannot change frames
		// still waiting in the handler queue.
		byte[] copy = new byte[length];
		System.arraycopy(buffer, 0, copy, 0, length);
		if (handler != null) {
			handler.removeMessages(RecorderHandler.MSG_RECORD_TIMEOUT);
			if (speechMode == SPEECH_MODE_IFLY) {
				// 录音已达到最长时间
				if(recordStartElapsed > 0 && SystemClock.elapsedRealtime() - recordStartElapsed > t) {
					handler.sendMessage(handler.obtainMessage(
							RecorderHandler.MSG_STOP, 0, 0));
					if (Logging.isDebugLogging()) {
						Logging.d("MscLog", "reach max record time t: " + t);
					}
				} else {
					handler.sendMessage(handler.obtainMessage(
							RecorderHandler.MSG_RECORD_DATA, length, 0, copy));
				}
			} else {
				handler.sendMessage(handler.obtainMessage(
						RecorderHandler.MSG_RECORD_DATA, length, 0, copy));
			}
		}
		
		audioDumper.dump(copy);
	}

	@Override
	public void startReadData() {
		if(callback != null) {
			callback.pause();
		}
	}

	@Override
	public void onVolumeChanged(int volume) {
		if(callback != null) {
			callback.setMode(volume);
		}
	}

	@Override
	public void onAudioData(byte[] data, int length, int state) {
		handleAudioData(data, length, state);
	}

	/**
	 * A denied permission takes precedence over the engine's own error code.
	 */
	@Override
	public void onError(int err) {
		int errorCode = checkRecordPermission();
		if(errorCode != 0) {
			err = errorCode;
		}
		if(callback != null) {
			callback.setTimeout(err);
		}
	}

	@Override
	public boolean needReset() {
		return callback != null ? callback.isEnded() : false;
	}

	@Override
	public boolean isIgnore() {
		return callback != null && !callback.isReady();
	}
	
	final void handleRecorderStart() {
		recordStartElapsed = SystemClock.elapsedRealtime();
	}
	
	final void handleRecorderClose() {
		MscLog.appendLog("handleRecorderClose");
		releaseRecorder();
		if (handler != null) {
			handler.sendEmptyMessage(RecorderHandler.MSG_RECORD_END);
		}
	}
	
	final void handleRecorderAudioBegin() {
		// Clears everything left from the previous session before a new recorder is built.
		sessionState = SESSION_STATE_IDLE;
		endRequested = false;
		if(pendingQueue != null) {
			pendingQueue.clear();
		}
		// 重置vad
		resetVad();
		MscLog.appendLog("handleRecorderAudioBegin");
		// If preparation fails, the error has already been reported and recording is not started.
		if (prepareRecorder()) {
			if(callback != null) {
				callback.setVolumeLevel(sampleRate);
			}
			startRecording();
		}
	}
	
	final void handleRecorderData(byte[] data, int length) {
		if (stopped) {
			if (Logging.isDebugLogging()) {
				Logging.d("MscLog", "handleRecorderData stopped!");
			}
			return;
		}
		dispatchAudio(data, length);
	}
	
	void handleRecorderEnd(boolean immediate) {
		MscLog.appendLog("handleRecorderEnd " + System.currentTimeMillis());
		// Once stopped, the recorder has already been closed, so a later stop does nothing.
		if (stopped) {
			
		} else {
			if (immediate) {
				handleRecorderClose();
			} else {
				// 获取剩余的音频数据
				byte[] tail = null;
				if (recorder != null) {
					tail = recorder.getRecordData();
					if (tail != null) {
						dispatchAudio(tail, tail.length);
						if (Logging.isDebugLogging()) {
							Logging.d("MscLog", "add tail data: " + tail.length);
						}
					}
				}
				
				endRequested = true;
				dispatchAudio(null, 0);
			}
		}
	}
	
	/**
	 * Replays queued frames oldest first. State 1 opens a session only when idle. State 2 opens
	 * one if idle or adds to a started one. State 3 stops a started session.
	 */
	final void handleSessionSuccess() {
		MscLog.appendLog("handleSessionSuccess");
		if (callback == null || pendingQueue == null || pendingQueue.isEmpty()) {
			return;
		}
		while (!pendingQueue.isEmpty()) {
			// push() works at the head of the deque, so frames are taken from the tail, oldest
			// first.
			Pair<Integer, byte[]> pair = pendingQueue.pollLast();
			if (pair.first == 1) {
				if (sessionState == SESSION_STATE_IDLE) {
					sessionState = SESSION_STATE_STARTED;
					callback.start();
					callback.writeAudio(pair.second,
							pair.second != null ? pair.second.length : 0);
				}
			} else if (pair.first == 2) {
				if (sessionState == SESSION_STATE_IDLE) {
					sessionState = SESSION_STATE_STARTED;
					callback.start();
					callback.writeAudio(pair.second,
							pair.second != null ? pair.second.length : 0);
				} else if (sessionState == SESSION_STATE_STARTED) {
					callback.writeAudio(pair.second,
							pair.second != null ? pair.second.length : 0);
				}
			} else if (pair.first == 3) {
				// Replay halts at the end point. Later frames stay queued until the next
				// onSessionSuccess sets the state back to IDLE.
				if (sessionState == SESSION_STATE_STARTED) {
					sessionState = SESSION_STATE_ENDED;
					callback.stop();
					--endCount;
					break;
				}
			}
		}
	}
	
	final void handleSessionError() {
		if (pendingQueue != null) {
			pendingQueue.clear();
		}
	}
	
	/**
	 * 初始化音频探测引擎
	 */
	private void resetVad() {
		// Picks and configures the VAD for the next session. Engines are created once, then reused
		// with their timeout set again.
		stopped = false;
		sessionStarted = false;
		MscLog.appendLog("AudioDataManager.reset");
		if (callback != null) {
			if(callback.isLongSpeechMode()) {
				if(metaVad == null) {
					metaVad = new MetaVadAdapter();
					metaVad.init(context.getApplicationContext());
					metaVad.setSpeechTimeout(600000);
					metaVad.setListener(this);
				} else {
					metaVad.setSpeechTimeout(600000);
				}
				currentVad = metaVad;
				currentVad.reset();
				speechMode = SPEECH_MODE_LONG;
			} else {
				// Outside long-speech mode, VadAdapter (60000 timeout) is used only when the CPU
				// ABI contains "armeabi". Any other ABI uses MetaVadAdapter (600000).
				String armv = android.os.Build.CPU_ABI;
				if(armv.contains("armeabi")) {
					if(vadAdapter == null) {
						vadAdapter = new VadAdapter();
						vadAdapter.init(context.getApplicationContext());
						vadAdapter.setSpeechTimeout(60000);
						vadAdapter.setListener(this);
					} else {
						vadAdapter.setSpeechTimeout(60000);
					}
					currentVad = vadAdapter;
				} else {
					if(metaVad == null) {
						metaVad = new MetaVadAdapter();
						metaVad.init(context.getApplicationContext());
						metaVad.setSpeechTimeout(600000);
						metaVad.setListener(this);
					} else {
						metaVad.setSpeechTimeout(600000);
					}
					currentVad = metaVad;
				}
				currentVad.reset();
				speechMode = SPEECH_MODE_IFLY;
			}
			// Every session applies the same callback-derived settings, whichever engine was
			// picked.
			currentVad.setVolumeChangeInterval(volumeInterval);
			currentVad.setEndPointParam(callback.getRecordedLength());
			currentVad.setRecordInterval(callback.getStatus());
			// 使用提前录音
			currentVad.setEarlyStartEnable(callback.isListening());
		}
	}
	
	/**
	 * 处理语音探测数据
	 * @param data 音频数据
	 * @param length 数据长度
	 * @param state vad状态
	 */
	private void handleAudioData(byte[] data, int length, int state) {
		// 长语音模式
		if (speechMode == SPEECH_MODE_LONG) {
			// Frames go straight to the controller only while nothing is queued and the last
			// session has not ended. Otherwise they are queued behind the pending session.
			if (pendingQueue.isEmpty() && sessionState != SESSION_STATE_ENDED) {
				deliverAudio(data, length, state, endRequested);
				queueStartTime = 0;
				endCount = 0;
			} else {
				// 当前的会话使用队列存储数据
				if (queueStartTime == 0) {
					queueStartTime = System.currentTimeMillis();
				}
				// Each queued end point resets the VAD for the next utterance. For example, the
				// fourth one waiting (endCount 4 > 3) is reported as 801101. So is any frame
				// queued more than 30000 ms after the queue began.
				pendingQueue.push(new Pair<Integer, byte[]>(state, data));
				if (state == 3) {
					resetVad();
					++endCount;
				}
				// 队列积压过多或等待过久时报告繁忙
				if (endCount > MAX_QUEUE_COUNT || System.currentTimeMillis() - queueStartTime > LONG_SPEECH_THRESHOLD) {
					if (callback != null) {
						callback.setTimeout(801101);
					}
				}
			}
		} else {
			// In the default mode an end point always closes the recorder.
			deliverAudio(data, length, state, true);
		}
	}

	/**
	 * Opens the controller session on the first frame after a VAD reset. The end-point frame
	 * itself is never written.
	 */
	private void deliverAudio(byte[] data, int length, int state, boolean immediately) {
		if (callback != null) {
			// 此时发送Audio start消息
			if (!sessionStarted) {
				sessionStarted = true;
				callback.start();
			}
			
			if (length > 0) {
				if (state != 3) {
					callback.writeAudio(data, length);
				}
			}
			
			// Immediate end points close the recorder. Otherwise only this session stops, and
			// recording continues into a new one.
			if (state == 3) {
				resetVad();
				if (immediately) {
					handleRecorderClose();
				} else {
					sessionState = SESSION_STATE_ENDED;
					callback.stop();
				}
			}
		}
	}
	
	@Override
	public void onChannelChanged(int channelID) {
		if (callback != null) {
			callback.setChannel(channelID);
		}
	}
}
