/*
 * Wraps a native voice-activity detector behind static methods that share one session object and
 * the timing state of the current utterance. initialize loads the native library, reads the
 * detection model from a raw resource, creates the session and applies default parameters;
 * uninitialize frees them. Callers then feed PCM chunks to checkVAD. It returns the detector's
 * status, or VAD_RESPONSE_TIMEOUT when no start point is found in time, and it buffers chunks seen
 * before a start point for getCacheDatas. reset(true) clears that timing state and the buffer
 * between utterances.
 */
package com.iflytek.vad;

import android.content.Context;
import android.content.res.Resources;

import app.RawResourceIds;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.ReLinker;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Queue;

public class MetaVad {
	
	private static final int VAD_DEF_SAMPLE = 16000;
	private static final float VAD_DEF_THRESHOLD = 0.6f;

	private static final String TAG = MetaVad.class.getSimpleName();

	/**
	 * Status codes returned by the native calls; of these, checkVAD itself reacts only to
	 * VAD_FINDSTART.
	 */
	public static final int VAD_FINDSTART = 1;
	public static final int VAD_FINDSUBSTART = 2;
	public static final int VAD_FINDSUBEND = 3;
	public static final int VAD_FINDEND = 4;
	public static final int VAD_HAS_SEG = 5;
	public static final int VAD_NO_SEG = 6;
	public static final int VAD_SUCCESS = 0;
	public static final int VAD_FAILED = 4096;
	public static final int VAD_INVALID_PARAM = 4097;
	public static final int VAD_UNSUPPORT_SAMPLE = 4098;
	public static final int VAD_ALIGNERROR = 4099;

	public static final int VAD_RESPONSE_TIMEOUT = 0xFF;

	public static final int MVAD_PARAM_STARTTIMEOUT = 1;
	public static final int MVAD_PARAM_ENDTIMEOUT = 2;
	public static final int MVAD_PARAM_THRESHOLD = 4;

	public static final int DEFAULT_TIMEOUT = 3000;

	/** 判断是否超过这个时间，应该依据这个时间判断语音超时 **/
	private static int mTimeoutInterval = 0;
	/**
	 * Once this many milliseconds have passed since the first chunk without a start point, the
	 * cache stops growing and becomes a sliding window.
	 */
	private static final int MAX_CACHE_INTERVAL = 500;

	// 转写状态决定是否需要判断是否超时
	private static final int E_NORMAL = 0;// 转写状态为初始化状态
	private static final int E_HAS_MORE_DATA = 2;// 已经有数据上行
	private static final int E_FIND_START = 1;// 转写状态为可以开始上行

	/**
	 * Wall-clock time of the first chunk fed after a reset; 0 means it is not yet set.
	 */
	private static long mStartTime = 0;
	private static int mStatus = E_NORMAL;

	private static MetaVadObject mObject = null;
	private static boolean mLoaded = false;
	/**
	 * Holds the very arrays passed to checkVAD, not copies, so a caller must not reuse a buffer it
	 * has handed in while it is still queued.
	 */
	private static Queue<byte[]> mCaches = new LinkedList<byte[]>();

	/**
	 * Synchronized so that concurrent callers load the library at most once; a thrown Exception
	 * gets one more load attempt.
	 */
	private static synchronized void loadLibrary(Context context) {
		if (!mLoaded) {
			try {
				mLoaded = ReLinker.loadLibrary(context, "MetaVAD-v1", null);
				if(CrashHelper.isCrashCollectOpen()){
					CrashHelper.log(TAG, "meta vad load, with code:" + ReLinker.getLoadStep() + "," + mLoaded);
				}
			} catch (final Exception e) {
				mLoaded = ReLinker.loadLibrary(context, "MetaVAD-v1", null);
				if(CrashHelper.isCrashCollectOpen()){
					CrashHelper.log(TAG, "meta vad load, with code:" + ReLinker.getLoadStep() + "," + mLoaded);
				}
			}
		}
	}

	public static void initialize(Context context) {
		loadLibrary(context);
		if (!mLoaded) {
			return;
		}
		try {
			// The call is retried once if the first native call throws an Exception.
			MetaVad.JniVADInitialize(null);
		} catch (Exception e) {
			MetaVad.JniVADInitialize(null);
		}
		// The model and session are built only while mObject is null; later calls skip ahead to
		// applying parameters.
		if (mObject == null && context != null) {
			InputStream in = null;
			try {
				in = context.getResources().openRawResource(RawResourceIds.meta_vad);
				if (in != null) {
					// The buffer is sized from available() and must be filled by a single read; a
					// short or empty read aborts before any session is created.
					final int available = in.available();
					final byte[] buffer = new byte[available];
					final int length = in.read(buffer);
					if (length != available || length <= 0) {
						if (Logging.isDebugLogging()) {
							Logging.d(TAG, "read vad fail");
						}
						return;
					}
					int result = MetaVad.JniVADLoadResource(MetaVad.VAD_DEF_SAMPLE, buffer, length);
					if (result != 0) {
						if (Logging.isDebugLogging()) {
							Logging.d(TAG, "JniVADLoadResource fail!!");
						}
						return;
					}
				}
			} catch (final Resources.NotFoundException e) {
				return;
			} catch (final IOException e) {
				return;
			} finally {
				close(in);
			}

			mObject = new MetaVadObject();
			mObject.setRate(VAD_DEF_SAMPLE);

			final int result = MetaVad.JniVADCreateSession(mObject);
			if (result != 0) {
				if (Logging.isDebugLogging()) {
					Logging.d(TAG, "JniVADCreateSession fail!!");
				}
				mObject.reset();
				return;
			}
		}

		if (mObject != null && mObject.isInit()) {
			// Defaults are a 3000 ms start timeout, a 1500 ms end timeout, a 3000 ms Java-side
			// speech timeout and a threshold of 0.6.
			setBeginPointParam(MetaVad.DEFAULT_TIMEOUT);
			setEndPointParam(1500);
			setSpeechTimeout(MetaVad.DEFAULT_TIMEOUT);
			setThreshold(VAD_DEF_THRESHOLD);
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "initialize leave handle=" + mObject.getHandler());
			}
		}
	}
	
	public static void uninitialize() {
		if (mObject != null && mObject.isInit()) {
			MetaVad.JniVADDelResource(MetaVad.VAD_DEF_SAMPLE);
			MetaVad.JniVADUninitialize();
			mObject.reset();
			// Clearing mObject lets a later initialize reload the model and create a new session.
			mObject = null;
		}
	}

	/**
	 * The native session is reset whenever one exists; resetCaches additionally restarts the
	 * start-point timer, the status and the cached audio.
	 */
	public static void reset(boolean resetCaches) {
		if (mObject != null && mObject.isInit()) {
			JniVADResetSession(mObject);
		}
		if (resetCaches) {
			mStatus = E_NORMAL;
			mCaches.clear();
			mStartTime = 0;
		}
	}

	public static int checkVAD(byte[] data, int length) {
		int vadStatus = VAD_SUCCESS;
		if (isInitialized()) {
			vadStatus = JniVADAppendPCM(mObject, data, 0, length, 0);
			// Once a start point is seen, the status stays E_FIND_START until reset(true), so
			// later chunks are neither cached nor timed out.
			if (vadStatus == VAD_FINDSTART) {
				mStatus = E_FIND_START;
			}
			if (mStartTime == 0) {
				mStartTime = System.currentTimeMillis();
			}
			final long duration = System.currentTimeMillis() - mStartTime;
			// With the default 3000 ms timeout, a chunk arriving 3200 ms after the first one with
			// no start point yields VAD_RESPONSE_TIMEOUT and is not cached. A timeout of 0 or less
			// turns this check off.
			if (mStatus != E_FIND_START && mTimeoutInterval > 0 && duration > mTimeoutInterval) {
				vadStatus = MetaVad.VAD_RESPONSE_TIMEOUT;
			} else {
				// Example: chunks arriving at 0, 200 and 400 ms are all kept. At 600 ms the status
				// flips, and from then on each added chunk evicts the oldest, so the queue stays
				// at three entries.
				if (mStatus != E_FIND_START && duration > MAX_CACHE_INTERVAL) {
					mStatus = E_HAS_MORE_DATA;
				}
				if (mStatus != E_FIND_START) {
					mCaches.add(data);// 数据还没找到开始点，缓存数据，防止过多音频，

					if (mStatus == E_HAS_MORE_DATA) {
						mCaches.remove();
					}
				}
			}
		}
		return vadStatus;
	}

	public static int endData() {
		if (!isInitialized()) {
			return VAD_SUCCESS;
		}
		return VAD_SUCCESS;
	}

	public static Queue<byte[]> getCacheDatas() {
		return mCaches;
	}

	public static long getAppParam(final Context context) {
		long param = 0;
		return param;
	}

	private static void close(final InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (final IOException e) {
			}
		}
	}

	public static boolean isInitialized() {
		return mObject != null && mObject.isInit();
	}

	/**
	 * Native parameters go through JniVADSetParam on mObject, with int values widened to float.
	 */
	public static int setBeginPointParam(int beginPointParam) {
		return MetaVad.JniVADSetParam(mObject, MVAD_PARAM_STARTTIMEOUT, beginPointParam);
	}

	public static int setEndPointParam(int endPointParam) {
		return MetaVad.JniVADSetParam(mObject, MVAD_PARAM_ENDTIMEOUT, endPointParam);
	}

	public static int setThreshold(float threshold) {
		return MetaVad.JniVADSetParam(mObject, MVAD_PARAM_THRESHOLD, threshold);
	}

	/**
	 * The timeout is stored only on the Java side for checkVAD, and the value passed in is
	 * returned unchanged.
	 */
	public static int setSpeechTimeout(int speechTimeout) {
		mTimeoutInterval = speechTimeout;
		return speechTimeout;
	}

	public static int getVolume() {
		if (isInitialized()) {
			return mObject.getVolume();
		} else {
			// -1 means no session exists to report a volume from.
			return -1;
		}
	}

	/**
	 * 判断cpu是否支持neon技术
	 */
	public static int checkNeonCpu(Context context) {
		// Loads the library first and then asks the native code; a thrown Exception triggers one
		// retry.
		loadLibrary(context);
		int ret = 0;
		
		try {
			ret = MetaVad.JniVADCheckNeonCpu();
		} catch (Exception e) {
			ret = MetaVad.JniVADCheckNeonCpu();
		}
		
		return ret;
	}

	public static native int JniVADAppendPCM(Object session, byte[] data, int offset, int length, int flags);

	public static native int JniVADCheckNeonCpu();

	public static native int JniVADCreateSession(Object session);

	public static native int JniVADDelResource(int sampleRate);

	public static native int JniVADDestroySession(Object session);

	public static native int JniVADGetSeg(Object session);

	public static native float JniVADGetSentConfidence(Object session);

	public static native int JniVADInitialize(byte[] resource);

	public static native int JniVADLoadResource(int sampleRate, byte[] resource, int length);

	public static native int JniVADResetSession(Object session);

	public static native int JniVADSetParam(Object session, int param, float value);

	public static native int JniVADUninitialize();
}
