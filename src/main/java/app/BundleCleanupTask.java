/*
 * Background task that notifies listeners for the current process when the manager's bundle
 * configuration reports a change.
 */
package app;

class BundleCleanupTask implements Runnable {
	final BundleManagerImpl manager;
	
	BundleCleanupTask(BundleManagerImpl manager) {
		this.manager = manager;
	}
	
	public void run() {
		if (manager.bundleConfig.hasChanged()) {
			ListenerDispatcher.notifyChanged(manager.context, FrameConstants.processName);
		}
	}
}
