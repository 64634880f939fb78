/*
 * Runnable that calls the owner's processInit with the plugin cache taken from its host when the
 * task runs.
 */
package app;

/**
 * 插件初始化任务
 */
class PluginInitTask implements Runnable {

    final PluginWrapper owner;

    PluginInitTask(PluginWrapper wrapper) {
        owner = wrapper;
    }

    @Override
    public void run() {
        owner.processInit(owner.host.getPluginCache());
    }

}
