/*
 * Contract for a hit-testable grid with horizontal scroll, row and column counts, and per-index
 * binding to an input mode.
 */
package app;

public interface ScrollableChild {
    public boolean isVisible();

    public boolean pointInView(float x, float y);

    public int getScrollX();

    public int getRowCount();

    public int getColumnCount();

    public void bindHolder(int index, InputMode inputMode);
}
