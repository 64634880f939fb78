/*
 * Background write task; path holds the JSON text that saveToFile writes, not a file path.
 */
package app;

class CustomSymbolSaveTask implements Runnable{
    final CustomSymbolManager manager;
    final String path;

    CustomSymbolSaveTask(CustomSymbolManager customSymbolManager, String path) {
        this.manager = customSymbolManager;
        this.path = path;
    }

    public void run() {
        this.manager.saveToFile(this.path);
    }
}
