/*
 * Lays out a list of text lines as a grid of one-character cells. Each line is right-aligned in a
 * row as wide as the longest line. A movable highlight is drawn behind the cell at the selected
 * row and column. TextCursorGridAdapter builds the cells from lines and textTemplate and dims the
 * cursor cell, and setSelection keeps that mark in step as the cursor moves. The highlight
 * rectangle is recomputed on layout and by moveCursor, which can shift it up to half a cell
 * sideways toward neighbouring text.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.CellGrid;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;

import java.util.List;

public class TextCursorGrid extends CellGrid<TextCursorGridAdapter> {
    /**
     * Private and set only here, so right alignment is what getRowOffset applies.
     */
    private Paint.Align alignment = Paint.Align.RIGHT;
    List<String> lines;
    TextDrawable textTemplate;
    private int scrollOffset;
    private int selectedRow;
    private int selectedColumn;
    /**
     * Rectangle and drawable of the highlight; the drawable follows whatever setKeyBackground
     * receives.
     */
    private Pair<Rect, AbsDrawable> highlight = new Pair<>(new Rect(), null);

    public TextCursorGrid(Context context) {
        super(context);
        setAdapter(new TextCursorGridAdapter(this));
    }

    public void getScreenLocation(int[] location) {
        // Leaves location unchanged when the grid is not attached.
        if (getAttachInfo() != null) {
            getAttachInfo().getAttachedView().getLocationOnScreen(location);
        }
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    public void setLines(List<String> lines) {
        // The element-wise comparison skips relayout when a new list holds the same strings.
        if (!this.sameLines(this.lines, lines)) {
            this.lines = lines;
            setRowSpan(lines.size());
            int maxLength = 0;
            for (int i = 0; i < lines.size(); i++) {
                maxLength = Math.max(maxLength, lines.get(i).length());
            }
            // The column span is the longest line's length; for example, "ab" and "abcde" give 2
            // rows of 5 cells, so the adapter reports 10.
            setColumnSpan(maxLength);
            getAdapter().notifyDataSetChanged();
        }
    }

    private boolean sameLines(List<String> a, List<String> b) {
        if (a == b) {
            return true;
        } else if (a != null && b != null && a.size() == b.size()) {
            for (int i = 0; i < a.size(); i++) {
                if (!a.get(i).equals(b.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setKeyBackground(AbsDrawable drawable) {
        super.setKeyBackground(drawable);
        this.highlight.second = drawable;
    }

    public int getCursorIndex() {
        // Row-major index: with 5 columns, row 1 column 2 is cell 7.
        return this.selectedRow * getColumnSpan() + this.selectedColumn;
    }

    public int getRowOffset(int row) {
        int textLength = lines.get(row).length();
        int offset;
        switch (alignment) {
            case RIGHT:
                // Right alignment pads on the left: "ab" in 5 columns starts at cell 3.
                offset = getColumnSpan() - textLength;
                break;
            case CENTER:
                offset = (getColumnSpan() - textLength) / 2;
                break;
            default:
                offset = 0;
                break;
        }
        return offset;
    }

    public boolean isCursorOnText(int position) {
        // Java division truncates toward zero, so position -1 gives row 0 and column -1, which
        // lies before any offset and returns false. The row range check runs before getRowOffset,
        // so a missing line is never read.
        int row = position / getColumnSpan();
        int col = position % getColumnSpan();
        return row >= 0 && row < this.lines.size() && (col >= this.getRowOffset(row) && col < this.getRowOffset(row) + this.lines.get(row).length());
    }

    @Override
    public void layout() {
        super.layout();
        // Passes false because a full layout redraws everything, so no partial invalidation is
        // needed.
        this.updateHighlight(0, false);
    }

    public void moveCursor(int delta) {
        this.updateHighlight(delta, true);
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    private void updateHighlight(int direction, boolean calculateOnly) {
        // The offset is clamped to half a cell each way; for example, width 40 and delta 30 give
        // an offset of 20.
        this.scrollOffset = direction;
        Grid currentGrid = this.getChildAt(this.getCursorIndex());
        int width = currentGrid.getWidth();
        int height = currentGrid.getHeight();
        this.scrollOffset = Math.max(this.scrollOffset, -width / 2);
        this.scrollOffset = Math.min(this.scrollOffset, width / 2);
        int targetX = this.scrollOffset + currentGrid.getLeft();
        // The highlight may only lean toward a neighbouring cell that holds text; otherwise it
        // snaps back to the cell's own left edge.
        if (!this.isCursorOnText(this.getCursorIndex() - 1) && targetX < currentGrid.getLeft()) {
            targetX = currentGrid.getLeft();
        } else if (!this.isCursorOnText(this.getCursorIndex() + 1) && targetX > currentGrid.getLeft()) {
            targetX = currentGrid.getLeft();
        }
        // Then it is kept inside the padded content area of the grid.
        targetX = Math.min(Math.max(targetX, this.getLeft() + this.getPaddingLeft()), this.getRight() - this.getPaddingRight() - width);
        int top = currentGrid.getTop();
        int right = targetX + width;
        int bottom = top + height;
        Rect highlightRect = this.highlight.first;
        if (highlightRect.left != targetX || highlightRect.top != top || highlightRect.right != right || highlightRect.bottom != bottom) {
            // When moving, only the union of the old and new rectangles is invalidated.
            if (calculateOnly) {
                mTmpInvalRect.set(highlightRect);
                mTmpInvalRect.union(targetX, top, right, bottom);
                this.invalidate(mTmpInvalRect);
            }
            highlightRect.set(targetX, top, right, bottom);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn before the children so the highlight sits behind the cell text.
        this.drawHighlight(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawHighlight(Canvas canvas) {
        this.drawContent(canvas, this.highlight.first, this.highlight.second, 3);
    }

    public void setSelection(int row, int col) {
        if (this.selectedRow != row || this.selectedColumn != col) {
            // Child indices are relative to the first visible position, so the cursor index is
            // shifted by it; null means that cell is not currently built.
            KeyView keyView = (KeyView) this.getChildAt(this.getCursorIndex() - this.getFirstPosition());
            if (keyView != null) {
                keyView.setDimmed(false);
            }
            this.selectedRow = row;
            this.selectedColumn = col;
            keyView = (KeyView) this.getChildAt(this.getCursorIndex() - this.getFirstPosition());
            if (keyView != null) {
                keyView.setDimmed(true);
            }
        }
    }
}
