/*
 * Fetches the custom candidate list and delivers it to the listener through the manager,
 * rebuilding it first when custom support has changed or no list is loaded yet.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

class LoadCandTask implements Runnable {
    final CustomCandManager manager;
    final OnSimpleFinishListener listener;

    LoadCandTask(CustomCandManager manager, OnSimpleFinishListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
            boolean isSupport = manager.configChecker.isCustomCandSupported();
            CustomCandList list = manager.getCurrentCand();
            if (isSupport != manager.supportCustom || list == null) {
                list = manager.prepareCand(isSupport, false);

                // Plugins are checked only on a freshly prepared list; a reused list is delivered
                // unchanged.
                manager.checkPlugins(list);
            }

            manager.deliverCand(list, true, listener, false);
    }
}
