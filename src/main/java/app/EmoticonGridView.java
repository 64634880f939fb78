package app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import android.view.ViewConfiguration;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.config.settings.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of emoticon cells in four columns with variable spans and rows of fixed height.
 */
public class EmoticonGridView extends View
{

    public EmoticonGridView(Context context, SharePanelCallback shareboardcallback)
    {
        super(context);
        items = new ArrayList<>();
        init(shareboardcallback);
    }

    private void init(SharePanelCallback shareboardcallback)
    {
        paint = new Paint();
        paint.setStrokeWidth(1.0F);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        paint.setAntiAlias(false);
        touchDown = new PointF();
        longPressChecker = new LongPressChecker(this);
        callback = shareboardcallback;
        Resources resources = getResources();
        columns = 4;
        if(callback != null)
        {
            if(callback.isFullScreen())
                itemHeight = resources.getDimensionPixelOffset(Dimens.emoticon_fullScreen_height);
            else
                itemHeight = resources.getDimensionPixelOffset(Dimens.emoticon_cand_height);
        } else
            itemHeight = resources.getDimensionPixelOffset(Dimens.emoticon_cand_height);
        margin = resources.getDimensionPixelOffset(Dimens.emoticon_cand_margin);
        separatorColor = resources.getColor(ColorRes2.emoticon_sperator_color);
        paint.setColor(separatorColor);
    }

    public void setDarkTheme(boolean flag)
    {
        // Only a real change updates the colour, the hovered flags and the redraw.
        if(darkTheme != flag)
        {
            darkTheme = flag;
            if(darkTheme)
                separatorColor = getResources().getColor(ColorRes2.emoticon_sperator_black_color);
            else
                separatorColor = getResources().getColor(ColorRes2.emoticon_sperator_color);
            paint.setColor(separatorColor);
            for(GridCell2<GridCell> gridcell2 : items)
            {
                // The hovered flag carries the dark-theme state for each cell.
                gridcell2.item.setHovered(darkTheme);
            }
            invalidate();
        }
    }

    public void setLayoutAreaInfo(LayoutAreaInfo emoticonthemeprovider)
    {
        if(emoticonthemeprovider != null)
        {
            selectedStyle = emoticonthemeprovider.getPressedColor(KeyState.PRESSED_SET);
            normalColor = emoticonthemeprovider.getKeyHeight(KeyState.NORMAL_SET);
            pressedColor = emoticonthemeprovider.getKeyHeight(KeyState.PRESSED_SET);
            paint.setColor(emoticonthemeprovider.getPadding());
        }
        for(GridCell2<GridCell> gridcell2 : items)
        {
            gridcell2.item.onLayoutChanged(0, normalColor);
            gridcell2.item.onLayoutChanged(1, pressedColor);
        }

    }

    public int getRow()
    {
        return rowCount;
    }

    public int getGridCount()
    {
        return items.size();
    }

    public int getRowOf(int position)
    {
        int row;
        if(position >= 0 && position < items.size())
            row = items.get(position).rowIndex;
        else
            row = -1;
        return row;
    }

    public void setItems(List<GridCell> list, int type)
    {
        // Forces the next measure to recompute spans and rows even if the width is unchanged.
        dirty = true;
        items.clear();
        emoticonType = type;
        if(list != null)
        {
            for(GridCell gridcell : list)
            {
                gridcell.onLayoutChanged(0, normalColor);
                gridcell.onLayoutChanged(1, pressedColor);
                gridcell.onSizeChanged(1, selectedStyle);
                GridCell2<GridCell> gridcell2 = new GridCell2<>();
                gridcell2.item = gridcell;
                items.add(gridcell2);
            }

        }
        requestLayout();
        invalidate();
    }

    public void setTailAlign(boolean flag)
    {
        if(tailAlign != flag)
        {
            tailAlign = flag;
            requestLayout();
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        int action = motionevent.getAction();
        float x = motionevent.getX();
        float y = motionevent.getY();
        // Returned unchanged for move and up events; down always returns true so the later events
        // arrive.
        boolean handled = super.onTouchEvent(motionevent);
        switch(action)
        {
        case MotionEvent.ACTION_DOWN:
        {
            longPressTriggered = false;
            touchDown.set(x, y);
            pressedIndex = findItemAt(items, x, y);
            if(pressedIndex != -1)
            {
                // Arms the long-press check; up and cancel remove it.
                postDelayed(longPressChecker, ViewConfiguration.getLongPressTimeout());
                GridCell gridcell1 = items.get(pressedIndex).item;
                gridcell1.setSelected(true);
                invalidate(gridcell1.getLeft(), gridcell1.getTop(), gridcell1.getRight(), gridcell1.getBottom());
            }
            int vibrateDuration = Settings.getInt("setting_vibrate_duration", 0);
            VibrateHelper.vibrateKeyWithMultiLevelIfNeed(getContext(), vibrateDuration, 2);
            handled = true;
            break;
        }
        case MotionEvent.ACTION_UP:
        {
            removeCallbacks(longPressChecker);
            if(pressedIndex != -1)
            {
                GridCell gridcell = items.get(pressedIndex).item;
                gridcell.setSelected(false);
                int left = gridcell.getLeft();
                int top = gridcell.getTop();
                int right = gridcell.getRight();
                int bottom = gridcell.getBottom();
                // A triggered long press suppresses the click on release.
                if(!longPressTriggered)
                    gridcell.performClick(x, y);
                pressedIndex = -1;
                invalidate(left, top, right, bottom);
            }
            break;
        }
        case MotionEvent.ACTION_MOVE:
            if(pressedIndex != -1)
            {
                GridCell gridcell2 = items.get(pressedIndex).item;
                // Dragging off the cell cancels the press but keeps the long-press check posted;
                // that check then finds index -1 and does nothing.
                if(!gridcell2.contains(x, y))
                {
                    gridcell2.setSelected(false);
                    pressedIndex = -1;
                    invalidate(gridcell2.getLeft(), gridcell2.getTop(), gridcell2.getRight(), gridcell2.getBottom());
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        {
            removeCallbacks(longPressChecker);
            if(pressedIndex != -1)
            {
                GridCell gridcell3 = items.get(pressedIndex).item;
                gridcell3.setSelected(false);
                pressedIndex = -1;
                invalidate(gridcell3.getLeft(), gridcell3.getTop(), gridcell3.getRight(), gridcell3.getBottom());
            }
            break;
        }
        default:
            break;
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int specWidth = android.view.View.MeasureSpec.getSize(widthMeasureSpec);
        // Spans and rows are recomputed only when the width changes or the items are dirty.
        if(specWidth != lastWidth || dirty)
        {
            // The space left after margins on both sides and between columns; the remainder is
            // later added to the last column. For example, width 400 and margin 8 gives 360, so
            // each column is 90 with a remainder of 0.
            int contentWidth = specWidth - margin * (columns + 1);
            columnWidth = contentWidth / columns;
            remainder = contentWidth % columns;
            for(GridCell2<GridCell> gridcell2 : items)
            {
                int measuredSpan = gridcell2.item.measureHeight(columnWidth, margin, columns);
                // Spans are clamped to the range 1 to the number of columns.
                if(measuredSpan <= 0)
                    gridcell2.span = 1;
                else
                if(measuredSpan <= columns)
                    gridcell2.span = measuredSpan;
                else
                    gridcell2.span = columns;
            }

            rowCount = layoutRows(items, columns, tailAlign, emoticonType);
            measuredHeight = margin + rowCount * (itemHeight + margin);
        }
        dirty = false;
        lastWidth = specWidth;
        setMeasuredDimension(lastWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        int index = 0;
        for(int count = items.size(); index < count; index++)
        {
            GridCell2<GridCell> gridcell2 = items.get(index);
            // x = margin + column*(width + margin); the right edge takes in the inner margins of a
            // multi-column cell.
            int cellLeft = (columnWidth + margin) * gridcell2.startColumn + margin;
            int cellTop = (itemHeight + margin) * gridcell2.rowIndex;
            int columnsRight = cellLeft + columnWidth * gridcell2.span;
            int innerMargins = (gridcell2.span - 1) * margin;
            int cellRight = columnsRight + innerMargins;
            int cellBottom = cellTop + itemHeight;
            // Cells that end at the last column absorb the leftover pixels so rows reach the right
            // edge.
            if(gridcell2.startColumn + gridcell2.span == columns)
                cellRight += remainder;
            GridCell gridcell = gridcell2.item;
            gridcell.setLeft(cellLeft);
            gridcell.setTop(cellTop);
            gridcell.setRight(cellRight);
            gridcell.setBottom(cellBottom);
            gridcell.layoutCell(cellLeft, cellTop, cellRight, cellBottom);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Nothing is drawn, not even by the superclass, when there are no items.
        if(items.size() > 0)
        {
            int i = 0;
            for(int j = items.size(); i < j; i++)
            {
                GridCell2<GridCell> gridcell2 = items.get(i);
                gridcell2.item.drawCell(canvas);
            }

            super.onDraw(canvas);
        }
    }

    // Assigns start column and row to each cell, adjusting spans so that every row fills all columns.
    private static int layoutRows(List<GridCell2<GridCell>> list, int i, boolean flag, int j)
    {
        // Returns the number of rows. The list is changed in place: spans, start columns and row
        // indexes are rewritten.
        int l = 0;
        if(list != null && list.size() > 0)
        {
            // With tail alignment a full-width sentinel is added so the last real row is closed;
            // it is removed at the end.
            if(flag)
            {
                GridCell2<GridCell> gridcell21 = new GridCell2<>();
                gridcell21.span = i;
                list.add(gridcell21);
            }
            l = 0;
            int k = 0;
            int i1 = 0;
            int rowStart = 0;
            rows:
            do
            {
                GridCell2<GridCell> gridcell2 = list.get(i1);
                // Rounds a span up to a divisor of the column count, e.g. with 4 columns a span of
                // 3 becomes 4.
                if(i % gridcell2.span != 0)
                    gridcell2.span = i / (i / gridcell2.span);
                if(gridcell2.span + k < i)
                {
                    gridcell2.startColumn = k;
                    k += gridcell2.span;
                    gridcell2.rowIndex = l;
                    i1++;
                } else
                {
                    // A row is closed only if it fills every column with equal spans, as many as
                    // divide the column count; otherwise it is widened.
                    if(gridcell2.span + k == i && i % (i1 - rowStart + 1) == 0)
                    {
                        int l1 = rowStart + 1;
                        while(true)
                        {
                            boolean flag2;
                            if(l1 <= i1)
                            {
                                if(list.get(l1).span == list.get(l1 - 1).span)
                                {
                                    l1++;
                                    continue;
                                }
                                flag2 = false;
                            } else
                            {
                                flag2 = true;
                            }
                            if(flag2)
                            {
                                gridcell2.startColumn = k;
                                gridcell2.rowIndex = l;
                                i1++;
                                l++;
                                k = 0;
                                rowStart = i1;
                                continue rows;
                            }
                            break;
                        }
                    }
                    // Widens the narrowest cell in the row, the first one on ties, and lays the
                    // row out again from its start. This repeats until the row fits.
                    int k1 = list.get(rowStart).span;
                    int i2 = rowStart;
                    for(int j2 = rowStart; j2 <= i1; j2++)
                    {
                        if(list.get(j2).span < k1)
                        {
                            k1 = list.get(j2).span;
                            i2 = j2;
                        }
                    }
                    list.get(i2).span++;
                    k = 0;
                    i1 = rowStart;
                }
            } while(i1 < list.size());
            // For type 10, when the second-last real cell is a symbol item, it and the last cell
            // are halved to share one row, and the row count drops by one.
            if(j == 10)
            {
                int i3;
                if(flag)
                    i3 = list.size() - 3;
                else
                    i3 = list.size() - 2;
                if(i3 >= 0)
                {
                    GridCell2<GridCell> gridcell23 = list.get(i3);
                    i3++;
                    GridCell2<GridCell> gridcell24 = list.get(i3);
                    if(gridcell23.item instanceof EmoticonSymbolItem)
                    {
                        gridcell23.span /= 2;
                        gridcell23.startColumn = 0;
                        gridcell24.span /= 2;
                        gridcell24.startColumn = gridcell23.span;
                        gridcell24.rowIndex = gridcell23.rowIndex;
                        l--;
                    }
                }
            }
            if(flag)
            {
                list.remove(list.size() - 1);
                l--;
            } else
            {
                GridCell2<GridCell> gridcell22 = list.get(list.size() - 1);
                // A last row that is only partly filled was not counted inside the loop.
                if(gridcell22.startColumn + gridcell22.span != i)
                    l++;
            }
        }
        return l;
    }

    /**
     * Returns the index of the first cell containing the point, or -1.
     */
    private static int findItemAt(List<GridCell2<GridCell>> list, float f, float f1)
    {
        if(list != null && list.size() > 0)
        {
            for(int i = 0; i < list.size(); i++)
            {
                GridCell gridcell1 = list.get(i).item;
                if(gridcell1.contains(f, f1))
                    return i;
            }
        }
        return -1;
    }

    public void drawItemsTo(View view)
    {
        int j = items.size();
        for(int i = 0; i < j; i++)
        {
            LocationLogs.logEmoticonContentKey(this, items.get(i).item, view);
        }
    }

    public void setItemHeight(int i)
    {
        itemHeight = i;
    }

    public int getEmoticonType()
    {
        return emoticonType;
    }

    private Paint paint;
    private int columnWidth;
    private int lastWidth;
    private int columns;
    private int margin;
    private int separatorColor;
    private int itemHeight;
    private int rowCount;
    private int measuredHeight;
    private int remainder;
    List<GridCell2<GridCell>> items;
    private boolean dirty;
    private PointF touchDown;
    private LongPressChecker longPressChecker;
    int pressedIndex;
    boolean longPressTriggered;
    private SharePanelCallback callback;
    private boolean darkTheme;
    private int emoticonType;
    private int normalColor;
    private int pressedColor;
    private int selectedStyle;
    private boolean tailAlign;
}
