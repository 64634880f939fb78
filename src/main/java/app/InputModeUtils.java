package app;

/**
 * Shift-lock state of the keyboard as the commit paths read it: while the shift is locked, upper
 * case is not reset after a commit. A change of hard keyboard drops the lock together with the
 * editor's meta key states.
 */
public final class InputModeUtils {
    private static boolean shiftLocked;

    private InputModeUtils() {
    }

    public static boolean isShiftLocked() {
        return shiftLocked;
    }

    public static void onHardKeyboardChanged() {
        // A hard keyboard change always clears the lock, whatever its state was.
        shiftLocked = false;
    }
}
