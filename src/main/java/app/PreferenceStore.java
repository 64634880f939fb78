package app;

import java.util.Map;

/**
 * Preferences split into named groups (each a ConfigEntry, one SharedPreferences file). Reads take
 * the group name then the key; writes are kept until apply() or commit().
 */
public interface PreferenceStore {

    /**
     * apply() writes in the background and commit() waits for the disk; both end the pending
     * writes.
     */
    void apply();

    void clearGroup(String group);

    void commit();

    /**
     * A missing key reads as null. An unknown group, or a value of another type, throws
     * PreferenceException.
     */
    Boolean getBoolean(String group, String key) throws PreferenceException;

    Float getFloat(String group, String key) throws PreferenceException;

    Integer getInteger(String group, String key) throws PreferenceException;

    Long getLong(String group, String key) throws PreferenceException;

    String getString(String group, String key) throws PreferenceException;

    Object getValue(String group, String key) throws PreferenceException;

    /**
     * Never throws: an unknown group gives false.
     */
    Boolean hasKey(String group, String key);

    void putAll(String group, Map<String, ?> values);

    void putBoolean(String group, String key, boolean value);

    void putFloat(String group, String key, float value);

    void putInteger(String group, String key, int value);

    void putLong(String group, String key, long value);

    void putString(String group, String key, String value);

    /**
     * A null value removes the key.
     */
    void putValue(String group, String key, Object value);

    void registerListener(OnChangeListener listener);

    void remove(String group, String key);
}
