/*
 * Background job for one added package: it logs the install through the helper, then reports its
 * install success URLs, in that order.
 */
package app;

class PackageCheckTask implements Runnable{

	final PackageAddedReceiver receiver;
	final String packageName;
	final PendingInstall pending;
	PackageCheckTask(PackageAddedReceiver receiver,String name,PendingInstall pending)
	{
		this.receiver = receiver;
		this.packageName = name;
		this.pending = pending;
	}
	@Override
	public void run() {
		receiver.manager.logInstall(packageName, pending);
		receiver.manager.reportInstallSuccess(pending);
	}

}
