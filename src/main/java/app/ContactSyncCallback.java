/*
 * Hooks ContactSyncManager calls for loading state, statistics and a sync-blocked check.
 */
package app;

import java.util.TreeMap;

public interface ContactSyncCallback {
    void setLoading(boolean isLoading);

    void flushStats();

    void uploadStats(TreeMap<String, String> item);

    boolean isSyncBlocked();

}
