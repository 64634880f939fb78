/*
 * Forwards the relearn position and continue flag to a SmartDecodeCallback and ignores writes when
 * it is null. In that case getPosition returns 1, the first row runRelearn reads.
 */
package app;

import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;

public class ReLearnCallbackWrapper {
	private SmartDecodeCallback callback;
	
	public ReLearnCallbackWrapper(SmartDecodeCallback cb) {
		callback = cb;
	}
	
	public void setPosition(long position){
		if(callback != null){
			callback.setHcrReLearnPos(position);
		}		
	}
	
	public long getPosition(){
		long position = 1;
		if(callback != null){
			position = callback.getHcrReLearnPos();
		}	
		return position;
	}

	public void setNeedContinue(boolean b) {
		// Like the other methods, this skips the write without a callback.
		if(callback != null){
			callback.setHcrReLearnNeedContinue(b);
		}
	}
}
