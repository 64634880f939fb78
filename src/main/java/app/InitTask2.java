/*
 * Loads the store's lock map and the local chat backgrounds, sets initialized, sends message 1 to
 * the manager's handler, then checks for updates.
 */
package app;

class InitTask2 implements Runnable {
    final ChatBgManager2 manager;

    InitTask2(ChatBgManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.store.loadLockMap();
        manager.loadLocalChatBgs();
        manager.initialized = true;
        manager.handler.sendEmptyMessage(1);
        manager.checkUpdate();
    }
}
