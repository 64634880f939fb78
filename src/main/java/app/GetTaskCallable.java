/*
 * Callable that calls initObserverInfos first, then returns the manager's observer info for the
 * stored id, typed Object through the raw Callable.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.util.concurrent.Callable;

class GetTaskCallable implements Callable{
    final String id;
    final DownloadTaskManager manager;
    GetTaskCallable(DownloadTaskManager manager,String id){
    	this.manager = manager;
    	this.id = id;
    }
	@Override
	public Object call(){
		return getTask();
	}

	public DownloadObserverInfo getTask() {
		manager.initObserverInfos();
		return manager.getObserverInfo(id);
	}
}
