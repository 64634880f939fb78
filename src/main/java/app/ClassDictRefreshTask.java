/*
 * Runnable that makes its ClassDictDataManager reload local dictionaries each time it runs,
 * holding that manager strongly.
 */
package app;

class ClassDictRefreshTask implements Runnable {
    final ClassDictDataManager owner;

    ClassDictRefreshTask(ClassDictDataManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        this.owner.loadLocalDicts();
    }
}
