/*
 * Button click handler that forwards one row's plugin to the adapter's PluginActionListener.
 */
package app;

import android.view.View;

class PluginClickListener implements View.OnClickListener
{
    final PluginManagerAdapter adapter;
    final PluginListItem plugin;
    PluginClickListener(PluginManagerAdapter adapter, PluginListItem pluginListItem)
    {
        this.adapter = adapter;
        this.plugin = pluginListItem;
    }
    @Override
    public void onClick(View v)
    {
        if(adapter.listener != null)
        {
            // Reads listener and deleteMode at tap time, not bind time, so a mode change applies
            // even before the row is redrawn; a null listener drops the tap.
            adapter.listener.onPluginClick(plugin, adapter.deleteMode);
        }
    }
}
