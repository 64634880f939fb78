/*
 * Loads a BundleProcessKiller's saved PIDs on the install dispatcher.
 */
package app;

class BundleKillerLoadTask implements Runnable {
	final BundleProcessKiller killer;
	
	BundleKillerLoadTask(BundleProcessKiller killer) {
		this.killer = killer;
	}
	
	public void run() {
		killer.loadPids();
	}
}
