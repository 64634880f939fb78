/*
 * Callback interface told the new headset connection state.
 */
package app;

public interface SpeechCommandListener {
    void onHeadsetChanged(boolean connected);
}
