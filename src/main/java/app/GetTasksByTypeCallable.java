/*
 * Callable that returns the manager's observer infos of the stored type; it calls
 * initObserverInfos first, and the raw Callable exposes the list as Object.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class GetTasksByTypeCallable implements Callable{

	final int type;
	final DownloadTaskManager manager;
	GetTasksByTypeCallable(DownloadTaskManager manager ,int type)
	{
		this.manager = manager;
		this.type = type;
	}
	@Override
	public Object call() {
		return getTasksByType();
	}

	public ArrayList<DownloadObserverInfo> getTasksByType() {
		manager.initObserverInfos();
		return manager.getObserverInfosByType(type);
	}
}
