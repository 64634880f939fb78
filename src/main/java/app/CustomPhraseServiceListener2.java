/*
 * Receives the custom-phrase service binding and publishes it into the manager's shared fields.
 * When a service arrives and an observer is set, the observer is handed a RemoteCustomPhrase
 * wrapper, and a RemoteException from it is swallowed. Disconnection leaves the fields as they
 * were.
 */
package app;

import android.os.RemoteException;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.service.data.impl.RemoteCustomPhrase;

class CustomPhraseServiceListener2 implements BundleServiceListener {
	final AccountBackupManager manager;

	CustomPhraseServiceListener2(AccountBackupManager _this) {
		manager = _this;
	}

	/**
	 * Stores the connected service and its data manager; the data manager is only
	 * fetched when the service is not null.
	 */
	public void onServiceConnected(String serviceName, Object service, int flag) {
		manager.customPhrase = (ICustomPhrase) service;
		manager.customPhraseDataManager = manager.customPhrase != null ? manager.customPhrase.getCustomPhraseDataManager() : null;
		// Both the service and an observer must be present, so a null service skips the
		// notification.
		if (manager.customPhrase != null && manager.customPhraseObserver != null) {
			try {
				manager.customPhraseObserver.onDataFinish(new RemoteCustomPhrase(manager.customPhrase));
			} catch (RemoteException e) {
			}
		}
	}

	public void onServiceDisconnected(String serviceName, int flag) {
	}
}
