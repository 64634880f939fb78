package app;

import java.util.Collection;
import java.util.List;

/**
 * Bundle lists by process name.
 */
public interface ProcessBundleTable<T> {

    /**
     * The list of the process, empty when it has none.
     */
    List<T> find(String processName);

    Collection<String> getProcessNames();

    /**
     * Clears the running mark of every bundle of every process.
     */
    void stopAll();
}
