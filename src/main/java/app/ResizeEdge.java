/*
 * Edges a resize handle can move; set as each handle's view tag.
 */
package app;

enum ResizeEdge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
