package app;

import com.iflytek.inputmethod.service.data.module.customcand.LocalCustomCandData;

/**
 * Loads resources for the data off the main thread, then posts message 15 so the data is handled
 * on the handler thread.
 */
class CustomCandApplyTask implements Runnable {
    final CustomCandManager manager;
    final LocalCustomCandData data;
    final boolean refresh;

    CustomCandApplyTask(CustomCandManager manager, LocalCustomCandData data, boolean refresh) {
        this.manager = manager;
        this.data = data;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        data.loadResources(manager.context, manager, refresh, manager.theme);
        manager.handler.obtainMessage(15, data).sendToTarget();
    }
}
