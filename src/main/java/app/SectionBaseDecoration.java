package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider decoration that draws a line under each item the subclass picks in isDividerItem,
 * across the item's width less the insets.
 */
public abstract class SectionBaseDecoration extends DividerItemDecoration {

    protected SectionBaseDecoration(Context context) {
        super(context);
    }

    protected abstract boolean isDividerItem(RecyclerView.ViewHolder holder);

    @Override
    protected boolean drawItem(Canvas canvas, RecyclerView.State state, Drawable divider,
            RecyclerView parent, int childIndex, int height) {
        View child = parent.getChildAt(childIndex);
        if (!isDividerItem(parent.getChildViewHolder(child))) {
            // false means no divider was drawn for this child.
            return false;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Margins widen the line to the item's laid-out width before the insets narrow it; e.g.
        // left 10, margin 4, inset 8 gives 14.
        int left = child.getLeft() - params.leftMargin + getLeftInset();
        int right = child.getRight() + params.rightMargin - getRightInset();
        // The line starts just below the bottom margin and is height pixels tall.
        int top = child.getBottom() + params.bottomMargin;
        drawBounds(canvas, divider, left, top, right, top + height);
        return true;
    }
}
