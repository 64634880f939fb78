/*
 * Dispatches messages on the looper it was given to DownloadTaskManager methods. Progress, cancel,
 * resume, delete, queue clear and listener changes therefore run one at a time on that thread.
 * arg1, arg2 and obj carry each call's arguments, and obj is cast to the type each case expects.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.interfaces.OnDownloadTaskListener;

class DownloadMessageHandler extends Handler{
	final DownloadTaskManager manager;
	
	DownloadMessageHandler(DownloadTaskManager manager , Looper looper){
		super(looper);
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			manager.handleDownloadProgress(msg.arg1, msg.arg2, msg.obj);
			break;
		case 1:
			manager.handleCancelTask(msg.arg1, (DownloadObserverInfo)msg.obj);
			break;
		case 2:
			manager.handleResumeTask(msg.arg1 , (String)msg.obj);
			break;
		case 4:
			manager.deleteInner((String)msg.obj, msg.arg1);
			break;
		case 5:
			manager.handleQueueClear((DownloadObserverInfo)msg.obj);
			break;
		case 6:
			manager.setTaskListener(msg.arg1, (OnDownloadTaskListener)msg.obj);
			break;
		case 7:
			manager.clearTaskListener((OnDownloadTaskListener)msg.obj);
			break;
		case 8:
			// The field is cleared after release, so a repeated message 8 does nothing.
			if(manager.aitalkManager != null){
				manager.aitalkManager.release();
				manager.aitalkManager = null;
			}
			break;
		default:
			break;
		}
	}
	
}
