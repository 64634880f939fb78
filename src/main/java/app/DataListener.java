/*
 * Callback for request results, delivered as a string key or as raw bytes.
 */
package app;

public interface DataListener {

    void onData(int requestId, String key, long intData, int charset);

    void onData(int requestId, byte[] byteData, long intData, int charset);

}
