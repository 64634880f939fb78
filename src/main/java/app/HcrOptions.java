package app;

/**
 * Receives text the decoders can't take yet (typed before the engine is ready) so it still
 * reaches the editor.
 */
public interface HcrOptions {

    void sendText(int type, String text, int keyboardType);
}
