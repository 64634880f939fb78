/*
 * Receives the assist-process service bound by AboutSettingView and stores it on the page unless
 * the page is already destroyed; disconnection leaves the last reference in place.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceConnection3 implements BundleServiceListener {
	final AboutSettingView owner;

	AssistServiceConnection3(AboutSettingView owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(String serviceName, Object service, int index) {
		if (this.owner.isDestroyed()) {
			return;
		}
        this.owner.assistService = (AssistProcessService) service;
	}

	@Override
	public void onServiceDisconnected(String serviceName, int index) {
		//DO NOTHING
	}
}
