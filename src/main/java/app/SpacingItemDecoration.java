/*
 * Adds horizontal gaps to a RecyclerView: 15 dp before the first item, 16 dp before every other
 * item, and 15 dp after the last.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.ConvertUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int firstItemOffset;
    private int itemSpacing;

    public SpacingItemDecoration(Context context) {
        this.firstItemOffset = ConvertUtils.convertDipOrPx(context, 15);
        this.itemSpacing = ConvertUtils.convertDipOrPx(context, 16);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // A single item only reaches this branch, so it gets the leading 15 dp but no trailing
        // gap.
        if (position == 0) {
            outRect.left = firstItemOffset;
        } else if (isLastItem(parent, position)) {
            outRect.left = itemSpacing;
            outRect.right = firstItemOffset;
        } else {
            outRect.left = itemSpacing;
        }
    }

    private boolean isLastItem(RecyclerView parent, int position) {
        // Compares against the adapter's item count at the time of layout.
        return position == parent.getAdapter().getItemCount() - 1;
    }

}
