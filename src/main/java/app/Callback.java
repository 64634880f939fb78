/*
 * A single action with no arguments, run by whoever holds it.
 */
package app;

public interface Callback {
    void run();
}
