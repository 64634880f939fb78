package app;

/**
 * Selection, enabled and pressed state of candidate items, looked up by item index.
 */
public interface CandidateStateCallback {
    boolean isSelectable();
    boolean isKeyEnabled(int key);
    boolean isRangeEnabled(int start, int end);
    boolean isItemVisible(int index);
    boolean isItemEnabled(int index);
    boolean isItemPressed(int index);
    void setItemPressed(int i);
    void setItemIndex(int i);
    void setPageIndex(int i);
    boolean isAnimating();
    boolean isLocked();
    int getSelectedIndex();
    void clearSelection();
    /** Whether the view took the hiding of the keyboard's window (a popup of it goes with it). */
    boolean isHidingHandled();
}
