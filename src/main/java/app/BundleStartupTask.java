/*
 * Delayed maintenance: checks bundles in every process, and in the main process also cleans
 * bundles and stops all running ones.
 */
package app;

class BundleStartupTask implements Runnable {
	final BundleManagerImpl manager;
	
	BundleStartupTask(BundleManagerImpl manager) {
		this.manager = manager;
	}
	
	public void run() {
		manager.bundleStore.checkBundles();
		if(manager.mainProcess){
			manager.bundleStore.cleanBundles();		
		}	
		if(manager.mainProcess){
			manager.stopAllBundles();
		}
	}
}
