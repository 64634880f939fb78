/*
 * Single-method callback receiving a result of type T, which may be null.
 */
package app;

public interface ResultCallback2<T> {
    void onResult(T result);
}
