package app;

/**
 * Sends key events to the editor on behalf of the composing manager.
 */
public interface ButtonManager {

    void pressKey(int keyCode);

    void tapKey(int keyCode);
}
