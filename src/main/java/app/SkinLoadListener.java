/*
 * Progress callbacks for loading a resource, each keyed by an int id.
 */
package app;

public interface SkinLoadListener {
    void onLoadStart(int id);

    void onLoadProgress(int id, int progress);

    void onLoadFinish(int id, boolean success);
}
