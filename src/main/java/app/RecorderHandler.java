/*
 * Turns posted message codes into calls on AudioDataManager, so recorder control, audio frames and
 * session results are handled one at a time in the order they were posted. Recording-end marks the
 * manager stopped and stops the session, and the record-timeout message is accepted without any
 * action.
 */
package app;

import android.os.Message;

import com.iflytek.sdk.thread.handler.AsyncHandler;

class RecorderHandler extends AsyncHandler {
	final static int MSG_START = 4;
	final static int MSG_STOP = 6;
	final static int MSG_RELEASE = 3;
	final static int MSG_RECORD_START = 2;
	final static int MSG_RECORD_END = 9;
	final static int MSG_RECORD_DATA = 5;
	
	final static int MSG_SESSION_SUCCESS = 7;
	final static int MSG_SESSION_FAIL = 8;
	
	final static int MSG_RECORD_TIMEOUT = 1;
	
	final AudioDataManager manager;
	
	RecorderHandler(AudioDataManager manager) {
		super("net_engine", 0);
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case MSG_RELEASE:
			manager.handleRecorderClose();
			break;
		case MSG_START:
			manager.handleRecorderAudioBegin();
			break;
		case MSG_STOP:
			// arg1 1 means an immediate close, and 0 means drain the remaining audio first.
			manager.handleRecorderEnd(msg.arg1 == 0 ? false : true);
			break;
		case MSG_RECORD_START:
			manager.handleRecorderStart();
			break;
		case MSG_RECORD_DATA:
			manager.handleRecorderData((byte[]) msg.obj, msg.arg1);
			break;
		case MSG_SESSION_SUCCESS:
			manager.handleSessionSuccess();
			break;
		case MSG_SESSION_FAIL:
			manager.handleSessionError();
			break;
		case MSG_RECORD_END:
			// Setting stopped makes hasRecordData and handleRecorderData drop any frames that
			// arrive afterwards.
			manager.stopped = true;
			if (manager.callback != null) {
				manager.sessionState = AudioDataManager.SESSION_STATE_ENDED;
				manager.callback.stop();
			}
			break;
		case MSG_RECORD_TIMEOUT:
			break;
		}
	}
}
