package app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Line under each content row of a list card (rows of the area type); an enclosed list also gets
 * a line under its last row.
 */
public class ListDivider extends SectionBaseDecoration {

    private boolean enclosed;

    public ListDivider(Context context) {
        super(context);
    }

    public void setEnclosed(boolean enclosed) {
        this.enclosed = enclosed;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isDividerItem(parent.getChildViewHolder(view))) {
            // Only the bottom offset is set, and only for divider rows; other rows keep whatever
            // outRect already holds.
            outRect.bottom = getDividerSize();
        }
    }

    @Override
    protected boolean isDividerItem(RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        int highType = ViewTypeUtils.getHighBits(viewType);
        int position = holder.getLayoutPosition();
        // Rows whose high-bit type is 14 or 15 never get a line, and neither do rows with no
        // layout position (-1) or lists with no section provider.
        if (highType == 14 || highType == 15 || position < 0 || !matchesType(viewType)
                || getSectionProvider() == null) {
            return false;
        }
        SectionProvider provider = getSectionProvider();
        // For example, a section whose content starts at 3 with 4 items has its last row at 6:
        // rows 3 to 5 get a line, and row 6 gets one only when enclosed.
        int lastRow = provider.getSectionContentStart(position) + provider.getSectionItemCount(position) - 1;
        return enclosed || position < lastRow;
    }
}
