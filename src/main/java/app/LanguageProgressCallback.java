package app;

/**
 * Progress of a language package download, in percent, keyed by its download URL.
 */
public interface LanguageProgressCallback {

    /**
     * id is the download URL, not a language id.
     */
    void updateProgress(String id, int progress);
}
