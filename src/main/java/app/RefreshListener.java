/*
 * Declares one no-argument callback, refresh, for an implementer to act on.
 */
package app;

public interface RefreshListener
{
    void refresh();
}
