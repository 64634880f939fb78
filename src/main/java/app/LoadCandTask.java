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
            boolean isSupport = manager.pluginChecker.isSupportCustomCand();
            CustomCandList list = manager.getMemCustomCandData();
            // Rebuilds when the support flag changed since the last build or no list exists;
            // otherwise reuses the current list.
            if (isSupport != manager.supportCustom || list == null) {
                list = manager.loadCustomCandData(isSupport, false);

                manager.adjustItems(list);
            }

            // Passes false for main thread, so delivery goes through the handler and the list
            // becomes current.
            manager.dispatchCustomCandData(list, true, listener, false);
    }
}
