/*
 * Caches one plugin row's child views and its owning adapter, and is stored in the row view's tag
 * so recycled rows skip view lookups.
 */
package app;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
    final PluginManagerAdapter adapter;
    TextView title;
    TextView summary;
    TextView version;
    ImageView icon;
    ImageView badge;
    Button actionButton;
    ImageView divider;
    /**
     * Overwritten on every bind with the plugin the row now shows.
     */
    String pluginId;
    ViewHolder(PluginManagerAdapter adapter)
    {
        this.adapter = adapter;
    }
}
