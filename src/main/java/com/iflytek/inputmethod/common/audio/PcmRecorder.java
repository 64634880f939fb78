/*
 * Records PCM audio from an AudioRecord in fixed 40 ms frames and passes the data to a
 * PcmRecordListener. create sizes the recorder and buffers, and startRecording resets per-session
 * state, starts capture, reads the first frame and schedules a delayed MSG_READ_THREAD.
 * readRecordData tracks leading silence and reports a timeout error. It also batches frames when
 * the interval count is above 1, and starts a background read task when reads come more than 80 ms
 * apart. getRecordData serves the reader on another thread, either by draining the batch queue or
 * by reading directly. release defers the real teardown until at least 500 ms after start.
 * Recorder state is shared across threads under the static SYN_LOCK.
 */
package com.iflytek.inputmethod.common.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;

import app.PcmRecorderHandler;
import app.PcmRecorderPositionListener;
import app.PcmRecorderReadTask;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.logutil.MscLog;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * pcm音频录音实现
 * 
 */
public class PcmRecorder {
    public static final short DEFAULT_CHANNELS = 1;// 声道数： 1
    
    public static final short DEFAULT_BIT_SAMPLES = 16;// 每个样本的位数: 16    
    
    public static final int DEFAULT_SAMPLE_RATE = 16000;	// 默认采样率
    public static final int SAMPLE_RATE_8K = 8000;	// 8k采样率
    
    /**
     * Length of one frame. The position-notification period and each read are sized from it.
     */
    public static final int DEFAULT_TIMER_INTERVAL = 40;// 录音启动定时器间隔,单位毫秒
    public static final int HALF_DEFAULT_TIMER_INTERVAL = 5;
    public static final int DOUBLE_DEFAULT_TIMER_INTERVAL = DEFAULT_TIMER_INTERVAL * 2;// 录音启动定时器间隔的2倍,单位毫秒
    
    public static final int DEFAULT_TIMER_INTERVAL_CNT = 5; // 每DEFAULT_TIMER_INTERVAL_CNT次读取录音数据回调
    
    /**
     * At 40 ms per frame, 5000 ms of silence is 125 consecutive frames with no real data.
     */
    public static final int TIME_OUT_SILENT = 5000;	// 超时静音时间  		
    
    public static final short DEFAULT_RECORDLOG_CNT = 2; // 录音日志输出次数
    
    /**
     * Static, so every PcmRecorder instance shares this one lock.
     */
    public static final byte[] SYN_LOCK = new byte[0]; //同步锁  
    
    public static final int RECORD_BUFFER_TIMES_FOR_FRAME = 10;// 录音的buffer为一帧数据的倍数
    
    private static final String TAG = "PcmRecorder";
    
    private static final int MSG_RELEASE = 1;
    
    private static final int MSG_ERROR = 2;
    
    private static final int MSG_READ_THREAD = 3;
    
    /**
     * Minimum time between startRecording and the actual releaseReally.
     */
    private static final int DELAY_HANDLER_RELEASE = 500;
    
    private static final int DELAY_HANDLER_ERR = 1000;
    
    public AudioRecord mRecorder;	// 录音
    
    public PcmRecordListener mRecordListener;	// 数据接收处理接口实现类
    
    /**
     * Batch buffer of length * mTimeIntervalCnt bytes. It is allocated only when that count is
     * above 1, and each delivered batch overwrites it.
     */
    private byte[] mRealDataBuffer;	// 原始语音数据缓存区 

    private byte[] mDataBuffer;	//每次回调传入的数据
    
    private int mTimeIntervalCnt;	// 定时器间隔次数
    
    /**
     * Capacity equals the interval count. It is null when the count is 1 or less, which makes
     * getRecordData read the recorder directly.
     */
    private ArrayBlockingQueue<byte[]> mRecordDataQueue;	// 录音数据队列
    
    private int mRecordLogCnt;
    
    /**
     * Becomes true at the first non-zero byte read after a start.
     */
    private boolean mHasRealData;
    
    private int mTotalDataCount = 0; //当前录音中总长度

    /**音频数据超时时间计算**/
    private int mSilentTime;
    
    public boolean mDestroyed;
    
    public boolean mDelayHandleError;
    
    private long mStartRecordingTime;
    
    public Handler mHandler = new PcmRecorderHandler(this);
    
    /**
     * True while a delayed MSG_READ_THREAD is pending from startReadTimer.
     */
    private boolean mDaleyHandleRead;
    
    private long mLastReadDataTime;
    
    /**
     * Volatile because it is checked and set from both the reading thread and the caller's thread.
     */
    public volatile boolean mReadThreadRunning;
    
    /**
     * 录音位置回调，用于定时读取音频数据
     */
    private AudioRecord.OnRecordPositionUpdateListener mRecordPositionListener = new PcmRecorderPositionListener(this);
    
   
    /**
     *     录音数据读取任务
     */
    private Runnable mRecorderTask = new PcmRecorderReadTask(this);
    
    /**
     *  创建PcmRecorder
     *  @param audioSource 录音来源,
     *         recommended: audioSource=MediaRecorder.AudioSource.MIC
     *  @param samplerate 采样率
     *  @param wChannels 声道数
     *  @param wBitSamples 位宽
     *  @param wTimerInter_cnt 定时器间隔次数
     */
    public PcmRecorder(int audioSource, short wChannels, short wBitSamples, int samplerate, int wTimerInter_cnt) {
    	create(audioSource, wChannels, wBitSamples, samplerate, wTimerInter_cnt);
    }
    
    public PcmRecorder(){
    	
    }
    
    public void create(int audioSource, short wChannels, short wBitSamples, int samplerate, int wTimerInter_cnt){
    	// Does nothing while a recorder exists. After releaseReally sets mRecorder to null, create
    	// can build a new one.
    	if (mRecorder == null) {
    		mTimeIntervalCnt = wTimerInter_cnt;
    		// Example: 16000 Hz * 40 ms / 1000 gives 640 samples per frame.
    		int samples = samplerate * DEFAULT_TIMER_INTERVAL / 1000;
    		// Example: 1 channel * 640 samples * 16 bits / 8 gives 1280 bytes per frame.
    		int length = wChannels * samples * wBitSamples / 8;
    		// Example: 1280 * 10 gives a 12800-byte recorder buffer.
    		int recordBufferSize = length * RECORD_BUFFER_TIMES_FOR_FRAME;
    		int channel = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    		if (wChannels == PcmRecorder.DEFAULT_CHANNELS) {
    			channel = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    		} else {
    			channel = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
    		}
    		int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    		if(wBitSamples == PcmRecorder.DEFAULT_BIT_SAMPLES){
    			audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    		}else{
    			audioEncoding = AudioFormat.ENCODING_PCM_8BIT;
    		}
    		int bufferSizeSys = AudioRecord.getMinBufferSize(samplerate, channel, audioEncoding);   		
    		if (Logging.isDebugLogging()) {
    			Logging.d(TAG, "create recorder MinBufferSize = " + bufferSizeSys + ", recordBufferSize = " + recordBufferSize
    					+ ", bufferSize = " + length);
    		}
    		// Uses the larger of the ten-frame size and the platform minimum, so the AudioRecord
    		// can initialize.
    		recordBufferSize = (recordBufferSize < bufferSizeSys) ? bufferSizeSys : recordBufferSize;
    		synchronized(SYN_LOCK){
    			mRecorder = new AudioRecord(audioSource, 
    					samplerate, 
    					channel, 
    					audioEncoding, 
    					recordBufferSize);
    			mRecorder.setRecordPositionUpdateListener(mRecordPositionListener);
    			// Raises a position notification every frame, which is every 40 ms.
    			mRecorder.setPositionNotificationPeriod(samples);
    			mDataBuffer = new byte[length];		
    			
    			if (wTimerInter_cnt > 1) {
    				// Example: a count of 5 at 1280 bytes per frame gives 6400 bytes, which is 200
    				// ms per delivered batch.
    				mRealDataBuffer = new byte[length * wTimerInter_cnt];
    				mRecordDataQueue = new ArrayBlockingQueue<byte[]>(wTimerInter_cnt);
    			} else {
    				mRecordDataQueue = null;
    			}
    			mSilentTime = 0;
    		}
		}
    	
    }
    
    /**
     * 录音数据回调
     */
    public final void readRecordData(){
    	if (mRecorder == null || mDestroyed) {
			return;
		}
		// Returns the number of bytes read, or a value of 0 or less when nothing was read or an
		// error occurred.
		int bufferReadResult = mRecorder.read(mDataBuffer, 0, mDataBuffer.length);
		    	    	
		if (mRecordLogCnt < PcmRecorder.DEFAULT_RECORDLOG_CNT) {	//只记录前两次录音时的数据
			++mRecordLogCnt;									
			MscLog.appendLog("mRecorder.readCount=" + bufferReadResult);
		}
		
		if (bufferReadResult > 0) {
			// The first read after a start only sets the total. The next successful read cancels
			// the pending MSG_READ_THREAD, because reads are arriving on time.
			if (mTotalDataCount > 0 && mDaleyHandleRead) {
				mHandler.removeMessages(MSG_READ_THREAD);
				mDaleyHandleRead = false;
			}
			
			mTotalDataCount += bufferReadResult;
			
			//判断buff中是否是原始数据
        	if (!mHasRealData) {
        		for (int i = 0; i < bufferReadResult; i++) {
        			if (mDataBuffer[i] != 0) {
        				mHasRealData = true;
        				MscLog.appendLog("mRecorder.HasRealData" + System.currentTimeMillis());
        				
        				break;
        			}
        		}
            	// Adds time even for the frame that found data. Once 5000 ms is reached, every
            	// later all-zero frame reports the error again and the data is not delivered.
            	mSilentTime += DEFAULT_TIMER_INTERVAL;
            	if (mSilentTime >= TIME_OUT_SILENT ) {
					if (mRecordListener != null) {
						mRecordListener.onError(801011);
					}
					return;
				}
    		}
        	
        	// 两次读取间隔过长时启动读取线程
        	long currentSystemTime = System.currentTimeMillis();
        	
        	// Skipped on the first read of a session, because mLastReadDataTime is 0. Example: if
        	// reads come at t and then t+100, the 100 ms gap is over 80, so the background reader
        	// starts.
        	if (!mReadThreadRunning && mLastReadDataTime > 0 && currentSystemTime-mLastReadDataTime > DOUBLE_DEFAULT_TIMER_INTERVAL) {
        		startReadThread();
        	}
        	mLastReadDataTime = currentSystemTime;
			if (mHasRealData) {
				if (mDelayHandleError) {
					mHandler.removeMessages(MSG_ERROR);
        			mDelayHandleError = false;
        		}
	    		if (mTimeIntervalCnt > 1) {		// 需要多次定时回调才处理一次数据
					// Copies the frame, because mDataBuffer is overwritten by the next read.
					byte[] array = new byte[bufferReadResult];
					System.arraycopy(mDataBuffer, 0, array, 0, bufferReadResult);
					mRecordDataQueue.add(array);
					
					// When the count is reached, all queued frames are joined in order into
					// mRealDataBuffer and delivered together. Draining here keeps the queue below
					// its capacity, so add does not throw.
					if (mRecordDataQueue.size() >= mTimeIntervalCnt) {	// 达到指定的回调次数,将所有录音数据存储队列里的数据一次性回调
						int stratPos = 0;
						while (!mRecordDataQueue.isEmpty()) {
							array = mRecordDataQueue.poll();
							if (array != null) {
								System.arraycopy(array, 0, mRealDataBuffer, stratPos, array.length);
								stratPos += array.length;
							}
						}
						if (mRecordListener != null) {
							mRecordListener.hasRecordData(mRealDataBuffer, stratPos);	// 原始录音数据回调
						}
					}
				} else {// 仅需要每次定时间回调处理一次数据
					if (mRecordListener != null) {
						mRecordListener.hasRecordData(mDataBuffer, bufferReadResult);	// 原始录音数据回调
					}
				}
			}
		} else {
			// While no real data has ever arrived, failed reads count as silence too, and reaching
			// 5000 ms reports this second error code.
			if (!mHasRealData) {	// 回调一直没有数据情况下，认为没有录音权限
				if (Logging.isDebugLogging()) {
					Logging.d(TAG, "readRecordData mHasRealData = " + mHasRealData);
				}
				mSilentTime += DEFAULT_TIMER_INTERVAL;
            	if (mSilentTime >= TIME_OUT_SILENT ) {
					if (mRecordListener != null) {
						mRecordListener.onError(801017);
					}
				}
			}
		}
    }
    
    
    /**
     * 当在另一个线程中读取录音数据时，调用该方法
     * 获取录音的原始数据
     * @return
     */
    public byte[] getRecordData() {
		byte[] result = null;
        synchronized(SYN_LOCK) {
			// In unbatched mode this reads one frame from the recorder on the calling thread and
			// returns a copy of it.
			if (mRecordDataQueue == null) {
				if (mRecorder == null || mDestroyed) {
					return result;
				}
				int bufferReadResult = mRecorder.read(mDataBuffer, 0, mDataBuffer.length);
				if (bufferReadResult > 0) {
					result = new byte[bufferReadResult];
					System.arraycopy(mDataBuffer, 0, result, 0, bufferReadResult);
				}
	        } else {
				int recordQueueSize = mRecordDataQueue.size();
				if (recordQueueSize > 0) {
					int totalSize = 0;
					byte[] tempBuff = null;
					// Sums the queued sizes first so the result can be allocated once.
					for (byte[] queued : mRecordDataQueue) {
						totalSize += queued.length;
					}
					result = new byte[totalSize];
					
					int stratPos = 0;
					while (!mRecordDataQueue.isEmpty()) {
						tempBuff = mRecordDataQueue.poll();
						// A chunk that would not fit in the result is polled and dropped instead
						// of being copied.
						if (tempBuff != null && stratPos + tempBuff.length <= result.length) {
							System.arraycopy(tempBuff, 0, result, stratPos, tempBuff.length);
							stratPos += tempBuff.length;
						}
					}
				}
			}
        }
		
		// Null when destroyed, when nothing was read, or when the queue was empty.
		return result;
	}
    
    /**
     * 设置录音监听
     * @param listener 录音监听
     */
    public void setRecordListener(PcmRecordListener listener) {
    	mRecordListener = listener;
    }
    
    /**
     * 开启录音
     * 
     */
    public boolean startRecording() {
    	if (Logging.isDebugLogging()) {
			Logging.d(TAG, "startRecording");
		}
    	
        boolean result = true;
        // Fails if create has not built an initialized recorder, or if recording is already in
        // progress.
        if (mRecorder == null || mRecorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
        	MscLog.appendLog("startRecordingStateError STATE_UNINITIALIZED");
        	result = false;
        } else if (mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
        	MscLog.appendLog("startRecordingStateError RECORDSTATE_RECORDING");
        	result = false;
        } else {
            // Drops any pending release, error or read-thread message left from an earlier session
            // before starting again.
            mHandler.removeCallbacksAndMessages(null);
            startRecordingReally();
            mStartRecordingTime = System.currentTimeMillis();
        }
        return result;
    }
    
    
    /**
     * 真正执行开启录音的动作
     */
    private void startRecordingReally(){
    	// Resetting to 0 turns off the gap check until the second read of the new session.
    	mLastReadDataTime = 0;
    	mTotalDataCount = 0;
    	mRecordLogCnt = 0;
		mHasRealData = false;
    	if (Logging.isDebugLogging()) {
			Logging.d(TAG, "AudioPlayer create and release");
		}
        
        if(mRecordListener != null){
        	mRecordListener.startReadData();
        }
        
        if (Logging.isDebugLogging()) {
			Logging.d(TAG, "startRecording really");
		}
        
        // If starting fails, the error is logged and execution continues.
        try {
        	mRecorder.startRecording();	// 启动录音
		} catch (Exception e) {
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "startRecording Exception" , e);
			}
			MscLog.appendLog("startRecordingStateError Exception");
		}
        	
    	if (Logging.isDebugLogging()) {
			Logging.d(TAG, "startRecording readRecordData");
		}
    	
        // mDestroyed is cleared before the first read, because readRecordData returns early while
        // it is set.
        synchronized(SYN_LOCK) {
			mDestroyed = false;
			readRecordData();		
			startReadTimer();	
        }
        
        if (Logging.isDebugLogging()) {
			Logging.d(TAG, "startRecording success");
		}
    }

    /**
     *     延时发送启动读取线程的消息
     */
    private void startReadTimer() {
    	// Posts MSG_READ_THREAD 80 ms later, and the next successful readRecordData removes it.
    	mReadThreadRunning = false;
		mHandler.sendEmptyMessageDelayed(MSG_READ_THREAD, DOUBLE_DEFAULT_TIMER_INTERVAL);
		mDaleyHandleRead = true;
	}
    
    public final void startReadThread() {
    	synchronized (SYN_LOCK) {
    		// The check and set are done under the lock, so the task is submitted once until
    		// mReadThreadRunning is cleared again.
    		if (!mReadThreadRunning) {
    			mReadThreadRunning = true;
    			AsyncExecutor.execute(mRecorderTask);
    		}
		}
    }

    /**
     *     停止录音    
     */
    @Deprecated
    private void stopRecording() {
        if (mRecorder != null) {
        	int recordingState = mRecorder.getRecordingState();
        	if (recordingState == AudioRecord.RECORDSTATE_RECORDING) {
        		mRecorder.stop();
        	}
        }
    }

    /**
     * 释放录音资源
     */
    public void release() {
    	synchronized(SYN_LOCK) {
    		mDestroyed = true;
    		long currentSystemTime = System.currentTimeMillis();
    		
            // Example: started at 1000 and released at 1200, the gap is 200 < 500, so MSG_RELEASE
            // is posted 300 ms later. Reads stop at once because mDestroyed is already set.
            if ((currentSystemTime - mStartRecordingTime) < DELAY_HANDLER_RELEASE) {
            	mHandler.removeCallbacksAndMessages(null);
            	mHandler.sendEmptyMessageDelayed(MSG_RELEASE, DELAY_HANDLER_RELEASE - (currentSystemTime - mStartRecordingTime));
            } else {
            	mHandler.removeCallbacksAndMessages(null);
            	releaseReally();
            }
		}
    }
    
    public void releaseReally(){
    	synchronized(SYN_LOCK) {
    		if (mRecorder != null) {
    			if (Logging.isDebugLogging()) {
    				Logging.d(TAG, "release");
    			}
			
            mDestroyed = true;
            mHandler.removeCallbacksAndMessages(null);
            if (mRecorder != null) {
            	mRecorder.release();
            	// Nulling the field lets readRecordData and getRecordData return early, and lets
            	// create build a new recorder.
            	mRecorder = null;
            }
    		}
    	}
    }
    
}
