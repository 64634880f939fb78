package app;

import java.util.List;

/**
 * Gives ConfigLoader the config groups it serves.
 */
public interface FlyconfigListProvider {

    /**
     * Each item names one preferences file and the mode it opens with.
     */
    List<FlyconfigItem> getConfigs();
}
