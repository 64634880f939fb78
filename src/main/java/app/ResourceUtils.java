/*
 * Reflection helpers for plugin resources: one builds a Resources object over an APK file, the
 * other purges LayoutInflater's static constructor cache for one package.
 */
package app;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.common.util.log.Logging;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ResourceUtils {

    /**
     * Builds a new AssetManager, adds the APK path through the hidden addAssetPath method, and
     * wraps it with the host's display metrics and configuration so that plugin resources match
     * the current screen. Reflection failures propagate to the caller.
     */
    public static Resources loadResources(Context context, File apk)
            throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        AssetManager assets = null;
        Resources resources = null;

        try {
            assets = AssetManager.class.newInstance();

            Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath",
                    String.class);
            addAssetPath.setAccessible(true);

            addAssetPath.invoke(assets, apk.getAbsolutePath());
            Resources res = context.getResources();
            resources = new Resources(assets, res.getDisplayMetrics(), res.getConfiguration());
        } finally {
            // Closes the AssetManager only when it was created but no Resources ended up owning
            // it.
            if (resources == null && assets != null)
                assets.close();
        }

        return resources;
    }

    public static void clearInflaterCache(String prefix) {
        // Runs only below API 24; on newer releases the method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                Field field = LayoutInflater.class.getDeclaredField("sConstructorMap");
                field.setAccessible(true);
                @SuppressWarnings("unchecked")
                Map<String, Constructor<? extends View>> cache =
                        (Map<String, Constructor<? extends View>>) field.get(null);
                // Matching keys are collected first and removed afterwards, because removing from
                // the map while iterating its key set would throw ConcurrentModificationException.
                // With prefix "com.a", the key "com.a.MyView" is removed.
                Set<String> keys = new HashSet<>();

                for (String k : cache.keySet()) {
                    if (k.startsWith(prefix))
                        keys.add(k);
                }

                for (String k : keys) {
                    cache.remove(k);
                }
            } catch (Throwable e) {
                if (Logging.isDebugLogging())
                    e.printStackTrace();
            }
        }
    }
}
