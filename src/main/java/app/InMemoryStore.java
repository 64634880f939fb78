package app;

import java.io.IOException;

/**
 * Keeps the value of a FileBackedStore in memory. Reads use the memory copy; a transaction takes
 * the file lock, re-reads the file so it starts from what other processes wrote, and writes the
 * committed value to the file and to memory.
 */
public class InMemoryStore<T> implements BundleInfoHolder<T> {

    private final FileBackedStore<T> store;
    private T value;

    public InMemoryStore(FileBackedStore<T> store) {
        this.store = store;
    }

    @Override
    public synchronized T getValue() {
        // Loads lazily. If the merged value stays null, every call reads the file again.
        if (value == null) {
            reload();
        }
        return value;
    }

    @Override
    public synchronized void reload() {
        // The loaded content goes through store.merge together with the current copy, which is
        // null on the first load.
        value = store.merge(value, store.load());
    }

    @Override
    public BundleInfoTransaction<T> beginTransaction() {
        FileLocker locker;
        try {
            // The lock is taken before the re-read, so the value read is the one the commit
            // replaces while the lock holds. A failure to lock is rethrown unchecked.
            locker = store.lock();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        synchronized (this) {
            reload();
        }
        return new Transaction(locker);
    }

    private class Transaction implements BundleInfoTransaction<T> {
        private FileLocker locker;

        Transaction(FileLocker locker) {
            this.locker = locker;
        }

        @Override
        public T getValue() {
            return InMemoryStore.this.getValue();
        }

        @Override
        public void commit(T newValue) {
            // Memory follows only a successful save. After a failed save the memory copy stays as
            // it was, and the caller is not told.
            if (store.save(newValue)) {
                synchronized (InMemoryStore.this) {
                    value = newValue;
                }
            }
        }

        @Override
        public void end() {
            // end may be called more than once; only the first call releases the lock.
            if (locker != null) {
                locker.releaseLock();
                locker = null;
            }
        }
    }
}
