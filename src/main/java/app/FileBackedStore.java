package app;

import java.io.File;
import java.io.IOException;

/**
 * A value kept in a file, with a lock file that serialises writers of all processes.
 */
public class FileBackedStore<T> {

    /**
     * How long a writer waits for the lock, and how often it retries, in milliseconds.
     */
    private static final int LOCK_WAIT = 3000;
    /**
     * With LOCK_WAIT this allows about 3000 / 50 = 60 attempts before giving up.
     */
    private static final int LOCK_INTERVAL = 50;

    private final File file;
    private final File lockFile;
    private final FileSerializer serializer;
    private final Merger<T> merger;

    public FileBackedStore(File file, File lockFile, FileSerializer serializer, Merger<T> merger) {
        this.file = file;
        this.lockFile = lockFile;
        this.serializer = serializer;
        this.merger = merger;
    }

    @SuppressWarnings("unchecked")
    public T load() {
        // Unchecked cast: the serializer has to return a T for this file.
        return (T) serializer.load(file);
    }

    public boolean save(T value) {
        return serializer.save(value, file);
    }

    public T merge(T target, T source) {
        // Only combines the two values; it neither reads nor writes the file.
        return merger.merge(target, source);
    }

    /**
     * @return the held lock, to be released with FileLocker.releaseLock()
     * @throws IOException when the lock can't be taken in time
     */
    public FileLocker lock() throws IOException {
        // A new locker on every call; the caller owns the returned one and has to release it.
        FileLocker locker = new FileLocker(lockFile);
        if (!locker.acquireLock(LOCK_WAIT, LOCK_INTERVAL, false)) {
            // Released on failure too, so nothing stays held when the IOException is thrown.
            locker.releaseLock();
            throw new IOException("can't lock " + lockFile);
        }
        return locker;
    }
}
