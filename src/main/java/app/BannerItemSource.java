/*
 * A FrameLayout whose measured width follows its grid's content width.
 */
package app;

import android.content.Context;
import android.widget.FrameLayout;

import com.iflytek.inputmethod.setting.base.grid.HeaderGridView;

public class BannerItemSource extends FrameLayout {
    final HeaderGridView gridView;

    public BannerItemSource(HeaderGridView gridView, Context context) {
        super(context);
        this.gridView = gridView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width becomes the grid's measured width minus its left and right padding, keeping the
        // incoming mode; for example, 1080 with 30 padding on each side gives 1020. Height passes
        // through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(gridView.getMeasuredWidth() - gridView.getPaddingLeft() -
                gridView.getPaddingRight(), MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
    }
}
