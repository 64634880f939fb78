/*
 * Start and end offsets in editor text; clear sets both to -1.
 */
package app;

class TextRange {
    int start;
    int end;
    
    public void clear() {
        start = -1;
        end = -1;
    }
}
