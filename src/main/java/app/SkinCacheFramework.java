/*
 * Wraps a database-backed cache of SkinStyleItem rows kept in a cache database named skin_diy. The
 * constructor builds the cache only when a context is given. Without one the cache field stays
 * null, so each save or clear does nothing and each getter returns null instead of throwing. Every
 * call delegates to SkinStyleCache, which runs its queries synchronously.
 */
package app;

import android.content.Context;

import com.iflytek.sdk.dbcache.CacheFrameWork;
import com.iflytek.sdk.dbcache.core.CacheConfiguration;

import java.util.List;

public class SkinCacheFramework extends CacheFrameWork {
    private SkinStyleCache cache;

    public SkinCacheFramework(Context context) {
        if (context != null) {
            this.initCache(context);
        }

    }

    private void initCache(Context context) {
        CacheConfiguration.Builder builder = new CacheConfiguration.Builder();
        // SkinStyleCache is the only registered cache type; the version and saved-count values go
        // straight to the library configuration.
        builder.registerCache(SkinStyleCache.class, 0).setCacheDbName("skin_diy").setDbCacheVersion(1).setSaveDbCacheCount(1);
        this.init(builder.build(), context);
        // Looked up after init, so the typed cache is bound to the configuration built just above.
        this.cache = this.getDataCache(SkinStyleCache.class);
    }

    public void saveStyle(SkinStyleItem style) {
        if (this.cache != null) {
            this.cache.updateStyle(style);
        }

    }

    /**
     * The three typed getters differ only in the type value they query: 1, 2 or 3.
     */
    public List<SkinStyleItem> getTypeOneStyles() {
        return this.cache != null ? this.cache.findStylesByType(1) : null;
    }

    public List<SkinStyleItem> getTypeTwoStyles() {
        return this.cache != null ? this.cache.findStylesByType(2) : null;
    }

    public List<SkinStyleItem> getTypeThreeStyles() {
        return this.cache != null ? this.cache.findStylesByType(3) : null;
    }

    public List<SkinStyleItem> getAllStyles() {
        return this.cache != null ? this.cache.findAllStyles() : null;
    }

    public void saveStyles(List<SkinStyleItem> styles) {
        if (this.cache != null) {
            this.cache.saveAllStyles(styles);
        }

    }

    public void clearStyles() {
        if (this.cache != null) {
            this.cache.deleteAllStyles();
        }

    }
}
