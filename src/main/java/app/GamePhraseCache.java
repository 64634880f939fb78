package app;

import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the preset game phrases the user deleted in the phrase manager during this run.
 */
public class GamePhraseCache {
    /**
     * Held in memory only, so a new process starts empty; a plain HashSet with no synchronization.
     */
    public static Set<Long> deletedPresetIds = new HashSet<Long>();
}
