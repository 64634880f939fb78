package app;

import com.iflytek.figi.BundleDegradeItem;
import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.InstallResult;

import java.util.List;

/**
 * Degrades bundles off the main thread and reports the result on the main looper.
 */
class BundleDegradeCallbackTask implements Runnable {
	final BundleController controller;
	final List<BundleDegradeItem> bundles;
	final BundleInstallCallback callback;

	BundleDegradeCallbackTask(BundleController controller, List<BundleDegradeItem> bundles, BundleInstallCallback callback) {
		this.controller = controller;
		this.bundles = bundles;
		this.callback = callback;
	}

	public void run() {
		// Runs on the calling thread; the callback is posted so it always runs on the main looper.
		InstallResult result = controller.degradeBundles(bundles);
		// With no callback the result is dropped.
		if (callback != null) {
			controller.mainHandler.post(new BundleInstallByKeyTask.CallbackTask(callback, result));
		}
	}
}
