/*
 * Single-method contract deciding whether a given key code is intercepted.
 */
package app;

public interface KeyFilter {
    boolean shouldIntercept(int key);
}
