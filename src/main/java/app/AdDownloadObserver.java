package app;

/**
 * A card that shows app downloads: told of a download's progress and of an installed package,
 * it updates the matching item and returns its index, or -1 when it has none.
 */
public interface AdDownloadObserver {

    int onDownloadUpdate(int progress, String downloadUrl, int state, String filePath);

    /**
     * Matched by package name, where download updates match by URL.
     */
    int onPackageInstalled(String packageName);
}
