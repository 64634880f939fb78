package app;

/**
 * Cursor-change association: after the cursor moves, the text before it may be offered for
 * association. associate(true) asks for one on the next cursor move; reset drops a pending one.
 */
public class CursorAssociateHelper {
    private boolean pending;

    public void reset() {
        pending = false;
    }

    public void associate(boolean enable) {
        // Passing false also drops a pending request, just as reset does.
        pending = enable;
    }
}
