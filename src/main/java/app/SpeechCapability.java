// Stand-in for the speech multi-word panel (not in this build): speech multi-word input is reported off.
package app;

/**
 * A speech multi-word panel that also holds composing text of its own. No such panel is built
 * into this keyboard, so speech multi-word input is off.
 */
public interface SpeechCapability {

    static boolean isEnabled() {
        return false;
    }

    String getComposingText();
}
