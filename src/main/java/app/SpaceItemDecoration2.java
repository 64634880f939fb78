/*
 * Spaces the cards of a horizontal list. The first card gets edge padding on its left, the last on
 * its right, and every other card the gap on its right.
 */
package app;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item间隔
 */

public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
    private int gap;
    private int edgePadding;
    /**
     * Fixed at construction, so it must equal the adapter's count for the last card to get edge
     * padding.
     */
    private int itemCount;

    /**
     *
     * @param edgePadding 首个和末尾item的左右间距
     * @param gap 中间item间隔
     */
    public SpaceItemDecoration2(int edgePadding, int gap, int itemCount) {
        this.gap = gap;
        this.edgePadding = edgePadding;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = edgePadding;
        }
        // With 3 items, edge 45 and gap 20: position 0 gets 45 left and 20 right, position 1 gets
        // 20 right, and position 2 gets 45 right. A single item gets 45 on both sides.
        if (parent.getChildAdapterPosition(view) == (itemCount - 1)) {
            outRect.right = edgePadding;
        } else {
            outRect.right = gap;
        }
    }
}
