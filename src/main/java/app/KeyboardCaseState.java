package app;

/**
 * Represents the case state of the keyboard.
 */
public enum KeyboardCaseState {
    /**
     * Lower case state.
     */
    LOWER,
    
    /**
     * Upper case state.
     */
    UPPER,
    
    /**
     * Caps lock state.
     */
    CAP_LOCK
}
