package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Page indicator drawn over the banner pager of a banner card: one bar per page, the shown page
 * in the selected colour.
 */
public class BannerDivider extends SectionAwareDecoration {

    /** Alignment values of setIndicatorPosition; anything else centres the bars. */
    private static final int ALIGN_LEFT = 1;
    private static final int ALIGN_RIGHT = 2;

    /**
     * One paint serves every bar; only its colour changes per bar.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor;
    private int selectedColor;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorSpace;
    private int align;
    private int bottomMargin;
    private int sideMargin;

    public BannerDivider(Context context) {
        super(context);
    }

    public void setColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    public void setIndicatorSize(int width, int height, int space) {
        this.indicatorWidth = width;
        this.indicatorHeight = height;
        this.indicatorSpace = space;
    }

    public void setIndicatorPosition(int align, int bottomMargin, int sideMargin) {
        this.align = align;
        this.bottomMargin = bottomMargin;
        this.sideMargin = sideMargin;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            int viewType = parent.getChildViewHolder(child).getItemViewType();
            // Only banner rows get bars: the view type's high bits must be 1, the section must
            // match, and the row must be a ViewPager that already has an adapter.
            if (ViewTypeUtils.getHighBits(viewType) != 1 || !matchesType(viewType)
                    || !(child instanceof ViewPager) || ((ViewPager) child).getAdapter() == null) {
                continue;
            }
            int pages = ((ViewPager) child).getAdapter().getCount();
            // A single page, or none, gets no indicator.
            if (pages < 2) {
                continue;
            }
            int current = ((ViewPager) child).getCurrentItem();
            // Width of the whole bar row: for example, 3 pages of width 10 with space 4 give 3*10
            // + 2*4 = 38.
            int total = pages * indicatorWidth + (pages - 1) * indicatorSpace;
            int left;
            if (align == ALIGN_LEFT) {
                left = child.getLeft() + sideMargin;
            } else if (align == ALIGN_RIGHT) {
                // The row ends sideMargin in from the child's right edge.
                left = child.getRight() - sideMargin - total;
            } else {
                // Centred: a child 200 wide with a 38-wide row starts the first bar 81 from its
                // left edge.
                left = child.getLeft() + (child.getWidth() - total) / 2;
            }
            // Each bar is drawn from bottom - indicatorHeight to bottom, bottomMargin above the
            // child's bottom edge.
            int bottom = child.getBottom() - bottomMargin;
            for (int page = 0; page < pages; page++) {
                paint.setColor(page == current ? selectedColor : normalColor);
                canvas.drawRect(left, bottom - indicatorHeight, left + indicatorWidth, bottom, paint);
                left += indicatorWidth + indicatorSpace;
            }
        }
    }
}
