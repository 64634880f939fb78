/*
 * Image file cache backed by a Glide DiskLruCache that stores one file per entry. Each Glide key
 * is turned into a SHA-256 digest string used as the entry name, the underlying cache is opened on
 * first use, and writes to the same key wait on a per-key lock. I/O errors are swallowed, so reads
 * return null and failed writes or removes do nothing.
 */
package app;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.io.IOException;

class DiskImageCache implements ImageFileCache {
    private final File directory;
    private final int appVersion;
    private static DiskImageCache instance = null;
    private DiskLruCache cache;
    private final KeyWriteLocker keyLocks = new KeyWriteLocker();
    private final SafeKeyGenerator keyGenerator;

    /**
     * The first call fixes the directory and version; arguments passed to later calls are ignored.
     */
    public synchronized static ImageFileCache getInstance(File directory, int appVersion) {
        if (instance == null) {
            instance = new DiskImageCache(directory, appVersion);
        }
        return instance;
    }

    protected DiskImageCache(File directory, int appVersion) {
        this.directory = directory;
        this.appVersion = appVersion;
        keyGenerator = new SafeKeyGenerator();
    }

    private synchronized DiskLruCache openCache() throws IOException {
        if (cache == null) {
            cache = DiskLruCache.open(directory, 7, 1, appVersion);
        } else {
            // Later calls reuse the open cache and only recreate the directory if it has gone
            // missing.
            ensureDirectory();
        }
        return cache;
    }

    private synchronized boolean ensureDirectory() {
        return directory.exists() || directory.mkdirs();
    }

    @Override
    public File getFile(Key key) {
        String safeKey = keyGenerator.keyFor(key);
        File result = null;
        try {
            final DiskLruCache.Value entry = openCache().get(safeKey);
            if (entry != null) {
                result = entry.getFile(0);
            }
        } catch (IOException ignored) {

        }
        return result;
    }

    @Override
    public void edit(Key key, DiskCache.Writer mWriter) {
        String safeKey = keyGenerator.keyFor(key);
        // The lock is keyed on the original key rather than its digest, and the release in finally
        // runs even when opening the cache throws.
        keyLocks.acquire(key);
        try {
            final DiskLruCache.Editor  edit = openCache().edit(safeKey);
            // DiskLruCache returns null while another edit of the same entry is in progress; in
            // that case nothing is written.
            if (edit != null) {
                try {
                    if (mWriter.write(edit.getFile(0))) {
                        edit.commit();
                    }
                } finally {
                    // This also runs after a commit, but it aborts only when the writer returned
                    // false or threw, so no partial entry is left.
                    edit.abortUnlessCommitted();
                }

            }
        } catch (IOException ignored) {

        }finally {
            keyLocks.release(key);
        }

    }

    @Override
    public void remove(Key key) {
        String safeKey = keyGenerator.keyFor(key);
        try {
            final DiskLruCache  cache = openCache();
            cache.remove(safeKey);
        } catch (IOException ignored) {

        }
    }
}
