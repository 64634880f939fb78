/*
 * Runnable that enables the captured plugin id through the wrapper's plugin manager once it runs.
 */
package app;

class EnablePluginTask implements Runnable {
    final PluginWrapper host;
    final String pluginId;
    
    EnablePluginTask(PluginWrapper host, String pluginId) {
        this.host = host;
        this.pluginId = pluginId;
    }
    
    @Override
    public void run() {
        host.pluginManager.enable(pluginId);
    }
}
