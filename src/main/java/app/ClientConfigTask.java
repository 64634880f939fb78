/*
 * Runnable that has its owning PluginWrapper refresh the client config when executed.
 */
package app;

/**
 * 客户端配置变化后刷新插件配置的任务
 */
class ClientConfigTask implements Runnable {

    final PluginWrapper owner;

    ClientConfigTask(PluginWrapper wrapper) {
        owner = wrapper;
    }

    @Override
    public void run() {
        owner.refreshClientConfig();
    }

}
