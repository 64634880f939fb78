/*
 * Returns true to accept a swipe: 0 left, 1 up, 2 right, 3 down.
 */
package app;

public interface SwipeCallback {
    boolean onSwipe(int direction);
}
