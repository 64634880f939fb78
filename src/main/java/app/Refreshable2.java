/*
 * Contract for any object that can be asked to refresh itself.
 */
package app;

public interface Refreshable2 {
    public void refresh();
}
