/*
 * Receives the assist-process service for a SettingsTabView, stores it on the owner, starts host
 * pre-resolution and passes the service to the skin tab if that tab exists. It then calls
 * checkReady, which builds the tabs once the main-process service is also present.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.net.httpdns.HttpDnsHelper;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * 辅助进程监听
 * 
 */
class AssistConnectionListener implements BundleServiceListener {
	final SettingsTabView owner;

	AssistConnectionListener(final SettingsTabView owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(final String field, final Object service, final int retryCount) {
		if (owner.isDestroyed()) {
			return;
		}
		owner.assistService = (AssistProcessService) service;

		// The helper is created only once, so a later reconnect reuses it.
		if (owner.httpDns == null) {
			owner.httpDns = new HttpDnsHelper(owner.context, owner.assistService);
		}
		owner.httpDns.preSolveHosts();
		
		if (owner.contentTab != null) {
			owner.contentTab.setAssistService(owner.assistService);
		}
		owner.checkReady();
	}

	@Override
	public void onServiceDisconnected(final String field, final int retryCount) {
	}
}
