package app;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ProcessBundleTable over a map of process name to bundle list.
 */
public class MapProcessBundleTable<T> implements ProcessBundleTable<T> {
    private final Map<String, List<T>> groups;

    public MapProcessBundleTable(Map<String, List<T>> groups) {
        // A null map becomes an empty one, so the other methods never meet null.
        this.groups = groups != null ? groups : new HashMap<String, List<T>>();
    }

    @Override
    public List<T> find(String processName) {
        List<T> list = groups.get(processName);
        // An unknown name gets a new empty list each time. Items added to it are not kept in the
        // table.
        return list != null ? list : new ArrayList<T>();
    }

    @Override
    public Collection<String> getProcessNames() {
        // A live view of the map's keys.
        return groups.keySet();
    }

    @Override
    public void stopAll() {
        for (List<T> list : groups.values()) {
            for (T item : list) {
                // Only BundleNode items are stopped; any other item is passed over.
                if (item instanceof BundleNode) {
                    ((BundleNode) item).setRunning(false);
                }
            }
        }
    }
}
