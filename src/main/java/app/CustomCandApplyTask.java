/*
 * Loads a candidate list's drawables through the manager, with its context and theme, and then
 * posts that same list to the manager's handler as message 15.
 */
package app;


class CustomCandApplyTask implements Runnable {
    final CustomCandManager manager;
    final CustomCandList data;
    final boolean refresh;

    CustomCandApplyTask(CustomCandManager manager, CustomCandList data, boolean refresh) {
        this.manager = manager;
        this.data = data;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        data.loadDrawables(manager.context, manager, refresh, manager.theme);
        manager.handler.obtainMessage(15, data).sendToTarget();
    }
}
