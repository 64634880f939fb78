package app;

import com.iflytek.inputmethod.depend.input.magickeyboard.view.OnSpeechStateListener;

/**
 * Hands out the listener that follows the speech state of a session started from outside the
 * keyboard's own speech key (for example the magic keyboard).
 */
public interface SpeechStateManager {

    /**
     * Sessions started from the keyboard's own speech key are not followed through this listener.
     */
    OnSpeechStateListener getSpeechStateListener();
}
