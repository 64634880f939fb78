/*
 * Receives the contact manager binding. On connect, unless the view is destroyed, it stores the
 * service and calls onServicesConnected, which also passes it to an existing sync helper. On
 * disconnect it calls onServiceLost.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;

class ContactManagerServiceListener2 implements BundleServiceListener {
	final PersonalizationSpeechView owner;

	ContactManagerServiceListener2(PersonalizationSpeechView view) {
		this.owner = view;
	}

	@Override
	public void onServiceConnected(String name, Object service, int id) {
		if (!owner.isDestroyed()) {
			owner.contactManager = (IRemoteContactManager) service;
			owner.onServicesConnected();
		}
	}

	@Override
	public void onServiceDisconnected(String name, int id) {
		owner.onServiceLost();
	}
}
