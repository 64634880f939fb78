package app;

import android.graphics.Canvas;

/**
 * Cell of the emoticon grid; its bounds are set by the grid during layout.
 */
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

    /**
     * Returns the column span the cell wants; the grid clamps it to between 1 and the column
     * count.
     */
    public abstract int measureHeight(int i, int j, int k);

    public abstract void layoutCell(int i, int j, int k, int l);

    public abstract void drawCell(Canvas canvas);

    /**
     * Always reports the click with code 0; returns false when no listener is set.
     */
    public boolean performClick(float f, float f1)
    {
        boolean flag;
        if(listener != null)
        {
            listener.onCellClick(this, 0);
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Without a checker the long-press condition is never met.
     */
    protected boolean checkCondition()
    {
        boolean flag;
        if(checker != null)
            flag = checker.isEnabledFor(this);
        else
            flag = false;
        return flag;
    }

    public void onLayoutChanged(int i, int j)
    {
    }

    public void onSizeChanged(int i, int j)
    {
    }

    public void setSelected(boolean flag)
    {
        selected = flag;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setTag(Object obj)
    {
        tag = obj;
    }

    public Object getTag()
    {
        return tag;
    }

    public void setHovered(boolean flag)
    {
        if(hovered != flag)
            hovered = flag;
    }

    public boolean isHovered()
    {
        return hovered;
    }

    public void setLeft(int i)
    {
        left = i;
    }

    public int getLeft()
    {
        return left;
    }

    public void setRight(int i)
    {
        right = i;
    }

    public int getRight()
    {
        return right;
    }

    public void setTop(int i)
    {
        top = i;
    }

    public int getTop()
    {
        return top;
    }

    public void setBottom(int i)
    {
        bottom = i;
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

    /**
     * Bounds are inclusive, so a point on a shared edge matches both cells; the grid uses the
     * first match.
     */
    public boolean contains(float f, float f1)
    {
        boolean flag;
        if((float)left <= f && f <= (float)right && (float)top <= f1 && f1 <= (float)bottom)
            flag = true;
        else
            flag = false;
        return flag;
    }
}
