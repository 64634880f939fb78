/*
 * Runnable, queued by PluginInitListener2 on AsyncExecutor, that has the custom phrase manager add
 * all its data to the engine.
 */
package app;

/**
 * 常用语加载数据
 */
class PhraseDataLoadTask implements Runnable {
    final PluginInitListener2 listener;

    PhraseDataLoadTask(PluginInitListener2 pluginlistener2) {
        listener = pluginlistener2;
    }

    @Override
    public void run() {
        listener.manager.customPhraseManager.addAllDataToEngin();
    }
}
