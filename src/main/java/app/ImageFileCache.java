package app;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * A disk cache of image files keyed by Glide keys: read a key's file, write it through a writer,
 * or drop it.
 */
public interface ImageFileCache {

    /** The cached file for the key, or null when there is none. */
    File getFile(Key key);

    /** Writes the key's entry; it is kept only when the writer returns true. */
    void edit(Key key, DiskCache.Writer writer);

    /**
     * Drops the key's entry, after which getFile returns null for it.
     */
    void remove(Key key);
}
