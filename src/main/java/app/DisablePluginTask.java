/*
 * Runnable that, when run, asks the wrapper's plugin manager to disable the plugin with the
 * captured id.
 */
package app;

class DisablePluginTask implements Runnable {
    final PluginWrapper host;
    final String pluginId;
    
    DisablePluginTask(PluginWrapper host, String pluginId) {
        this.host = host;
        this.pluginId = pluginId;
    }
    
    @Override
    public void run() {
        host.pluginManager.disable(pluginId);
    }
}
