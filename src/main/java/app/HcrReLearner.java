/*
 * Replays stored handwriting samples into LocalHcrInput's adaptive dictionary on its own
 * HandlerThread. schedule posts message 1, and ReLearnHandler calls runRelearn on that thread.
 * Progress and an unfinished flag go through ReLearnCallbackWrapper so a later run can resume.
 * Other threads pause, resume or cancel a run through flags guarded by lock, which the worker
 * checks before each sample. The static relearnState is shared by all instances and is 1 only
 * during a run.
 */
package app;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;

import java.util.ArrayList;

public class HcrReLearner {
	private static int relearnState = 0;

	private Object lock = new Object();
	private boolean paused;
	private boolean cancelled;
	private HandlerThread thread = new HandlerThread("hcrReLearn", 0);
	private ReLearnHandler handler;
	private HcrPointManager pointManager;
	/**学习引擎对象*/ 
	private LocalHcrInput engine;
	/**重学习位置回调*/ 
	private ReLearnCallbackWrapper callbackWrapper;

	public HcrReLearner(Context context, LocalHcrInput hengine, SmartDecodeCallback cab){
		thread.start();
		handler = new ReLearnHandler(thread, this);
		pointManager = new HcrPointManager(context);
		engine = hengine;
		callbackWrapper = new ReLearnCallbackWrapper(cab);
	}

	public void schedule(){
		// Removing a pending message first collapses repeated calls into one run 2000 ms after the
		// last call. Nothing is posted while a run is active.
		if(relearnState == 0){
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 2000);
		}
	}

	public void pauseLearning(){
		if(relearnState == 1)
			stopLearning();
	}
	
	public void resumeLearning(){
		if(relearnState == 1)
			resumeWork();
	}

	private void cancelLearning(){
		cancelled = true;
		// Wakes a paused worker so it can see cancelled and leave the loop.
		resumeWork();
	}

	/**
	 * Runs before each sample. If paused, it flushes and saves the dictionary and stores this row
	 * id as the position. It then blocks until resumeWork notifies, so the work done before the
	 * pause is kept.
	 */
	private void waitForResume(long startId){
		synchronized (lock) {
			if(paused) {
				try {
					if(Logging.isDebugLogging())
						Logging.d("hcrReLearn", "hcr relearn wait");
					engine.updateStmDict(false);
					engine.saveDict();
					callbackWrapper.setPosition(startId);
					lock.wait();
				} catch (InterruptedException e) {
					if(Logging.isDebugLogging())
						Logging.d("hcrReLearn", "checkSync InterruptedException", e);
				}
			}
		}	
	}
	
	private void stopLearning() {
		if(paused != true) {
			synchronized (lock) {
				if(Logging.isDebugLogging())
					Logging.d("hcrReLearn", "hcr relearn stoplearn");
				paused = true;
			}
		}		
	}

	private void resumeWork() {
		if(paused) {
			synchronized (lock) {
				if(Logging.isDebugLogging())
					Logging.d("hcrReLearn", "hcr relearn resume");
				paused = false;
				lock.notifyAll();
			}
		}
	}
	
    final void runRelearn(){
    	//reset
    	paused = false;
    	cancelled = false;
    	relearnState = 1;
    	//初始化数据
    	long startId = callbackWrapper.getPosition();
		// Example with stored position 0 and maxRowId 1200: start is 1, and the blocks ask for
		// [1,501], [501,1001] and [1001,1501]. The loop ends once the start passes 1200.
		startId = startId < 1 ? 1 : startId;
    	long maxRowId = pointManager.getMaxRowId();
		callbackWrapper.setNeedContinue(true);
    	/** 每次读取个数 */
    	int blockCount = 500;
    	long currentStart = startId;

		while (currentStart <= maxRowId && !cancelled) {
	    	long currentEnd = currentStart + blockCount;
	    	ArrayList<HcrPointInfo> pointInfoList= pointManager.getPointsInRange(currentStart, currentEnd);
			if(pointInfoList == null){
				currentStart = currentEnd;
				continue;
			}
	    	for(HcrPointInfo pointInfo: pointInfoList){
	    		if(cancelled){
	    			break;
				}
	    		if(pointInfo != null){
	    			waitForResume(pointInfo.getRowId());
					startId = pointInfo.getRowId();
	    			int ret = engine.learnChar(pointInfo.getXs(), pointInfo.getYs(), pointInfo.getLabel());
					if (Logging.isDebugLogging()) {
						Logging.d("hcrReLearn", "relearn rowid:" + pointInfo.getRowId() + "label:" + pointInfo.getLabel() + "ret:" + ret);
					}
	    		}
	    	}
			currentStart += blockCount;
		}
		engine.updateStmDict(false);
		engine.saveDict();

		// Passing maxRowId means every block was read, so the position becomes the row count and
		// the continue flag is cleared. After a cancel, the last learned row id is kept instead.
		// The store is cleared in both cases.
		if(currentStart > maxRowId) {
			callbackWrapper.setPosition(pointManager.getRowCount());
			callbackWrapper.setNeedContinue(false);
		}else {
			callbackWrapper.setPosition(startId);
		}

    	pointManager.clear();
    	relearnState = 0;
    }

	final void releaseThread() {
		if(thread != null){
			Looper looper = thread.getLooper();
			if(looper != null) {
				looper.quit();
			}
			thread = null;
		}
	}
    
    public void requestStop(){
    	handler.removeMessages(1);
    	cancelLearning();
    }
 }
