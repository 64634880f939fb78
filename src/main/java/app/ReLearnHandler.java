/*
 * Runs on the relearn thread's looper. Message 1 runs one full relearn and then quits that thread;
 * other message codes are ignored.
 */
package app;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

class ReLearnHandler extends Handler {

	private HcrReLearner relearner;
	
	ReLearnHandler(HandlerThread thread, HcrReLearner learner) {
		super(thread.getLooper());
		this.relearner = learner;
	}
	
	public void handleMessage(Message msg){
		switch(msg.what){
			case 1: {
				relearner.runRelearn();
				relearner.releaseThread();
				break;
			}	
		}
	}
}
