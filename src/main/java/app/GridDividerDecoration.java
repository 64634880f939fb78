/*
 * Paints grid dividers around items whose high type is 3 and whose low type passes the mask,
 * working out each item's row and column from its offset within its group. getItemOffsets reserves
 * the gaps and drawItem paints into those same gaps. Both read the group start, item count and
 * span through three overridable hooks, which HeaderGridDecoration replaces for its own rows. The
 * two methods repeat the same row and column tests, so a change to one must be mirrored in the
 * other to keep painted lines inside the reserved space.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerDecoration extends DividerItemDecoration {
    /**
     * These flags control whether the outer sides of the grid get a divider; inner gaps are
     * reserved regardless of them.
     */
    private boolean includeLeftEdge;
    private boolean includeTopEdge;
    private boolean includeRightEdge;
    private boolean includeBottomEdge;

    public GridDividerDecoration(Context context) {
        super(context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int viewType = holder.getItemViewType();
        int highBits = ViewTypeUtils.getHighBits(viewType);
        if (!isGridViewType(highBits, viewType)) {
            return;
        }
        // offset counts from the group's first item, so offset 0 is the top-left cell.
        int layoutPosition = holder.getLayoutPosition();
        SectionProvider provider = getSectionProvider();
        int start = getGroupStart(provider, layoutPosition);
        int span = getSpanCount(provider, viewType, layoutPosition);
        int count = getGroupItemCount(provider, layoutPosition);
        int offset = layoutPosition - start;
        // index of the first item in the last row
        int remain = count % span;
        int last = count - remain;
        // A full last row makes remain 0 and last equal count, so last steps back one row: count 6
        // with span 3 gives last 3, and count 7 gives last 6. The span must be positive for the
        // modulo.
        if (last == count) {
            last -= span;
        }
        // Inner vertical gaps split the divider between neighbours: size 3 gives p 1 and q 2, so
        // one cell's right 2 plus the next cell's left 1 make one full 3 px gap.
        int o = getDividerSize();
        int p = o / 2;
        int q = o - p;
        int m = offset % span;
        boolean leftEdge = m == 0 && includeLeftEdge;
        boolean topEdge = offset < span && includeTopEdge;
        boolean rightEdge = m == span - 1 && includeRightEdge;
        // Every row but the last gets a bottom gap, and the last row gets one only with
        // includeBottomEdge, so each inner row boundary is reserved once, by the row above it.
        boolean bottomEdge = (offset >= last && includeBottomEdge) || offset < last;
        outRect.top = topEdge ? o : 0;
        outRect.bottom = bottomEdge ? o : 0;
        // The first column gets the full size with its edge flag and nothing without it; other
        // columns get the lower half.
        if (leftEdge) {
            outRect.left = o;
        } else if (m > 0) {
            outRect.left = p;
        } else {
            outRect.left = 0;
        }
        if (rightEdge) {
            outRect.right = o;
        } else if (m < span - 1) {
            outRect.right = q;
        } else {
            outRect.right = 0;
        }
    }

    protected boolean isGridViewType(int highBits, int viewType) {
        // High type 3 selects the grid rows; subclasses change this to pick other rows.
        return highBits == 3 && matchesType(viewType);
    }

    protected int getGroupItemCount(SectionProvider provider, int position) {
        return provider.getSectionItemCount(position);
    }

    protected int getGroupStart(SectionProvider provider, int position) {
        return provider.getSectionContentStart(position);
    }

    protected int getSpanCount(SectionProvider provider, int viewType, int position) {
        // The span comes from the provider's subtype count for this view type.
        return provider.getSubtypeCount(viewType);
    }

    public void setIncludeEdges(boolean leftEdge, boolean topEdge, boolean rightEdge, boolean bottomEdge) {
        includeLeftEdge = leftEdge;
        includeTopEdge = topEdge;
        includeRightEdge = rightEdge;
        includeBottomEdge = bottomEdge;
    }

    @Override
    protected boolean drawItem(Canvas canvas, RecyclerView.State state, Drawable divider,
                               RecyclerView parent, int itemIndex, int dividerSize) {
        View view = parent.getChildAt(itemIndex);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int viewType = holder.getItemViewType();
        int highBits = ViewTypeUtils.getHighBits(viewType);
        if (!isGridViewType(highBits, viewType)) {
            return false;
        }
        int layoutPosition = holder.getLayoutPosition();
        SectionProvider provider = getSectionProvider();
        int start = getGroupStart(provider, layoutPosition);
        int span = getSpanCount(provider, viewType, layoutPosition);
        int count = getGroupItemCount(provider, layoutPosition);
        int offset = layoutPosition - start;
        int remain = count % span;
        int last = count - remain;
        if (last == count) {
            last -= span;
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // These are the same row and column tests as in getItemOffsets, so lines land in the gaps
        // reserved there.
        int m = offset % span;
        boolean leftEdge = m == 0 && includeLeftEdge;
        boolean topEdge = offset < span && includeTopEdge;
        boolean rightEdge = m == span - 1 && includeRightEdge;
        boolean bottomEdge = (offset >= last && includeBottomEdge) || offset < last;
        // leftInset and rightInset here become the widths of the side lines, matching the left and
        // right offsets, and first or last columns without their edge flag get none.
        int leftInset = dividerSize / 2;
        int rightInset = dividerSize - leftInset;
        if (leftEdge) {
            leftInset = dividerSize;
        } else if (m <= 0) {
            leftInset = 0;
        }
        if (rightEdge) {
            rightInset = dividerSize;
        } else if (m >= span - 1) {
            rightInset = 0;
        }
        // Edge sizes trim the ends of lines only along the grid's outer columns and rows, leaving
        // inner crossings at full length.
        int leftEdgeSize = m == 0 ? getLeftEdge() : 0;
        int rightEdgeSize = m == span - 1 ? getRightEdge() : 0;
        int topEdgeSize = offset < span ? getTopEdge() : 0;
        int bottomEdgeSize = offset >= last ? getBottomEdge() : 0;
        // Horizontal lines stretch by the side insets so they cover the corners where vertical
        // gaps meet.
        if (topEdge) {
            drawTopDivider(canvas, divider, view, leftEdgeSize, rightEdgeSize, lp, dividerSize, leftInset, rightInset);
        }
        if (bottomEdge) {
            drawBottomDivider(canvas, divider, view, leftEdgeSize, rightEdgeSize, lp, dividerSize, leftInset, rightInset);
        }
        if (leftInset > 0) {
            drawLeftDivider(canvas, divider, view, topEdgeSize, bottomEdgeSize, lp, leftInset);
        }
        if (rightInset > 0) {
            drawRightDivider(canvas, divider, view, topEdgeSize, bottomEdgeSize, lp, rightInset);
        }
        return true;
    }

    private void drawLeftDivider(Canvas canvas, Drawable divider, View view, int topEdge,
                                 int bottomEdge, RecyclerView.LayoutParams lp, int width) {
        // The band ends at the child's outer margin edge and reaches width pixels to its left. Its
        // height is cut by the top and bottom insets and, on outer rows, by the edge sizes.
        int right = view.getLeft() - lp.leftMargin;
        int left = right - width;
        int top = view.getTop() - lp.topMargin + getTopInset() + topEdge;
        int bottom = view.getBottom() + lp.bottomMargin - getBottomInset() - bottomEdge;
        drawBounds(canvas, divider, left, top, right, bottom);
    }

    private void drawTopDivider(Canvas canvas, Drawable divider, View view, int leftEdge,
                                int rightEdge, RecyclerView.LayoutParams lp, int height,
                                int leftInset, int rightInset) {
        // Example: a child left of 100 with margin, insets and edge at 0 and leftInset 1 gives
        // left 99, reaching over the 1 px half-gap to its left.
        int left = view.getLeft() - lp.leftMargin + getLeftInset() + leftEdge - leftInset;
        int right = view.getRight() + lp.rightMargin - getRightInset() - rightEdge + rightInset;
        int top = view.getTop() - lp.topMargin;
        // bottom lies above top here, so the bounds are passed swapped to make a band of height
        // pixels just above the child's top margin.
        int bottom = top - height;
        drawBounds(canvas, divider, left, bottom, right, top);
    }

    private void drawRightDivider(Canvas canvas, Drawable divider, View view, int topEdge,
                                  int bottomEdge, RecyclerView.LayoutParams lp, int width) {
        // Mirror of the left band, starting at the child's right margin edge.
        int left = view.getRight() + lp.rightMargin;
        int right = left + width;
        int top = view.getTop() - lp.topMargin + getTopInset() + topEdge;
        int bottom = view.getBottom() + lp.bottomMargin - getBottomInset() - bottomEdge;
        drawBounds(canvas, divider, left, top, right, bottom);
    }

    private void drawBottomDivider(Canvas canvas, Drawable divider, View view, int leftEdge,
                                   int rightEdge, RecyclerView.LayoutParams lp, int height,
                                   int leftInset, int rightInset) {
        int left = view.getLeft() - lp.leftMargin + getLeftInset() + leftEdge - leftInset;
        int right = view.getRight() + lp.rightMargin - getRightInset() - rightEdge + rightInset;
        // A band of height pixels directly under the bottom margin, with the same horizontal reach
        // as the top band.
        int top = view.getBottom() + lp.bottomMargin;
        int bottom = top + height;
        drawBounds(canvas, divider, left, top, right, bottom);
    }
}
