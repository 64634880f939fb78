/*
 * Process-wide cache of DexFile objects keyed by string. Both methods lock the class, so threads
 * share one map safely.
 */
package app;

import dalvik.system.DexFile;

import java.util.HashMap;
import java.util.Map;

public class DexFileCache {
    private static Map<String, DexFile> dexFiles = new HashMap<String, DexFile>();

    public static synchronized void putDexFile(String key, DexFile value) {
        dexFiles.put(key, value);
    }

    public static synchronized DexFile getDexFile(String key) {
        return dexFiles.get(key);
    }
}
