package app;

/**
 * Holds a value that is shared between processes through a file.
 */
public interface BundleInfoHolder<T> {

    /**
     * May be stale until reload reads the file again.
     */
    T getValue();

    /**
     * Reads the file again, taking the changes other processes made.
     */
    void reload();

    BundleInfoTransaction<T> beginTransaction();
}
