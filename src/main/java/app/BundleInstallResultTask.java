/*
 * Delivers an install result to the callback held by the originating task; it is posted to the
 * main looper.
 */
package app;

import com.iflytek.figi.InstallResult;

class BundleInstallResultTask implements Runnable {
	final BundleInstallCallbackTask task;
	final InstallResult result;
	
	BundleInstallResultTask(BundleInstallCallbackTask task, InstallResult result) {
		this.task = task;
		this.result = result;
	}
	
	public void run() {
		task.callback.onFinish(result);
	}
}
