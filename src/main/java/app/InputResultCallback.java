/*
 * Receives an input result as several strings, with a BooleanCallback.
 */
package app;

public interface InputResultCallback {

    void onResult(String changeText, String rsendText, String replaceStr, String extraStr,
                  String flags, BooleanCallback callback);
}
