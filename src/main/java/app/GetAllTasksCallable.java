/*
 * Callable that fetches the full task list for another thread; it calls initObserverInfos before
 * reading the manager's list.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class GetAllTasksCallable implements Callable{

	final DownloadTaskManager manager;
	GetAllTasksCallable(DownloadTaskManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public Object call() {
		return getAllTasks();
	}

	public ArrayList<DownloadObserverInfo> getAllTasks() {
		manager.initObserverInfos();
		return manager.getAllObserverInfoList();
	}
}
