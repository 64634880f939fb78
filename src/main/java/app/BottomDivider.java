package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Line above the footer rows of a card (rows of the area type), with the top and bottom insets as
 * space above and below the line and the left and right insets shortening it.
 */
public class BottomDivider extends DividerItemDecoration {

    public BottomDivider(Context context) {
        super(context);
    }

    private boolean isFirstFooterRow(RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        int position = holder.getLayoutPosition();
        // Only view types whose high bits are 14 qualify; the layout position is negative while
        // the holder is not laid out.
        if (ViewTypeUtils.getHighBits(viewType) != 14 || position < 0 || !matchesType(viewType)
                || getSectionProvider() == null) {
            return false;
        }
        // A row is first when the section provider reports it as its own section's header
        // position.
        return position == getSectionProvider().getSectionHeaderPosition(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isFirstFooterRow(parent.getChildViewHolder(view))) {
            // Only the first footer row gets space: top inset, line and bottom inset, e.g. 8 + 2 +
            // 8 = 18 px.
            outRect.top = getTopInset() + getDividerSize() + getBottomInset();
        }
    }

    @Override
    protected boolean drawItem(Canvas canvas, RecyclerView.State state, Drawable divider,
            RecyclerView parent, int childIndex, int size) {
        View child = parent.getChildAt(childIndex);
        if (!isFirstFooterRow(parent.getChildViewHolder(child))) {
            return false;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getLeft() - params.leftMargin + getLeftInset();
        int right = child.getRight() + params.rightMargin - getRightInset();
        // The line ends bottomInset above the row's top margin: top 100, margin 0, bottomInset 8
        // and size 2 give 90 to 92.
        int top = child.getTop() - params.topMargin - getBottomInset() - size;
        drawBounds(canvas, divider, left, top, right, top + size);
        return true;
    }
}
