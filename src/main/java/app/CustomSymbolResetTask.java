/*
 * Background reset: deletes the symbol file, then posts message 2 so the in-memory data is cleared
 * on the main looper.
 */
package app;

class CustomSymbolResetTask implements Runnable {
    final CustomSymbolManager manager;

    CustomSymbolResetTask(CustomSymbolManager manager) {
        this.manager = manager;
    }

    public void run() {
        manager.deleteSymbolFile();
        manager.handler.obtainMessage(2).sendToTarget();
    }
}
