/*
 * Keeps TextDrawingProxy instances keyed by font path in two maps, one for asset fonts and one for
 * file fonts, so LocalFontStore reuses a proxy instead of building one per drawable. Each map is
 * created on its first put, and a get on a map that was never created returns null.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 一种简单的缓存协助类，用于缓存TextDrawingProxy。
 *
 */
class TextDrawingProxyCache {

    private Map<String, TextDrawingProxy> assetCache;
    private Map<String, TextDrawingProxy> fileCache;

    // Asset font
    TextDrawingProxy getAssetProxy(String path) {
        TextDrawingProxy p = null;
        if (assetCache != null) {
            p = assetCache.get(path);
        }
        return p;
    }

    void putAssetProxy(String path, TextDrawingProxy p) {
        if (assetCache == null) {
            assetCache = new HashMap<String, TextDrawingProxy>();
        }
        assetCache.put(path, p);
    }

    // local file font
    TextDrawingProxy getFileProxy(String path) {
        TextDrawingProxy p = null;
        if (fileCache != null) {
            p = fileCache.get(path);
        }
        return p;
    }

    void putFileProxy(String path, TextDrawingProxy p) {
        if (fileCache == null) {
            fileCache = new HashMap<String, TextDrawingProxy>();
        }
        fileCache.put(path, p);
    }

    /**
     * Only the file map is cleared; asset proxies, which TypefaceUpdateTask looks up, stay cached.
     */
    void clearFileCache() {
        if (fileCache != null) {
            fileCache.clear();
        }
    }
}
