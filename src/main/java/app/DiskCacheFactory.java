/*
 * Prepares a cache folder on disk and hands back the shared disk image cache for it. Because
 * getInstance keeps the first instance it makes, a later factory's folder and version have no
 * effect once any cache exists.
 */
package app;

import java.io.File;

public final class DiskCacheFactory implements ImageFileCacheFactory {

    private final String path;

    private final int appVersion;

    public DiskCacheFactory(String diskCacheFolder, int appVersion) {
        path = diskCacheFolder;
        this.appVersion = appVersion;
    }

    @Override
    public ImageFileCache open() {
        File cacheDir = new File(path);
        boolean exists = cacheDir.exists();
        if (exists && !cacheDir.isDirectory()) {
            // a plain file in the way is replaced by the directory
            exists = !cacheDir.delete();
        }
        if (!exists) {
            cacheDir.mkdirs();
        }
        return DiskImageCache.getInstance(
                cacheDir,
                appVersion
        );
    }
}
