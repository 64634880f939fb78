/*
 * Runs a synchronous batch install on the dispatcher thread, then passes the result to the
 * callback on the main thread through the controller's handler.
 */
package app;

import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.InstallResult;

import java.util.List;

class BundleInstallCallbackTask implements Runnable {
	final BundleController controller;
	final List bundles;
	final BundleInstallCallback callback;
	
	BundleInstallCallbackTask(BundleController controller, List bundles, BundleInstallCallback callback) {
		this.controller = controller;
		this.bundles = bundles;
		this.callback = callback;
	}
	
	public void run() {
		final InstallResult result = controller.installBundles(bundles);
		// Without a callback the result is discarded and nothing is posted.
		if(callback!=null){
			controller.mainHandler.post(new BundleInstallResultTask(this, result));
		}
	}
}
