/*
 * Shares a horizontal scroll delta and base position between drawing and gestures.
 */
package app;

public interface ScrollOffset {
    int getOffset();

    void setOffset(int offset);

    int getMaxOffset();
}
