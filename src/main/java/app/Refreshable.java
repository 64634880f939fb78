/*
 * Marks an object that can be asked to refresh through refresh2.
 */
package app;

public interface Refreshable {
    void refresh2();
}
