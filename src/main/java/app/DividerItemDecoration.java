/*
 * Base for section-aware decorations that paint one divider drawable per visible child. Setters
 * fix the color, insets and edges. drawDividers works out the divider size once per pass and hands
 * each child index to the subclass's drawItem, which decides whether and where to paint. isOverlay
 * picks whether painting happens beneath the items in onDraw or above them in onDrawOver.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

abstract class DividerItemDecoration extends SectionAwareDecoration {
    private Drawable divider;
    private int dividerSize;
    private int leftInset;
    private int rightInset;
    private int topInset;
    private int bottomInset;
    private int leftEdge;
    private int rightEdge;
    private int topEdge;
    private int bottomEdge;

    DividerItemDecoration(Context context) {
        super(context);
    }

    public void setDividerColor(int color) {
        // A ColorDrawable reports an intrinsic height of -1, so the size falls back to 1 px unless
        // dividerSize is positive.
        divider = new ColorDrawable(color);
    }

    public void setInsets(int left, int top, int right, int bottom) {
        leftInset = left;
        topInset = top;
        rightInset = right;
        bottomInset = bottom;
    }

    public void setEdges(int left, int top, int right, int bottom) {
        leftEdge = left;
        topEdge = top;
        rightEdge = right;
        bottomEdge = bottom;
    }

    protected abstract boolean drawItem(Canvas canvas, RecyclerView.State state, Drawable drawable,
            RecyclerView recyclerView, int index, int size);

    protected boolean isOverlay() {
        return false;
    }

    protected int getDividerSize() {
        // Order of choice: no divider gives 0, then a positive dividerSize, then the drawable's
        // intrinsic height, and otherwise 1 so a set divider is never painted zero thick.
        return divider == null ? 0 : dividerSize > 0 ? dividerSize : divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
    }

    public int getLeftInset() {
        return leftInset;
    }

    public int getRightInset() {
        return rightInset;
    }

    public int getTopInset() {
        return topInset;
    }

    public int getBottomInset() {
        return bottomInset;
    }

    public int getLeftEdge() {
        return leftEdge;
    }

    public int getTopEdge() {
        return topEdge;
    }

    public int getRightEdge() {
        return rightEdge;
    }

    public int getBottomEdge() {
        return bottomEdge;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!isOverlay()) {
            drawDividers(canvas, parent, state);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (isOverlay()) {
            drawDividers(canvas, parent, state);
        }
    }

    private void drawDividers(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }
        // The size is computed once per pass and shared by every child; drawItem's result is not
        // used here.
        int size = getDividerSize();
        for (int i = 0; i < childCount; i++) {
            drawItem(canvas, state, divider, parent, i, size);
        }
    }
}
