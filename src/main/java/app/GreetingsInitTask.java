/*
 * Runnable that fills the loader's lock cache by calling lockStore.loadLockMap on whatever thread
 * runs it.
 */
package app;

class GreetingsInitTask implements Runnable {
    final ClassifyDataLoader loader;

    GreetingsInitTask(ClassifyDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.lockStore.loadLockMap();
    }
}
