/*
 * Lets the panel drawable pass a cursor offset and request a redraw.
 */
package app;

public interface WidthListener {
    void setCursorOffset(int offset);

    void redraw();
}
