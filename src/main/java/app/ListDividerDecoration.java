/*
 * Draws a divider band directly above each list item with high type 2 and a low type passing the
 * mask. The first item of its section gets a band only when showLastDivider is set.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends SectionBaseDecoration {
    private boolean showLastDivider;

    public ListDividerDecoration(Context context) {
        super(context);
    }

    public void setShowLastDivider(boolean show) {
        showLastDivider = show;
    }

    @Override
    protected boolean isDividerItem(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        int highType = ViewTypeUtils.getHighBits(type);
        // Other high types are left to other decorations.
        if (highType != 2 || !matchesType(type)) {
            return false;
        }
        int pos = holder.getLayoutPosition();
        // The section provider must be set before drawing, since it is read here without a check.
        int start = getSectionProvider().getSectionContentStart(pos);
        if (pos != start || showLastDivider) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean drawItem(Canvas canvas, RecyclerView.State state, Drawable divider,
            RecyclerView parent, int childIndex, int height) {
        View child = parent.getChildAt(childIndex);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        if (!isDividerItem(holder)) {
            return false;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The band spans the child's full width including side margins and sits just above its top
        // margin: top 200, margin 8 and height 1 give the rows from 191 to 192.
        int left = child.getLeft() - params.leftMargin;
        int right = child.getRight() + params.rightMargin;
        int bottom = child.getTop() - params.topMargin;
        int top = bottom - height;
        drawBounds(canvas, divider, left, top, right, bottom);
        return true;
    }
}
