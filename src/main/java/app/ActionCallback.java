/*
 * Two no-argument hooks, for before and after a show.
 */
package app;

public interface ActionCallback {
    void onPreShow();
    void onPostShow();
}
