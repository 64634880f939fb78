package app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The preference files of the app (name, file, mode), registered once at start by FlyApp.
 */
public final class ConfigRegistry {
    private static volatile List<ConfigEntry> entries = Collections.emptyList();

    private ConfigRegistry() {
    }

    /**
     * Replaces the whole list with a read-only copy, so later changes to the caller's list are not
     * seen; a null list throws.
     */
    public static void register(List<ConfigEntry> configEntries) {
        entries = Collections.unmodifiableList(new ArrayList<>(configEntries));
    }

    public static List<ConfigEntry> getEntries() {
        return entries;
    }

    /**
     * Returns the first entry with that name, or null when none matches.
     */
    public static ConfigEntry find(String name) {
        for (ConfigEntry entry : entries) {
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        return null;
    }
}
