package app;

import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

/**
 * Runs on the serial "skin" executor: hands the in-memory custom candidate data to the listener,
 * reading it first (with the user's saved bar when custom candidates are supported) when none is
 * held yet.
 */
class CustomCandDataLoadTask implements Runnable {

    final CustomCandManager manager;

    final CustomCandList memData;

    final OnSimpleFinishListener<CustomCandList> listener;

    CustomCandDataLoadTask(CustomCandManager manager, CustomCandList memData,
                           OnSimpleFinishListener<CustomCandList> listener) {
        this.manager = manager;
        this.memData = memData;
        this.listener = listener;
    }

    @Override
    public void run() {
        CustomCandList data = memData;
        if (data == null) {
            // loadCustomCandData also queues the drawable load, which stores the data in memory.
            data = manager.loadCustomCandData(manager.pluginChecker.isSupportCustomCand(), false);
        }
        manager.dispatchCustomCandData(data, false, listener, false);
    }
}
