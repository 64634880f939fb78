/*
 * Installs the given bundles through the installer's bundle store, passing false as the second
 * argument; no result is reported back.
 */
package app;

import java.util.List;

class BundleInstallTask implements Runnable {
	final BundleInstaller installer;
	final List bundles;
	
	BundleInstallTask(BundleInstaller installer, List bundles) {
		this.installer = installer;
		this.bundles = bundles;
	}
	
	public void run() {
		installer.bundleStore.installBundles(bundles, false);
	}
}
