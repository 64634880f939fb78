package com.iflytek.inputmethod.setting.view.tab.skin.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import app.OnTagSelectedListener;
import app.TagAdapter;
import app.TagClickListener;
import app.TagDataObserver;

/**
 * Lays tags out left to right, wrapping to a new line when a row is full. Each tag view comes from
 * the adapter; a click on the tag at index i reports i to the selected listener.
 */
public class TagLayout extends ViewGroup {
    /**
     * Gap between tags, horizontally and vertically, in dp.
     */
    private static final int SPACING_DP = 8;

    private final int spacing;
    private BaseAdapter adapter;
    private final DataSetObserver observer = new TagDataObserver(this);
    private OnTagSelectedListener onTagSelectedListener;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp rounded to the nearest pixel: at density 1.33, 10.64 becomes 11.
        spacing = (int) (SPACING_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setItemClickListener(OnTagSelectedListener listener) {
        this.onTagSelectedListener = listener;
    }

    /**
     * Static so other classes can reach the listener; it is null until setItemClickListener is
     * called.
     */
    public static OnTagSelectedListener getOnTagSelectedListener(TagLayout layout) {
        return layout.onTagSelectedListener;
    }

    /**
     * Shows the given tag texts.
     */
    public void setDatas(List<String> tags) {
        setAdapter(new TagAdapter(getContext(), tags));
    }

    public void setAdapter(BaseAdapter adapter) {
        // Detach from the old adapter so its data changes stop rebuilding this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(observer);
        }
        // Runs with a null adapter too, which clears the old tags.
        refreshTags(this);
    }

    /**
     * Rebuilds the tag views from the adapter.
     */
    public static void refreshTags(TagLayout layout) {
        layout.removeAllViews();
        if (layout.adapter == null) {
            return;
        }
        for (int i = 0, count = layout.adapter.getCount(); i < count; i++) {
            // No convert view is passed, so every tag view is new on each rebuild.
            View child = layout.adapter.getView(i, null, layout);
            // The index is fixed when the view is built, so the tags must be rebuilt whenever the
            // adapter's items change order.
            child.setOnClickListener(new TagClickListener(layout, i));
            layout.addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every tag fits, so all tags stay on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The lineWidth > 0 test puts a tag wider than the line on a line of its own, with no
            // empty line before it.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxWidth) {
                // The tag does not fit on this line: start a new one.
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // With maxWidth 200 and spacing 16, tags of 100 and 80 take 196 on one line; a further
            // 50 px tag would need 262, so it wraps.
            lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Add the last line, with no spacing after it; with no visible tags the height is 0.
        height += lineHeight;
        // EXACTLY takes the given width; otherwise the widest line plus padding, capped by the
        // size under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in this view's own coordinates, inside the padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x already holds the spacing after the previous tag, so this is the same wrap test as
            // in onMeasure.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
