package app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PreferenceStore over SharedPreferences: each ConfigEntry names a group and the file (spName,
 * mode) that holds it. Writes go to one editor per group until apply() or commit().
 */
class PreferenceStoreImpl implements PreferenceStore {

    private final Context context;
    private final Map<String, ConfigEntry> groups = new HashMap<>();
    private final Map<String, SharedPreferences.Editor> editors = new HashMap<>();
    private final List<OnChangeListener> listeners = new ArrayList<>();

    PreferenceStoreImpl(Context context, List<ConfigEntry> entries) {
        this.context = context;
        for (ConfigEntry entry : entries) {
            // Group names are keys: a later entry with the same name replaces an earlier one.
            groups.put(entry.getName(), entry);
        }
    }

    private SharedPreferences prefs(String group) {
        ConfigEntry entry = groups.get(group);
        if (entry == null) {
            return null;
        }
        String spName = entry.getSpName();
        // The entries name the file as it lies on disk ("preferences.xml"); SharedPreferences adds ".xml" itself.
        if (spName.endsWith(".xml")) {
            spName = spName.substring(0, spName.length() - 4);
        }
        // Each call asks the Context again; the platform keeps one instance per file name, so no
        // new file is opened each time.
        return context.getSharedPreferences(spName, entry.getMode());
    }

    private SharedPreferences readable(String group) throws PreferenceException {
        SharedPreferences sp = prefs(group);
        if (sp == null) {
            throw new PreferenceException("no preference group named " + group);
        }
        return sp;
    }

    /**
     * synchronized so threads writing one group share one editor, and apply() and commit() never
     * see the map half changed.
     */
    private synchronized SharedPreferences.Editor editor(String group) {
        SharedPreferences.Editor editor = editors.get(group);
        if (editor == null) {
            SharedPreferences sp = prefs(group);
            if (sp == null) {
                // An unknown group gets no editor, so writes to it are dropped without error.
                return null;
            }
            editor = sp.edit();
            editors.put(group, editor);
        }
        return editor;
    }

    private <T> T typed(String group, String key, Class<T> type) throws PreferenceException {
        Object value = getValue(group, key);
        // null passes the check, since a missing key reads as null. An Integer read through
        // getLong throws, because there is no widening.
        if (value != null && !type.isInstance(value)) {
            throw new PreferenceException(group + "/" + key + " holds " + value.getClass().getName() + ", not " + type.getName());
        }
        return type.cast(value);
    }

    private void changed(String group, String key) {
        List<OnChangeListener> copy;
        synchronized (listeners) {
            // Listeners are copied under the lock and called outside it, so a listener that
            // registers another does not break the loop.
            copy = new ArrayList<>(listeners);
        }
        for (OnChangeListener listener : copy) {
            // Listeners hear of a change when it is staged, before apply() or commit() writes it.
            listener.onChange(group, key);
        }
    }

    @Override
    public synchronized void apply() {
        // Editors are dropped after writing, so the next put starts a fresh editor for its group.
        for (SharedPreferences.Editor editor : editors.values()) {
            editor.apply();
        }
        editors.clear();
    }

    @Override
    public synchronized void commit() {
        for (SharedPreferences.Editor editor : editors.values()) {
            // Each group is written in turn on the calling thread.
            editor.commit();
        }
        editors.clear();
    }

    @Override
    public void clearGroup(String group) {
        SharedPreferences.Editor editor = editor(group);
        if (editor != null) {
            editor.clear();
            // A null key tells listeners that the whole group changed.
            changed(group, null);
        }
    }

    @Override
    public Boolean getBoolean(String group, String key) throws PreferenceException {
        return typed(group, key, Boolean.class);
    }

    @Override
    public Float getFloat(String group, String key) throws PreferenceException {
        return typed(group, key, Float.class);
    }

    @Override
    public Integer getInteger(String group, String key) throws PreferenceException {
        return typed(group, key, Integer.class);
    }

    @Override
    public Long getLong(String group, String key) throws PreferenceException {
        return typed(group, key, Long.class);
    }

    @Override
    public String getString(String group, String key) throws PreferenceException {
        return typed(group, key, String.class);
    }

    @Override
    public Object getValue(String group, String key) throws PreferenceException {
        // Only written data is seen: puts still held in an editor stay hidden until apply() or
        // commit().
        return readable(group).getAll().get(key);
    }

    @Override
    public Boolean hasKey(String group, String key) {
        SharedPreferences sp = prefs(group);
        // Like the reads, this sees only written values.
        return sp != null && sp.contains(key);
    }

    @Override
    public void putAll(String group, Map<String, ?> values) {
        // A null map writes nothing; null values inside it remove their keys.
        if (values == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            putValue(group, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void putBoolean(String group, String key, boolean value) {
        putValue(group, key, value);
    }

    @Override
    public void putFloat(String group, String key, float value) {
        putValue(group, key, value);
    }

    @Override
    public void putInteger(String group, String key, int value) {
        putValue(group, key, value);
    }

    @Override
    public void putLong(String group, String key, long value) {
        putValue(group, key, value);
    }

    @Override
    public void putString(String group, String key, String value) {
        putValue(group, key, value);
    }

    @Override
    public void putValue(String group, String key, Object value) {
        SharedPreferences.Editor editor = editor(group);
        if (editor == null) {
            return;
        }
        // null removes the key instead of storing it.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString() and reads back as a String; for example,
            // a Double 1.5 reads as "1.5".
            editor.putString(key, value.toString());
        }
        changed(group, key);
    }

    @Override
    public void registerListener(OnChangeListener listener) {
        synchronized (listeners) {
            // null and repeated listeners are ignored, and no listener is ever removed.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void remove(String group, String key) {
        SharedPreferences.Editor editor = editor(group);
        if (editor != null) {
            editor.remove(key);
            changed(group, key);
        }
    }
}
