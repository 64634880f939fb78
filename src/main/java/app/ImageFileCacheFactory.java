package app;

/**
 * Opens an ImageFileCache.
 */
public interface ImageFileCacheFactory {

    /**
     * Returns the cache that image files are read, written and removed through.
     */
    ImageFileCache open();
}
