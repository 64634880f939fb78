/*
 * Reloads the given info holder and then has the notifier alert its listeners. Posted when a
 * bundle-enabled broadcast arrives.
 */
package app;

class InstallTask2 implements Runnable {
	final BundleEventNotifier notifier;
	final BundleInfoHolder bundleInfoHolder;

	InstallTask2(BundleEventNotifier notifier, BundleInfoHolder bundleInfoHolder){
		this.notifier = notifier;
		this.bundleInfoHolder = bundleInfoHolder;
	}

	@Override
	public void run() {
		bundleInfoHolder.reload();
		notifier.notifyListeners();
	}
}
