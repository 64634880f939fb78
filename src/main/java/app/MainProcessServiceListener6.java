/*
 * Receives the main-process binding. On connect, unless the view is destroyed, it stores the
 * service and calls onServicesConnected. On disconnect it calls onServiceLost, which resets the
 * pending sync state.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessServiceListener6 implements BundleServiceListener {
	final PersonalizationSpeechView owner;

	MainProcessServiceListener6(PersonalizationSpeechView view) {
		this.owner = view;
	}

	@Override
	public void onServiceConnected(String name, Object service, int id) {
		if (!owner.isDestroyed()) {
			owner.mainProcess = (IMainProcess) service;
			owner.onServicesConnected();
		}
	}

	@Override
	public void onServiceDisconnected(String name, int id) {
		owner.onServiceLost();
	}
}
