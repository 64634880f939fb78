/*
 * Delivers the connected AssistProcessService to SkinSubscribeView and triggers bindIfReady,
 * unless the view reports itself destroyed. A disconnect leaves the stored service in place.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class SubscribeServiceListener implements BundleServiceListener {
	final SkinSubscribeView owner;

	SubscribeServiceListener(SkinSubscribeView skinSubscribeView) {
		this.owner = skinSubscribeView;
	}

	@Override
	public void onServiceConnected(String name, Object service, int version) {
		if (!owner.isDestroyed()) {
			owner.assistService = (AssistProcessService) service;
			owner.bindIfReady();
		}
	}

	@Override
	public void onServiceDisconnected(String name, int version) {
		return;
	}
}
