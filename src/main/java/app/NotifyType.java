/*
 * Lists the two notification kinds, plugin and notice.
 */
package app;

public enum NotifyType {
    plugin,
    notice
}
