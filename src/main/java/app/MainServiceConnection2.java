/*
 * Receives the main-process service bound by AboutSettingView and stores it unless the page is
 * destroyed, then calls refreshState so an already resumed page reads participation at once;
 * disconnection is ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainServiceConnection2 implements BundleServiceListener {
	final AboutSettingView owner;

	MainServiceConnection2(AboutSettingView owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(String serviceName, Object service, int index) {
		if (this.owner.isDestroyed()) {
			return;
		}
        this.owner.mainProcess = (IMainProcess) service;
        this.owner.refreshState();
	}

	@Override
	public void onServiceDisconnected(String serviceName, int index) {
		//DO NOTHING
	}
}
