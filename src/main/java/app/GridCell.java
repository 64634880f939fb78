/*
 * Base class for one cell in EmoticonGridView. Subclasses report a span through measureHeight,
 * then lay out and draw themselves, and the grid stores each cell's pixel bounds here for hit
 * testing and redraws. Clicks go to an optional CellClickListener, and whether a long press counts
 * goes to an optional CellChecker. The selected and hovered flags are kept here for subclasses to
 * read.
 */
package app;

import android.graphics.Canvas;

public abstract class GridCell
{

    private int left;
    private int right;
    private int top;
    private int bottom;
    private Object tag;
    private boolean selected;
    private boolean hovered;
    protected CellClickListener listener;
    protected CellChecker checker;

    public GridCell()
    {
    }

    public void setListener(CellClickListener cellclicklistener)
    {
        listener = cellclicklistener;
    }

    public void setChecker(CellChecker cellchecker)
    {
        checker = cellchecker;
    }

    public abstract int measureHeight(int columnWidth, int margin, int columns);

    public abstract void layoutCell(int left, int top, int right, int bottom);

    public abstract void drawCell(Canvas canvas);

    /**
     * Ignores the touch point and reports 0 to the listener; returns false when no listener is
     * set.
     */
    public boolean performClick(float x, float y)
    {
        boolean handled;
        if(listener != null)
        {
            listener.onCellClick(this, 0);
            handled = true;
        } else
        {
            handled = false;
        }
        return handled;
    }

    /**
     * Without a checker the cell never qualifies, so LongPressChecker leaves longPressTriggered
     * false and the release still clicks.
     */
    protected boolean checkCondition()
    {
        boolean enabled;
        if(checker != null)
            enabled = checker.isEnabledFor(this);
        else
            enabled = false;
        return enabled;
    }

    /**
     * Empty hook for subclasses; EmoticonGridView passes 0 or 1 as the first argument.
     */
    public void onLayoutChanged(int i, int j)
    {
    }

    public void onSizeChanged(int i, int j)
    {
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }

    public Object getTag()
    {
        return tag;
    }

    public void setHovered(boolean hovered)
    {
        if(this.hovered != hovered)
            this.hovered = hovered;
    }

    public boolean isHovered()
    {
        return hovered;
    }

    public void setLeft(int left)
    {
        this.left = left;
    }

    public int getLeft()
    {
        return left;
    }

    public void setRight(int right)
    {
        this.right = right;
    }

    public int getRight()
    {
        return right;
    }

    public void setTop(int top)
    {
        this.top = top;
    }

    public int getTop()
    {
        return top;
    }

    public void setBottom(int bottom)
    {
        this.bottom = bottom;
    }

    public int getBottom()
    {
        return bottom;
    }

    public int getWidth()
    {
        return right - left;
    }

    public int getHeight()
    {
        return bottom - top;
    }

    public boolean contains(float x, float y)
    {
        boolean inside;
        // Edges are inclusive, so a point exactly on the right or bottom edge counts as inside.
        if((float)left <= x && x <= (float)right && (float)top <= y && y <= (float)bottom)
            inside = true;
        else
            inside = false;
        return inside;
    }
}
