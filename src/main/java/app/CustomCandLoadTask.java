/*
 * Loads custom candidate data in one of two modes, chosen by the constructor used. With a manager,
 * it runs in place: it rebuilds and adjusts the list when needed, then dispatches it to the
 * listener. With only skin data, it queues a CustomCandLoadRunnable at immediate priority and
 * returns.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

/**
 * 加载自定义候选资源。
 */
class CustomCandLoadTask implements Runnable {
    final SkinDataImpl skinData;
    final CustomCandManager manager;
    final CustomCandList memCustomCandData;
    final OnSimpleFinishListener listener;

    /**
     * In this form manager stays null, so run always takes the executor path.
     */
    CustomCandLoadTask(SkinDataImpl viewNavigator) {
        this.skinData = viewNavigator;
        this.manager = null;
        this.memCustomCandData = null;
        this.listener = null;
    }

    /**
     * The custom candidate manager's load: builds the list again unless the one in memory still
     * fits, then hands it on.
     */
    CustomCandLoadTask(CustomCandManager manager, CustomCandList memCustomCandData, OnSimpleFinishListener listener) {
        this.skinData = null;
        this.manager = manager;
        this.memCustomCandData = memCustomCandData;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (manager != null) {
            boolean isSupport = manager.pluginChecker.isSupportCustomCand();
            CustomCandList list = memCustomCandData;
            // The list is rebuilt when plugin support differs from the manager's stored
            // supportCustom flag, or when no list is held in memory. Otherwise the in-memory list
            // is dispatched unchanged.
            if (isSupport != manager.supportCustom || list == null) {
                list = manager.loadCustomCandData(isSupport, false);

                manager.adjustItems(list);
            }

            manager.dispatchCustomCandData(list, true, listener, false);
            return;
        }
        AsyncExecutor.execute(new CustomCandLoadRunnable(this), Priority.IMMEDIATE);
    }
}
