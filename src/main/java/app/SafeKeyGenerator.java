/*
 * Turns Glide keys into SHA-256 digest strings for use as disk cache entry names, remembering up
 * to 1000 recent results in an LRU map. The map is locked only around get and put, so two threads
 * may hash the same key at the same time; both arrive at the same string.
 */
package app;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class SafeKeyGenerator {
    private final LruCache<Key, String> cache;

    public SafeKeyGenerator() {
        cache = new LruCache<>(1000);
    }

    public String keyFor(Key key) {
        String safeKey;
        synchronized (cache) {
            safeKey = cache.get(key);
        }
        if (safeKey == null) {
            try {
                final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                key.updateDiskCacheKey(messageDigest);
                safeKey = CollectionUtils.toHexString(messageDigest.digest());
            } catch (UnsupportedEncodingException ignored) {
            } catch (NoSuchAlgorithmException e) {
            }

            synchronized (cache) {
                cache.put(key, safeKey);
            }
        }
        return safeKey;

    }

}
