package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;
import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;
import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Config store of the app. Each config group ("setting", "runconfig", "url_blc", "assist_setting",
 * ...) is one SharedPreferences file, named by the group list FlyApp hands over in load. A key that
 * was never written reads as the default imported at load (RunConfigInitDefault,
 * SettingInitDefault, UrlAddressInitDefault), else as the default the caller passes.
 */
public class ConfigLoader {

    private static Context sContext;
    private static ProcessMapProvider sProcessMap;
    private static DegradeServiceProvider sDegradeServices;
    private static FlyconfigLogSink sLogSink;

    /** group name -> SharedPreferences file name */
    private static final Map<String, String> sSpNames = new HashMap<String, String>();
    /** group name -> file mode */
    private static final Map<String, Integer> sModes = new HashMap<String, Integer>();
    /** group name -> imported default values */
    private static final Map<String, Map<String, Object>> sDefaults = new HashMap<String, Map<String, Object>>();
    /** group name -> change dispatcher registered on that group's SharedPreferences */
    private static final Map<String, GroupDispatcher> sDispatchers = new HashMap<String, GroupDispatcher>();

    public static synchronized void load(Context context, FlyImeConfigImport configImport,
                                         ProcessMapProvider processMap, DegradeServiceProvider degradeServices,
                                         FlyconfigListProvider configList, FlyconfigLogSink logSink) {
        // Keeps the application context so this static field does not pin a shorter-lived context;
        // uses the given one when that call returns null.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sProcessMap = processMap;
        sDegradeServices = degradeServices;
        sLogSink = logSink;
        // A repeated call adds to the maps and never clears them; a later item with the same name
        // overwrites the earlier file name and mode.
        if (configList != null) {
            List<FlyconfigItem> items = configList.getConfigs();
            if (items != null) {
                for (FlyconfigItem item : items) {
                    sSpNames.put(item.getName(), item.getSpName());
                    sModes.put(item.getName(), item.getMode());
                }
            }
        }
        if (configImport != null) {
            // A failing import is only logged. Groups imported before the exception keep their
            // defaults; keys of the rest fall back to the caller's default.
            try {
                configImport.importDefault(new DefaultImporter());
            } catch (Exception e) {
                if (sLogSink != null) {
                    sLogSink.logException(e);
                }
            }
        }
        if (sLogSink != null) {
            sLogSink.log("config loaded, groups:" + sSpNames.keySet());
        }
    }

    /**
     * Returns null before load. Every setter then does nothing, and getters see only imported
     * defaults.
     */
    private static synchronized SharedPreferences prefs(String type) {
        if (sContext == null) {
            return null;
        }
        String name = sSpNames.get(type);
        // A group missing from the list uses its own name as the file name.
        if (name == null) {
            name = type;
        } else if (name.endsWith(".xml")) {
            name = name.substring(0, name.length() - 4);
        }
        Integer mode = sModes.get(type);
        return sContext.getSharedPreferences(name, mode == null ? Context.MODE_PRIVATE : mode);
    }

    private static synchronized Object getDefault(String type, String key) {
        Map<String, Object> defaults = sDefaults.get(type);
        return defaults == null ? null : defaults.get(key);
    }

    /**
     * A stored value wins even when its type differs from what the getter expects; the imported
     * default is used only when the key is absent.
     */
    private static Object read(String type, String key) {
        SharedPreferences sp = prefs(type);
        if (sp != null && sp.contains(key)) {
            return sp.getAll().get(key);
        }
        return getDefault(type, key);
    }

    public static boolean contains(String type, String key) {
        SharedPreferences sp = prefs(type);
        // Also true when only an imported default exists, though nothing was ever written.
        return (sp != null && sp.contains(key)) || getDefault(type, key) != null;
    }

    public static boolean containsKey(String type, String key) {
        return contains(type, key);
    }

    public static boolean getBoolean(String type, String key) {
        return getBoolean(type, key, false);
    }

    /**
     * A stored string other than "true" (any case) yields false, not def; a stored number yields
     * def.
     */
    public static boolean getBoolean(String type, String key, boolean def) {
        Object value = read(type, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return def;
    }

    public static int getInt(String type, String key) {
        return getInt(type, key, 0);
    }

    /**
     * Numbers are narrowed, so a stored long 4294967297 reads as 1 and 2.9f reads as 2. A string
     * like "2.5" does not parse and yields def.
     */
    public static int getInt(String type, String key, int def) {
        Object value = read(type, key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public static long getLong(String type, String key) {
        return getLong(type, key, 0L);
    }

    public static long getLong(String type, String key, long def) {
        Object value = read(type, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public static float getFloat(String type, String key) {
        return getFloat(type, key, 0f);
    }

    public static float getFloat(String type, String key, float def) {
        Object value = read(type, key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            try {
                return Float.parseFloat((String) value);
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public static String getString(String type, String key) {
        return getString(type, key, null);
    }

    public static String getString(String type, String key, String def) {
        Object value = read(type, key);
        if (value == null) {
            return def;
        }
        // Non-strings are turned into text, so a stored int 5 reads as "5".
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    /**
     * first: the value when it is stored as a map form (a string set), else null; second: the
     * value as a string.
     */
    public static Pair<Map, String> getStringPair(String type, String key, String def) {
        Object value = read(type, key);
        // A string set becomes a map of each element to itself, and second then carries def, not
        // the set.
        if (value instanceof java.util.Set) {
            Map<Object, Object> map = new HashMap<Object, Object>();
            for (Object o : (java.util.Set) value) {
                map.put(o, o);
            }
            return new Pair<Map, String>(map, def);
        }
        return new Pair<Map, String>(null, value == null ? def : String.valueOf(value));
    }

    public static String getValue(String type, String key) {
        return getString(type, key, null);
    }

    public static void setValue(String type, String key, String value) {
        setString(type, key, value);
    }

    public static void setBoolean(String type, String key, boolean value) {
        SharedPreferences sp = prefs(type);
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static void setInt(String type, String key, int value) {
        SharedPreferences sp = prefs(type);
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static void setLong(String type, String key, long value) {
        SharedPreferences sp = prefs(type);
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static void setFloat(String type, String key, float value) {
        SharedPreferences sp = prefs(type);
        if (sp != null) {
            sp.edit().putFloat(key, value).apply();
        }
    }

    /**
     * Writes go through apply, so readers see them at once while the file is written later.
     */
    public static void setString(String type, String key, String value) {
        SharedPreferences sp = prefs(type);
        if (sp != null) {
            // A null value removes the key, so later reads fall back to the imported default.
            if (value == null) {
                sp.edit().remove(key).apply();
            } else {
                sp.edit().putString(key, value).apply();
            }
        }
    }

    public static void remove(String type, String key) {
        SharedPreferences sp = prefs(type);
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }

    /**
     * Removes every stored key; reads then return imported defaults again.
     */
    public static void clear(String type) {
        SharedPreferences sp = prefs(type);
        if (sp != null) {
            sp.edit().clear().apply();
        }
    }

    /**
     * keys: the keys the listener cares for; null or empty means every key of the group.
     */
    public static void registerDataListener(String type, List<String> keys, OnOutConfigListener listener) {
        if (listener == null) {
            return;
        }
        GroupDispatcher dispatcher;
        // Creating and registering under the class lock gives each group exactly one dispatcher.
        // SharedPreferences holds change listeners weakly, so sDispatchers keeps it alive.
        synchronized (ConfigLoader.class) {
            dispatcher = sDispatchers.get(type);
            if (dispatcher == null) {
                SharedPreferences sp = prefs(type);
                // Without a loaded context the registration is dropped silently.
                if (sp == null) {
                    return;
                }
                dispatcher = new GroupDispatcher(type);
                sDispatchers.put(type, dispatcher);
                sp.registerOnSharedPreferenceChangeListener(dispatcher);
            }
        }
        // Registering the same listener again replaces its key filter.
        dispatcher.add(keys, listener);
    }

    public static void unregisterDataListener(String type, OnOutConfigListener listener) {
        GroupDispatcher dispatcher;
        synchronized (ConfigLoader.class) {
            dispatcher = sDispatchers.get(type);
        }
        // The dispatcher stays registered on the group even after its last listener leaves.
        if (dispatcher != null) {
            dispatcher.remove(listener);
        }
    }

    public static void addListener(String type, List<String> keys, OnOutConfigListener listener) {
        registerDataListener(type, keys, listener);
    }

    public static void removeListener(String type, OnOutConfigListener listener) {
        unregisterDataListener(type, listener);
    }

    /**
     * Receives the imported defaults of each group.
     */
    private static class DefaultImporter implements ConfigDataInitDefault {

        @Override
        public void addMapDefault(String group, Map<String, Object> defaults) {
            if (defaults == null) {
                return;
            }
            synchronized (ConfigLoader.class) {
                Map<String, Object> map = sDefaults.get(group);
                if (map == null) {
                    map = new HashMap<String, Object>();
                    sDefaults.put(group, map);
                }
                // A later import for the same group overrides earlier defaults key by key.
                map.putAll(defaults);
            }
        }

        @Override
        public void addStringDefault(String group, String key, String value) {
            addMapDefault(group, Collections.<String, Object>singletonMap(key, value));
        }
    }

    /**
     * Hands the changes of one group to the listeners that care for the changed key.
     */
    private static class GroupDispatcher implements SharedPreferences.OnSharedPreferenceChangeListener {

        private final String type;
        private final Map<OnOutConfigListener, List<String>> listeners =
                new HashMap<OnOutConfigListener, List<String>>();

        GroupDispatcher(String type) {
            this.type = type;
        }

        synchronized void add(List<String> keys, OnOutConfigListener listener) {
            listeners.put(listener, keys);
        }

        synchronized void remove(OnOutConfigListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
            List<OnOutConfigListener> targets = new ArrayList<OnOutConfigListener>();
            // Targets are copied under the lock and called outside it, so a listener may
            // unregister from its own callback.
            synchronized (this) {
                for (Map.Entry<OnOutConfigListener, List<String>> entry : listeners.entrySet()) {
                    List<String> keys = entry.getValue();
                    // The key is null after clear on newer Android versions. Only listeners with
                    // no key filter match then, and they get an empty list.
                    if (keys == null || keys.isEmpty() || (key != null && keys.contains(key))) {
                        targets.add(entry.getKey());
                    }
                }
            }
            List<String> changed = new ArrayList<String>(1);
            if (key != null) {
                changed.add(key);
            }
            // A key no longer present counts as removed; a null key is reported as a change.
            boolean removed = key != null && !sp.contains(key);
            for (OnOutConfigListener listener : targets) {
                if (removed) {
                    listener.onConfigRemove(type, changed);
                } else {
                    listener.onConfigChange(type, changed);
                }
            }
        }
    }
}
