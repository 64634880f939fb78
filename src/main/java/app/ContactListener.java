package app;

import java.util.List;

/**
 * Receives the result of an asynchronous contact query, on the worker thread that ran it; the
 * list may be null when nothing was found.
 */
public interface ContactListener<T> {

    /**
     * Each shown task calls this exactly once per run, passing the query's list unchanged.
     */
    void onResult(List<T> result);
}
