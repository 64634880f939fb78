/*
 * Spaces skin category cells in the page's two-column grid: each cell gets a bottom gap, plus a
 * horizontal gap on the side facing the other column.
 */
package app;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.CalculateUtils;

class SkinGridItemDecoration extends RecyclerView.ItemDecoration {
    final SkinSubscribePage page;

    private int horizontalSpacing;

    private int bottomSpacing;

    SkinGridItemDecoration(SkinSubscribePage page) {
        this.page = page;
        // Both gaps are converted from dip once, using the page's context.
        horizontalSpacing = CalculateUtils.convertDipOrPx(page.context, 10);
        bottomSpacing = CalculateUtils.convertDipOrPx(page.context, 13);
    }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final GridLayoutManager.LayoutParams params =
                        (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // In a two-span grid, column 0 gets its gap on the right and column 1 on the left,
                // so the two gaps meet between the columns and no gap is added at the outer edges.
                if (params.getSpanIndex() == 0) {
                    outRect.set(0, 0, horizontalSpacing, bottomSpacing);
                } else {
                    outRect.set(horizontalSpacing, 0, 0, bottomSpacing);
                }
            }
        }
