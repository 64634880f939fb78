/*
 * Holds a card's selected flag, index and offset as plain settable values, with no checks or
 * derived state.
 */
package app;

public class CardLayoutInfo {
    private boolean selected;
    private int index;
    private int offset;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }
}
