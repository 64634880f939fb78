package app;

/**
 * Set when a key changed the text before the cursor, so the next cursor move is known to come
 * from typing and not from the user moving the cursor.
 */
public final class CursorAssociateState {
    /**
     * One flag for the whole process; nothing in this class ever resets it.
     */
    public static boolean changed;

    private CursorAssociateState() {
    }
}
