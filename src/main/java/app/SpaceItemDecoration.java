/*
 * Adds spacing around each RecyclerView item.
 */
package app;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets half the space, so neighbours end up a full space apart. A space of 20
        // gives 10 per side; an odd 15 gives 7.
        outRect.left = space/2;
        outRect.right = space/2;
        outRect.bottom = space;              // 添加item之间上下间距
    }
}
