package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The long-press balloon: one cell per character of each text row, rows stacked top to bottom and
 * centred on the widest row. One cell is selected at a time and drawn with the selected key state.
 */
public class LongPressView extends GridGroup {

    /**
     * Children are added row by row in this order. layoutCells and drawChild map child index to
     * row and column by it.
     */
    private final List<String> texts = new ArrayList<>();
    private final Rect cellRect = new Rect();
    private int columnSpan;
    private int selectedPosition;
    private int selectedLine;

    public LongPressView(Context context) {
        super(context);
    }

    public void setPadding(Rect padding) {
        setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    /**
     * Each string is one row; each character of it becomes one cell.
     */
    public void setTexts(List<String> rows) {
        texts.clear();
        removeAllGrids();
        columnSpan = 0;
        if (rows != null) {
            texts.addAll(rows);
        }
        // An empty row adds no cells but still takes a row's height in layoutCells.
        for (String row : texts) {
            columnSpan = Math.max(columnSpan, row.length());
            for (int i = 0; i < row.length(); i++) {
                addGrid(new Grid(getContext()));
            }
        }
        // Selection starts at column 0 of the first row for every new set of texts.
        selectedPosition = 0;
        selectedLine = 0;
        layoutCells();
    }

    /**
     * Number of columns: the length of the widest row.
     */
    public int getColumnSpan() {
        return columnSpan;
    }

    /**
     * Column where row line starts; shorter rows are centred on the widest one.
     */
    public int getLineStart(int line) {
        if (line < 0 || line >= texts.size()) {
            return 0;
        }
        // Integer halving puts an odd leftover on the right. For example, widest 4 and row length
        // 1 gives start 1.
        return (columnSpan - texts.get(line).length()) / 2;
    }

    /**
     * Selects the cell in column position of row line.
     */
    public void setSelected(int position, int line) {
        // Positions are grid columns, including the row's centring offset, not indices within the
        // row. Redraws happen only on a change.
        if (selectedPosition != position || selectedLine != line) {
            selectedPosition = position;
            selectedLine = line;
            invalidate();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getScrollOffset() {
        return getScrollX();
    }

    public void setScrollOffset(int offset) {
        scrollTo(offset, 0);
    }

    /**
     * Location of this grid on the screen.
     */
    public void getContentLocation(int[] location) {
        // location needs at least two slots. When not attached, only the grid-relative position is
        // given.
        location[0] = getAbsX();
        location[1] = getAbsY();
        if (getAttachInfo() != null && getAttachInfo().getAttachedView() != null) {
            int[] root = new int[2];
            getAttachInfo().getAttachedView().getLocationOnScreen(root);
            location[0] += root[0];
            location[1] += root[1];
        }
    }

    @Override
    public void onBoundsChange(int left, int top, int right, int bottom) {
        super.onBoundsChange(left, top, right, bottom);
        layoutCells();
    }

    private void layoutCells() {
        // Nothing to lay out for no rows; this also keeps the divisions below from dividing by
        // zero.
        if (columnSpan == 0 || texts.isEmpty()) {
            return;
        }
        // The remainder of the division stays unused. For example, an inner width of 100 over 3
        // columns gives cells of 33, leaving 1 pixel on the right.
        int cellWidth = getInnerWidth() / columnSpan;
        int cellHeight = getInnerHeight() / texts.size();
        int index = 0;
        for (int line = 0; line < texts.size(); line++) {
            int start = getLineStart(line);
            for (int i = 0; i < texts.get(line).length(); i++) {
                // Bounds are in the parent's coordinates, hence the offset by getLeft and getTop.
                int x = getLeft() + getPaddingLeft() + (start + i) * cellWidth;
                int y = getTop() + getPaddingTop() + line * cellHeight;
                getChildAt(index++).setBounds(x, y, x + cellWidth, y + cellHeight);
            }
        }
    }

    @Override
    protected void drawChild(Canvas canvas, Grid child) {
        super.drawChild(canvas, child);
        int index = indexOfChild(child);
        int line = 0;
        int column = index;
        // Walks the row lengths to turn the child index into a row and column. For example, rows
        // "abcd" and "de" put index 5 at row 1, column 1, drawn in grid column 2.
        while (line < texts.size() && column >= texts.get(line).length()) {
            column -= texts.get(line).length();
            line++;
        }
        if (line >= texts.size()) {
            return;
        }
        int state = (line == selectedLine && getLineStart(line) + column == selectedPosition)
                ? KeyState.SELECTED : KeyState.NORMAL;
        int save = canvas.save();
        // Undoes the scroll so cells keep their laid-out place; restoreToCount below undoes this.
        canvas.translate(-getScrollX(), -getScrollY());
        child.getBounds(cellRect);
        AbsDrawable keyBackground = getKeyBackground();
        drawContent(canvas, cellRect, keyBackground, state);
        MultiColorTextDrawable keyForeground = getKeyForeground();
        if (keyForeground != null) {
            // One foreground drawable is shared by all cells, so its text is set before each draw.
            keyForeground.setText(String.valueOf(texts.get(line).charAt(column)));
            drawContent(canvas, cellRect, keyForeground, state);
        }
        canvas.restoreToCount(save);
    }
}
