/*
 * Single-method callback receiving an array of strings; StringResultHandler implements it.
 */
package app;

public interface StringResultCallback {
    void onStringsReady(String[] strings);
}
