/*
 * Decorates the outer list. The first app row after the delegate rows gets a section header (a top
 * band, a background strip and the title) drawn above it, in space reserved by getItemOffsets.
 * Other app rows get the fallback divider, and delegate rows use their own SectionItem offsets and
 * drawing. Delegates are registered here separately from SectionAdapter, so both must be given the
 * same ones for the header position to line up.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.ConvertUtils;

public class SectionDecoration extends RecyclerView.ItemDecoration {


    private DividerDrawer fallbackDecoration;
    private String title;
    private int headerHeight;
    private int sectionHeight;
    private int titlePaddingLeft;
    private int titleTextSize;
    private int titleColor;
    private int headerBgColor;
    private int bodyBgColor;

    private SparseArray<SectionItem> delegates;

    public SectionDecoration(Context context, DividerDrawer fallbackDecoration) {
        this.fallbackDecoration = fallbackDecoration;
        // 8 dp + 30 dp = 38 dp of space is reserved above the header row.
        headerHeight = ConvertUtils.convertDipOrPx(context, 30);
        sectionHeight = ConvertUtils.convertDipOrPx(context, 8) + headerHeight;
        titlePaddingLeft = ConvertUtils.convertDipOrPx(context, 15);
        titleTextSize = ConvertUtils.sp2px(context, 15.0F);
        titleColor = context.getResources().getColor(ColorRes2.app_recommend_detail_title_color);
        headerBgColor = context.getResources().getColor(ColorRes2.setting_tab_background_color);
        bodyBgColor = context.getResources().getColor(ColorRes2.setting_app_recommend_layout_bg_color);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addDelegate(SectionItem delegate) {
        if (null != delegate) {
            if (null == delegates) {
                delegates = new SparseArray<>();
            }
            // Same view-type keying as SectionAdapter; a later delegate of the same type replaces
            // the earlier one.
            delegates.put(delegate.getViewType(), delegate);
        }
    }

    public void removeDelegate(SectionItem delegate) {
        if (null != delegate && null != delegates) {
            delegates.remove(delegate.getViewType());
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        if (null == viewHolder) {
            return;
        }
        int viewType = viewHolder.getItemViewType();

        // For app rows, the header row reserves sectionHeight above itself and the other rows use
        // the divider offsets.
        if (viewType == 3) {
            if (isHeaderPosition(viewHolder.getAdapterPosition())) {
                applyHeaderOffset(outRect, view, parent);
            } else {
                fallbackDecoration.applyOffsets(outRect, view, parent);
            }
        } else {
            SectionItem delegate = null;
            if (null != delegates) {
                delegate = delegates.get(viewType);
            }
            // Non-3 types with no registered delegate fall back to the divider offsets.
            if (null != delegate) {
                delegate.getItemOffsets(outRect, view, parent);
            } else {
                fallbackDecoration.applyOffsets(outRect, view, parent);
            }
        }
    }

    private void applyHeaderOffset(Rect rect, View child, RecyclerView parent) {
        // Only top is set, matching the area above the child that drawHeader paints.
        rect.top = sectionHeight;
    }

    /**
     * delegates may still be null for non-3 types, in which case those rows use the fallback
     * divider.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 遍历已显示的Item，为分类的首个应用条目绘制Header，其余交给对应的装饰绘制
        final int childCount = parent.getChildCount();

        for (int index = 0; index < childCount; index++) {
            final View child = parent.getChildAt(index);
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            int viewType = viewHolder.getItemViewType();

            if (viewType == 3) {
                if (isHeaderPosition(viewHolder.getAdapterPosition())) {
                    drawHeader(c, parent, child);
                } else {
                    fallbackDecoration.drawDivider(c, parent, child);
                }
            } else {
                SectionItem delegate = null;
                if (null != delegates) {
                    delegate = delegates.get(viewType);
                }
                if (null != delegate) {
                    delegate.drawDecoration(c, parent, child);
                } else {
                    fallbackDecoration.drawDivider(c, parent, child);
                }
            }
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, View child) {
        // Everything is drawn above the child: an 8 dp band from top - sectionHeight to top -
        // headerHeight in headerBgColor, then the 30 dp strip in bodyBgColor.
        final float top = child.getTop();
        // The fallback's own Paint is reused, and its colour and text size stay changed after this
        // call.
        Paint fillPaint = fallbackDecoration.getPaint();
        int left = parent.getPaddingLeft();
        int right = parent.getPaddingRight();
        int parentWidth = parent.getWidth();
        fillPaint.setColor(headerBgColor);
        c.drawRect(left, top - sectionHeight, parentWidth - right, top - headerHeight, fillPaint);
        fillPaint.setColor(bodyBgColor);
        c.drawRect(left, top - headerHeight, parentWidth - right, top, fillPaint);
        fillPaint.setColor(titleColor);
        fillPaint.setTextSize(titleTextSize);
        Paint.FontMetrics fontMetrics = fillPaint.getFontMetrics();
        // The baseline sits descent + leading above the child top, so descenders end at the
        // child's top edge.
        c.drawText(title, left + titlePaddingLeft, top - (fontMetrics.descent + fontMetrics.leading), fillPaint);
    }

    private boolean isHeaderPosition(int position) {
        // The header is the row at exactly getDelegateHeight(); with no counted delegates that is
        // position 0, which is excluded, so no header appears.
        return position != 0 && position - getDelegateHeight() == 0;
    }

    private int getDelegateHeight() {
        int height = 0;
        if (null != delegates) {
            int count = delegates.size();
            for (int i = 0; i < count; i++) {
                SectionItem delegate = delegates.valueAt(i);
                // Type 4 delegates are not counted: with a banner and a latest section (1 row
                // each) plus any type-4 delegate, the header row is position 2.
                if (delegate.getViewType() != 4) {
                    height += delegate.getItemCount();
                }
            }
        }
        return height;
    }
}
