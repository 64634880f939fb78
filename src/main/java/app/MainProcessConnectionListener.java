/*
 * Stores the main-process service on SettingsTabView when it binds and passes it to the skin tab
 * if that tab already exists. It then calls checkReady, which builds the tabs once the assist
 * service has also arrived. Disconnects are ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

/**
 * MainProcess服务监听
 *
 */
class MainProcessConnectionListener implements BundleServiceListener
{
	final SettingsTabView owner;

	MainProcessConnectionListener(final SettingsTabView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(final String field, final Object service, final int retryCount)
	{
		if (owner.isDestroyed())
		{
			return;
		}
		owner.mainService = (IMainProcess) service;
		if (null != owner.contentTab)
		{
			owner.contentTab.setMainProcess(owner.mainService);
		}
		owner.checkReady();
	}

	@Override
	public void onServiceDisconnected(final String field, final int retryCount)
	{
	}
}
