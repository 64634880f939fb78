package app;

import java.io.File;

/**
 * Reads and writes one kind of value as a file.
 */
public interface FileSerializer {

    /**
     * FileBackedStore.save returns this result unchanged.
     */
    boolean save(Object obj, File file);

    /**
     * FileBackedStore casts the result to its own type, so it has to match what save wrote.
     */
    Object load(File file);
}
