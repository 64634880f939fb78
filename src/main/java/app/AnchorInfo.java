/*
 * Holds the anchor a card layout manager fills children from: an adapter position, a pixel
 * coordinate and whether filling runs from the end. reset clears it. The coordinate is then taken
 * either from a padded edge via assignCoordinate or from an existing child via assignFromView,
 * which combines the layout's padding, the child's decorated edges and the layout's total space
 * change. isViewValid decides whether a child may serve as the anchor at all.
 */
package app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AnchorInfo {
    int position;
    int coordinate;
    boolean layoutFromEnd;
    final CardLayoutManager layout;

    AnchorInfo(CardLayoutManager layout) {
        this.layout = layout;
    }

    /**
     * The unset state: position -1 and coordinate Integer.MIN_VALUE mean no anchor has been chosen
     * yet.
     */
    void reset() {
        position = -1;
        coordinate = Integer.MIN_VALUE;
        layoutFromEnd = false;
    }

    /**
     * Anchors at the padded edge that filling starts from: the end edge when laying out from the
     * end, otherwise the start edge.
     */
    void assignCoordinate() {
        coordinate = layoutFromEnd ? layout.getEndAfterPadding() : layout.getStartAfterPadding();
    }

    @Override
    public String toString() {
        return "AnchorInfo{"
                + "mPosition=" + position
                + ", mCoordinate=" + coordinate
                + ", mLayoutFromEnd=" + layoutFromEnd
                + '}';
    }

    /**
     * A child may anchor only if it is not removed and its layout position lies in 0..itemCount-1
     * of the current state, so a view left over from a shrunk data set is rejected.
     */
    final boolean isViewValid(View child, RecyclerView.State state) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return !lp.isItemRemoved()
                && lp.getViewLayoutPosition() >= 0
                && lp.getViewLayoutPosition() < state.getItemCount();
    }

    /**
     * Assign anchor coordinate from the child view.
     * <p>
     * It calculates the closest position the child can be shown. mPosition is also set to the
     * position of the child.
     */
    public void assignFromView(View child) {
        // A non-negative total space change needs no bounds adjustment, so the child's own edge is
        // used.
        final int spaceChange = layout.getTotalSpaceChange();
        if (spaceChange >= 0) {
            assignFromViewStart(child);
            return;
        }
        position = layout.getPosition(child);
        if (layoutFromEnd) {
            // The coordinate works out to the child's decorated end plus the negative space
            // change. Example: end 1000, change -50 and child end 900 give daTargetMax 150 and
            // coordinate 850.
            final int daTargetMax = layout.getEndAfterPadding()
                    - spaceChange
                    - layout.getDecoratedEnd(child);
            coordinate = layout.getEndAfterPadding() - daTargetMax;
            // Now, we did not change the scrolling position, but check if we are in the bounds.
            if (daTargetMax > 0) {
                // layoutDGap is the smaller of the padded start and the child's current start. If
                // the estimated child start falls before it, the coordinate moves toward the end
                // by at most daTargetMax.
                final int childSize = layout.getDecoratedMeasurement(child);
                final int estimatedChildStart = coordinate - childSize;
                final int layoutDGap = layout.getStartAfterPadding()
                        + Math.min(layout.getDecoratedStart(child)
                        - layout.getStartAfterPadding(), 0);
                final int spaceOffsetFromStart = estimatedChildStart - layoutDGap;
                if (spaceOffsetFromStart < 0) {
                    // offset to the layout start.
                    coordinate += Math.min(daTargetMax, -spaceOffsetFromStart);
                }
            }
        } else {
            // The child's decorated start is kept unless the child sits past the padded start and
            // its estimated end crosses the end limit; then the coordinate moves toward the start
            // by at most delta. Example: start 0, end 1000, change -20, child at 100 with size 950
            // and end 1050 give daTargetMin -30, offset -20 and coordinate 80.
            final int childStart = layout.getDecoratedStart(child);
            final int delta = childStart - layout.getStartAfterPadding();
            coordinate = childStart;
            // check if we are in bounds
            if (delta > 0) {
                final int estimatedEnd = childStart + layout.getDecoratedMeasurement(child);
                final int daTargetMin = layout.getEndAfterPadding()
                        - spaceChange
                        - layout.getDecoratedEnd(child);
                final int spaceOffsetFromEnd = layout.getEndAfterPadding() - Math.min(0, daTargetMin)
                        - estimatedEnd;
                if (spaceOffsetFromEnd < 0) {
                    coordinate -= Math.min(delta, -spaceOffsetFromEnd);
                }
            }
        }
    }

    /**
     * Takes the child's edges unadjusted: its decorated start, or its decorated end plus the total
     * space change when laying out from the end.
     */
    public void assignFromViewStart(View child) {
        if (layoutFromEnd) {
            coordinate = layout.getDecoratedEnd(child)
                    + layout.getTotalSpaceChange();
        } else {
            coordinate = layout.getDecoratedStart(child);
        }
        position = layout.getPosition(child);
    }
}
