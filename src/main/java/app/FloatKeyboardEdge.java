/*
 * Names the frame edge whose handle PopupPanel is dragging.
 */
package app;

enum FloatKeyboardEdge
{
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
