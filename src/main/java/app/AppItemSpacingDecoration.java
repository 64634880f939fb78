/*
 * Adds a 4dp left gap to every RecyclerView item except the one at adapter position 0, so items
 * are spaced apart without a leading margin.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.ConvertUtils;

class AppItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    AppItemSpacingDecoration(Context context) {
        spacing = ConvertUtils.convertDipOrPx(context, 4);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a view being removed, getChildAdapterPosition returns NO_POSITION (-1), which falls
        // into the else branch and gets the gap.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = 0;
        } else {
            outRect.left = spacing;
        }
    }
}
