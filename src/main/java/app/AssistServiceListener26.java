/*
 * Receives the assist-process binding. On connect, unless the view is destroyed, it stores the
 * service and calls onServicesConnected. On disconnect it calls onServiceLost, which resets the
 * contact sync state.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener26 implements BundleServiceListener {
	final PersonalizationSpeechView owner;

	AssistServiceListener26(PersonalizationSpeechView view) {
		this.owner = view;
	}

	@Override
	public void onServiceConnected(String name, Object service, int id) {
		if (!owner.isDestroyed()) {
			owner.assistProcess = (AssistProcessService) service;
			owner.onServicesConnected();
		}
	}

	@Override
	public void onServiceDisconnected(String name, int id) {
		owner.onServiceLost();
	}
}
