/*
 * A layout slot that pairs an item with its grid row, start column and span.
 */
package app;

public class GridCell2<T>
{

    int startColumn;
    int span;
    int rowIndex;
    T item;
}
