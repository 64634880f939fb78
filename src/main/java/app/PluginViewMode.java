/*
 * The two display modes of the plugin list, NORMAL and MANAGER.
 */
package app;

public enum PluginViewMode {
    NORMAL,
    MANAGER
}
