/*
 * Runs the controller's one-time bundle pre-launch on the install dispatcher.
 */
package app;

class BundleInitTask implements Runnable {
	final BundleController controller;

	BundleInitTask(BundleController controller) {
		this.controller = controller;
	}

	public void run() {
		controller.startLaunchBundles();
	}
}
