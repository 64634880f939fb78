/*
 * Installs the Aitalk library from the host's filePath and clears that path. Flag 8212 is cleared
 * before the install and set only on success, then the handler gets message 7 on success or 2 on
 * failure.
 */
package app;

class AitalkInstallTask implements Runnable {
	final OfflineSpeechPlugin host;

	AitalkInstallTask(OfflineSpeechPlugin plugin) {
		this.host = plugin;
	}

	@Override
	public void run() {
		host.mainProcess.setBoolean(8212, false);
		int installResult = host.mainProcess.installAitalkSo(host.filePath);
		host.filePath = null;
		if (installResult == 0) {
			host.mainProcess.setBoolean(8212, true);
			host.handler.sendEmptyMessage(7);
		} else {
			host.handler.sendEmptyMessage(2);
		}
	}
}
