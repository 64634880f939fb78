/*
 * Supplies the network-change debounce delay in milliseconds; a non-positive value means 100.
 */
package app;

public interface DelayProvider {

    long getDelay();
}
