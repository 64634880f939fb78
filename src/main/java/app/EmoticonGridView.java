/*
 * Draws a grid of emoticon cells four columns wide and turns touches into cell clicks. setItems
 * wraps each GridCell in a GridCell2 slot. onMeasure takes each cell's span from measureHeight,
 * lets layoutRows assign rows and start columns, and sizes the view from the row count. onLayout
 * then turns slots into pixel bounds stored on the cells, which onDraw, hit testing and partial
 * redraws all read back. A press posts LongPressChecker, which shares pressedIndex and
 * longPressTriggered with this view and can stop the release from clicking.
 */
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

public class EmoticonGridView extends View
{

    public EmoticonGridView(Context context, SharePanelCallback panelCallback)
    {
        super(context);
        items = new ArrayList<>();
        init(panelCallback);
    }

    private void init(SharePanelCallback panelCallback)
    {
        paint = new Paint();
        paint.setStrokeWidth(1.0F);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        paint.setAntiAlias(false);
        touchDown = new PointF();
        longPressChecker = new LongPressChecker(this);
        callback = panelCallback;
        Resources resources = getResources();
        // The column count is fixed at 4; the full-screen item height is used only when a callback
        // exists and reports full screen, otherwise the candidate height.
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

    public void setDarkTheme(boolean dark)
    {
        // Acts only on a real change: it swaps the separator color, pushes the flag to every cell
        // through setHovered, and redraws the whole view.
        if(darkTheme != dark)
        {
            darkTheme = dark;
            if(darkTheme)
                separatorColor = getResources().getColor(ColorRes2.emoticon_sperator_black_color);
            else
                separatorColor = getResources().getColor(ColorRes2.emoticon_sperator_color);
            paint.setColor(separatorColor);
            for(GridCell2<GridCell> cell : items)
            {
                cell.item.setHovered(darkTheme);
            }
            invalidate();
        }
    }

    public void setLayoutAreaInfo(LayoutAreaInfo layoutAreaInfo)
    {
        // A null info keeps the previous values but still reapplies them to the current cells;
        // selectedStyle reaches cells only through onSizeChanged in setItems.
        if(layoutAreaInfo != null)
        {
            selectedStyle = layoutAreaInfo.getPressedColor(KeyState.PRESSED_SET);
            normalColor = layoutAreaInfo.getKeyHeight(KeyState.NORMAL_SET);
            pressedColor = layoutAreaInfo.getKeyHeight(KeyState.PRESSED_SET);
            paint.setColor(layoutAreaInfo.getPadding());
        }
        for(GridCell2<GridCell> cell : items)
        {
            cell.item.onLayoutChanged(0, normalColor);
            cell.item.onLayoutChanged(1, pressedColor);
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
        // Returns -1 for a position outside the list; rowIndex has a value only after a measure
        // pass has run layoutRows.
        if(position >= 0 && position < items.size())
            row = items.get(position).rowIndex;
        else
            row = -1;
        return row;
    }

    public void setItems(List<GridCell> cells, int type)
    {
        // Marks the grid dirty so the next onMeasure redoes spans and rows even when the width is
        // unchanged; a null list leaves the grid empty.
        dirty = true;
        items.clear();
        emoticonType = type;
        if(cells != null)
        {
            for(GridCell cell : cells)
            {
                // Each cell gets the current normal, pressed and selected values before it is
                // wrapped; its slot's span, column and row stay 0 until measured.
                cell.onLayoutChanged(0, normalColor);
                cell.onLayoutChanged(1, pressedColor);
                cell.onSizeChanged(1, selectedStyle);
                GridCell2<GridCell> entry = new GridCell2<>();
                entry.item = cell;
                items.add(entry);
            }

        }
        requestLayout();
        invalidate();
    }

    public void setTailAlign(boolean align)
    {
        if(tailAlign != align)
        {
            tailAlign = align;
            requestLayout();
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // The base class still sees every event, but the result becomes true on ACTION_DOWN so the
        // view keeps getting the rest of the gesture.
        boolean handled = super.onTouchEvent(event);
        switch(action)
        {
        case MotionEvent.ACTION_DOWN:
        {
            longPressTriggered = false;
            touchDown.set(x, y);
            // Returns -1 when the touch lands in a margin, so no cell is pressed and no long-press
            // check is posted; the vibration below still runs.
            pressedIndex = findItemAt(items, x, y);
            if(pressedIndex != -1)
            {
                // LongPressChecker runs after the system long-press timeout and may set
                // longPressTriggered, which stops the click on release.
                postDelayed(longPressChecker, ViewConfiguration.getLongPressTimeout());
                GridCell cell = items.get(pressedIndex).item;
                cell.setSelected(true);
                invalidate(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
            }
            int vibrateDuration = Settings.getInt("setting_vibrate_duration", 0);
            VibrateHelper.vibrateKeyWithMultiLevelIfNeed(getContext(), vibrateDuration, 2);
            handled = true;
            break;
        }
        case MotionEvent.ACTION_UP:
        {
            // Removes a pending long-press check so it cannot fire after release.
            removeCallbacks(longPressChecker);
            if(pressedIndex != -1)
            {
                GridCell cell = items.get(pressedIndex).item;
                cell.setSelected(false);
                // Bounds are read before performClick runs the listener, so the redrawn area is
                // the one that was pressed.
                int left = cell.getLeft();
                int top = cell.getTop();
                int right = cell.getRight();
                int bottom = cell.getBottom();
                if(!longPressTriggered)
                    cell.performClick(x, y);
                pressedIndex = -1;
                invalidate(left, top, right, bottom);
            }
            break;
        }
        case MotionEvent.ACTION_MOVE:
            // Sliding off the pressed cell drops the press; the posted check stays queued but
            // finds pressedIndex at -1 and does nothing.
            if(pressedIndex != -1)
            {
                GridCell cell = items.get(pressedIndex).item;
                if(!cell.contains(x, y))
                {
                    cell.setSelected(false);
                    pressedIndex = -1;
                    invalidate(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        {
            // Works like release but never clicks.
            removeCallbacks(longPressChecker);
            if(pressedIndex != -1)
            {
                GridCell cell = items.get(pressedIndex).item;
                cell.setSelected(false);
                pressedIndex = -1;
                invalidate(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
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
        // Spans and rows are recomputed only when the width changes or setItems marked the grid
        // dirty; otherwise the last measured height is reused.
        if(specWidth != lastWidth || dirty)
        {
            // Example: width 1000, margin 10 and 4 columns give contentWidth 950, columnWidth 237
            // and remainder 2, which onLayout adds to the cell at the right edge.
            int contentWidth = specWidth - margin * (columns + 1);
            columnWidth = contentWidth / columns;
            remainder = contentWidth % columns;
            for(GridCell2<GridCell> cell : items)
            {
                // The result is used as a column span and clamped: 0 or less becomes 1, more than
                // columns becomes columns.
                int measuredSpan = cell.item.measureHeight(columnWidth, margin, columns);
                if(measuredSpan <= 0)
                    cell.span = 1;
                else
                if(measuredSpan <= columns)
                    cell.span = measuredSpan;
                else
                    cell.span = columns;
            }

            rowCount = layoutRows(items, columns, tailAlign, emoticonType);
            // One leading margin plus a margin after each row: itemHeight 100, margin 10 and 2
            // rows give 230.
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
            GridCell2<GridCell> cell = items.get(index);
            // With columnWidth 237 and margin 10, startColumn 1 and span 2 give left 257 and right
            // 257 + 474 + 10 = 741, so a wide cell also covers the margins it spans.
            int cellLeft = (columnWidth + margin) * cell.startColumn + margin;
            int cellTop = (itemHeight + margin) * cell.rowIndex;
            int columnsRight = cellLeft + columnWidth * cell.span;
            int innerMargins = (cell.span - 1) * margin;
            int cellRight = columnsRight + innerMargins;
            int cellBottom = cellTop + itemHeight;
            // Only a cell ending in the last column takes the leftover pixels: startColumn 2, span
            // 2 ends at 988 + 2 = 990, leaving exactly the 10 pixel right margin in 1000.
            if(cell.startColumn + cell.span == columns)
                cellRight += remainder;
            GridCell item = cell.item;
            item.setLeft(cellLeft);
            item.setTop(cellTop);
            item.setRight(cellRight);
            item.setBottom(cellBottom);
            // Bounds are stored before layoutCell, so contains and invalidation use the rectangle
            // the cell lays out in.
            item.layoutCell(cellLeft, cellTop, cellRight, cellBottom);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Cells draw in list order; an empty grid draws nothing, not even the base view.
        if(items.size() > 0)
        {
            int i = 0;
            for(int j = items.size(); i < j; i++)
            {
                GridCell2<GridCell> cell = items.get(i);
                cell.item.drawCell(canvas);
            }

            super.onDraw(canvas);
        }
    }

    // Assigns start column and row to each cell, adjusting spans so that every row fills all columns.
    private static int layoutRows(List<GridCell2<GridCell>> cells, int columns, boolean tailAlign, int type)
    {
        // Returns the row count; a null or empty list gives 0.
        int row = 0;
        if(cells != null && cells.size() > 0)
        {
            // The full-width sentinel has no item and can only start a fresh row, so the last real
            // row is widened until it fills all columns.
            if(tailAlign)
            {
                GridCell2<GridCell> sentinel = new GridCell2<>();
                sentinel.span = columns;
                cells.add(sentinel);
            }
            row = 0;
            int column = 0;
            int index = 0;
            int rowStart = 0;
            rows:
            do
            {
                GridCell2<GridCell> cell = cells.get(index);
                // Rounds a span up to a divisor of columns: with 4 columns, 3 becomes 4 / (4 / 3)
                // = 4. Spans raised below are rounded again when the row is redone.
                if(columns % cell.span != 0)
                    cell.span = columns / (columns / cell.span);
                if(cell.span + column < columns)
                {
                    cell.startColumn = column;
                    column += cell.span;
                    cell.rowIndex = row;
                    index++;
                } else
                {
                    // A row closes only when this cell ends exactly at the last column, the row's
                    // cell count divides columns and all its spans are equal, e.g. two span-2
                    // cells in 4 columns.
                    if(cell.span + column == columns && columns % (index - rowStart + 1) == 0)
                    {
                        int next = rowStart + 1;
                        while(true)
                        {
                            boolean equalSpans;
                            if(next <= index)
                            {
                                if(cells.get(next).span == cells.get(next - 1).span)
                                {
                                    next++;
                                    continue;
                                }
                                equalSpans = false;
                            } else
                            {
                                equalSpans = true;
                            }
                            if(equalSpans)
                            {
                                cell.startColumn = column;
                                cell.rowIndex = row;
                                index++;
                                row++;
                                column = 0;
                                rowStart = index;
                                continue rows;
                            }
                            break;
                        }
                    }
                    // Otherwise the first smallest span in the row, counting the cell that did not
                    // fit, grows by one and the row is laid out again from rowStart. With 4
                    // columns and spans 2 then 4, the 2 becomes 3, rounds to 4 and fills its own
                    // row.
                    int minSpan = cells.get(rowStart).span;
                    int minIndex = rowStart;
                    for(int j2 = rowStart; j2 <= index; j2++)
                    {
                        if(cells.get(j2).span < minSpan)
                        {
                            minSpan = cells.get(j2).span;
                            minIndex = j2;
                        }
                    }
                    cells.get(minIndex).span++;
                    column = 0;
                    index = rowStart;
                }
            } while(index < cells.size());
            // For type 10, if the second-to-last real cell is an EmoticonSymbolItem, it and the
            // last real cell are halved and put side by side on its row, and one row is dropped;
            // two span-4 cells become 2 and 2. Fewer than two real cells skip this.
            if(type == 10)
            {
                int symbolIndex;
                if(tailAlign)
                    symbolIndex = cells.size() - 3;
                else
                    symbolIndex = cells.size() - 2;
                if(symbolIndex >= 0)
                {
                    GridCell2<GridCell> symbolCell = cells.get(symbolIndex);
                    symbolIndex++;
                    GridCell2<GridCell> lastCell = cells.get(symbolIndex);
                    if(symbolCell.item instanceof EmoticonSymbolItem)
                    {
                        symbolCell.span /= 2;
                        symbolCell.startColumn = 0;
                        lastCell.span /= 2;
                        lastCell.startColumn = symbolCell.span;
                        lastCell.rowIndex = symbolCell.rowIndex;
                        row--;
                    }
                }
            }
            if(tailAlign)
            {
                // Removing the sentinel also removes the row it closed.
                cells.remove(cells.size() - 1);
                row--;
            } else
            {
                // Without tailAlign a last row that stops short of the edge was never closed, so
                // it is counted here; three span-1 cells in 4 columns give 1.
                GridCell2<GridCell> lastCell = cells.get(cells.size() - 1);
                if(lastCell.startColumn + lastCell.span != columns)
                    row++;
            }
        }
        return row;
    }

    private static int findItemAt(List<GridCell2<GridCell>> cells, float x, float y)
    {
        if(cells != null && cells.size() > 0)
        {
            // The first match in list order wins; bounds are inclusive, so a point on an edge
            // shared by two cells picks the earlier one.
            for(int i = 0; i < cells.size(); i++)
            {
                GridCell cell = cells.get(i).item;
                if(cell.contains(x, y))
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

    public void setItemHeight(int height)
    {
        itemHeight = height;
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
    /**
     * Also read by LongPressChecker for the pressed cell.
     */
    List<GridCell2<GridCell>> items;
    /**
     * Forces onMeasure to redo spans and rows; set by setItems and cleared after each measure.
     */
    private boolean dirty;
    private PointF touchDown;
    private LongPressChecker longPressChecker;
    /**
     * -1 means no cell is pressed; it is set on down and cleared on up, on cancel or when the
     * touch slides off the cell.
     */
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
