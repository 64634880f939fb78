package app;

/**
 * A write to a bundle info store made under the store's file lock: read the value, change it,
 * commit it, and always end the transaction to release the lock.
 */
public interface BundleInfoTransaction<T> {

    T getValue();

    void commit(T value);

    /**
     * Call in a finally block, whether or not commit ran, so the lock is released.
     */
    void end();
}
