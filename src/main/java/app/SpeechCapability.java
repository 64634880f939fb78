package app;

/**
 * A speech multi-word panel that also holds composing text of its own. This program holds no such
 * panel (nothing implements IMultiword, and InputStateSource.getMultiword() answers null), so
 * speech multi-word input is off.
 */
public interface SpeechCapability {

    /**
     * Always false, so callers may skip speech multi-word handling.
     */
    static boolean isEnabled() {
        return false;
    }

    String getComposingText();
}
