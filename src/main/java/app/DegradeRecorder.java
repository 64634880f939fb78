package app;

import java.util.List;

/**
 * Records which bundles were changed by an install or degrade (whether a change waits to take
 * effect).
 */
public interface DegradeRecorder {

    void record(String packageName, boolean changed);

    /**
     * Records the same changed flag for every name in the list.
     */
    void record(List<String> packageNames, boolean changed);
}
