package app;

/**
 * Represents the state of a modifier key in the keyboard.
 */
public enum ModifierKeyState {
    /**
     * Off state - the modifier key is not active.
     */
    OFF,
    
    /**
     * Pressed state - the modifier key is currently being pressed.
     */
    PRESSED,
    
    /**
     * Used state - the modifier key was used while pressed.
     */
    USED,
    
    /**
     * Released state - the modifier key was released.
     */
    RELEASED,
    
    /**
     * Locked state - the modifier key is locked.
     */
    LOCKED
}
