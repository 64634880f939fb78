package app;

import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.InstallResult;

/**
 * Installs the bundle found by key and value off the main thread and reports the result on the
 * main looper.
 */
class BundleInstallByKeyTask implements Runnable {
	final BundleController controller;
	final int key;
	final String value;
	final BundleInstallCallback callback;

	BundleInstallByKeyTask(BundleController controller, int key, String value, BundleInstallCallback callback) {
		this.controller = controller;
		this.key = key;
		this.value = value;
		this.callback = callback;
	}

	public void run() {
		InstallResult result;
		try {
			result = controller.installBundle(key, value);
		} catch (RuntimeException e) {
			// String.valueOf turns a null exception message into the text "null".
			result = InstallResult.create().identify(value).code(14).message(String.valueOf(e.getMessage()));
		}
		if (callback != null) {
			controller.mainHandler.post(new CallbackTask(callback, result));
		}
	}

	static final class CallbackTask implements Runnable {
		final BundleInstallCallback callback;
		final InstallResult result;

		CallbackTask(BundleInstallCallback callback, InstallResult result) {
			this.callback = callback;
			this.result = result;
		}

		public void run() {
			// Runs on the main looper, posted by the enclosing task's run.
			callback.onFinish(result);
		}
	}
}
