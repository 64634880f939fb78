/*
 * Contract for a bridge action that receives a data string and a result callback.
 */
package app;

public interface ActionHandler {
    void onAction(String data, BridgeResultCallback callback);
}
