package com.iflytek.inputmethod.common.util;

import android.content.res.AssetManager;

import java.lang.reflect.Method;

/**
 * Builds diagnostic text for resource errors: the asset paths loaded into an AssetManager and the
 * memory state of the process, appended to the messages of rethrown resource exceptions.
 */
public final class ResourceLogUtil {

    private ResourceLogUtil() {
    }

    /**
     * "AssetPaths:[path1,path2,...]," as far as the AssetManager reveals them.
     */
    public static String obtainCurrentAssetPaths(AssetManager assetManager) {
        StringBuilder sb = new StringBuilder("AssetPaths:[");
        if (assetManager != null) {
            try {
                // Looked up by reflection, so no compile-time dependency on this method exists.
                Method method = AssetManager.class.getMethod("getApkPaths");
                Object paths = method.invoke(assetManager);
                // Anything other than a String[] leaves the brackets empty. A null manager gives
                // "AssetPaths:[],".
                if (paths instanceof String[]) {
                    String[] array = (String[]) paths;
                    for (int i = 0; i < array.length; i++) {
                        if (i > 0) {
                            sb.append(',');
                        }
                        sb.append(array[i]);
                    }
                }
            } catch (Throwable t) {
                // Catches Throwable, so reflection errors are recorded by class name instead of
                // thrown.
                sb.append("unknown:").append(t.getClass().getSimpleName());
            }
        }
        // The trailing comma lets callers append more fields directly.
        sb.append("],");
        return sb.toString();
    }

    /**
     * Thread and memory state at the time of the error.
     */
    public static String obtainRuntimeExceptionLogs() {
        // All memory values are in bytes, as Runtime reports them.
        Runtime runtime = Runtime.getRuntime();
        return "thread=" + Thread.currentThread().getName()
                + ",maxMemory=" + runtime.maxMemory()
                + ",totalMemory=" + runtime.totalMemory()
                + ",freeMemory=" + runtime.freeMemory();
    }
}
