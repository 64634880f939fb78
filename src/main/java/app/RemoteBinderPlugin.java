/*
 * Answers plugin queries by looking up plugin data through the activator's data service.
 */
package app;

import com.iflytek.inputmethod.depend.main.services.IBinderPlugin;
import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

public class RemoteBinderPlugin implements IBinderPlugin
{
    final BundleActivatorImpl activator;

    public RemoteBinderPlugin(BundleActivatorImpl service) {
        this.activator = service;
    }

	public boolean isGpPluginInstall(String pluginName) 
	{
		return false;
	}

	@Override
	public boolean isPluginEnable(String pluginName) 
	{
		// A plugin counts as enabled only when the wrapper exists, data for that name exists, and
		// its summary reports enabled; any missing link leaves the result false.
		boolean isPluginEnable = false;
	    IPluginWrapper info = BundleActivatorImpl.getDataService(activator).getPluginWrapper();
		if(info != null)
		{
			PluginData data = info.getPluginData(pluginName);
			if(data != null)
			{
			    isPluginEnable = data.getPluginSummary().isEnable();
			}
		}
		return isPluginEnable;
	}

	public boolean openPluginApp(String pluginName)
	{
		return true;
	}
}
