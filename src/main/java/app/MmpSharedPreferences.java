/*
 * Collects values written through the web core's shared preferences hook into a static in-memory
 * map, which other code reads through getCache and empties through clearCache.
 */
package app;

import android.text.TextUtils;

import com.iflytek.mmp.components.database.SharedPreferencesComponents.ExternalSharedPreferences;

import java.util.HashMap;

public class MmpSharedPreferences implements ExternalSharedPreferences {

    private static HashMap<String, String> cache;

    public static HashMap<String, String> getCache() {
        return cache;
    }

    public static void clearCache() {
        if (cache != null) {
            cache.clear();
            cache = null;
        }
    }

    @Override
    public String getString(String key, String defValue) {
        return null;
    }

    /**
     * Null or empty keys are dropped. The map is created on the first accepted put, so getCache
     * returns null until then and again after clearCache.
     */
    @Override
    public void putString(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            if (cache == null) {
                cache = new HashMap<>();
            }
            cache.put(key, value);
        }
    }

}
