package app;

/**
 * Merges a value read from a file into the value held in memory.
 */
public interface Merger<T> {

    /**
     * @param target the value held so far, or null when there is none yet
     * @param source the value just read
     * @return the merged value
     */
    T merge(T target, T source);
}
