/*
 * Callback that receives one string result; its parameter is named filePath.
 */
package app;

public interface StringCallback2 {
    void onResult(String filePath);
}
