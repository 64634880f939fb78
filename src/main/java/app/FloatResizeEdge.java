/*
 * Tags the resize handle FloatResizeTouchHandler is dragging; that class never uses TOP as a tag.
 */
package app;

enum FloatResizeEdge
{
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
