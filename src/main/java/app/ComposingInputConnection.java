package app;

/**
 * The composing-text manager (ComposingManager) under the name the IME managers use for it.
 */
public class ComposingInputConnection extends ComposingManager {

    public ComposingInputConnection(ImeInputConnector ic) {
        super(ic);
    }
}
