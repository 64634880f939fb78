/*
 * Mutable start and end index pair; both begin at -1.
 */
package app;

public class SelectionRange {
    public int startIndex;
    public int endIndex;

    public SelectionRange() {
        this.startIndex = -1;
        this.endIndex = -1;
    }
}
