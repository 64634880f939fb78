/*
 * Spaces the three-column grid with a 10dp gap. Horizontal insets are split per column so that
 * outer edges and inner gaps all equal the spacing, and only the first row gets a top gap.
 */
package app;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.common.util.DeviceUtil;

class ChatBgItemDecoration extends RecyclerView.ItemDecoration {
    final ChatBgPanel panel;
    private int itemSpacing;

    ChatBgItemDecoration(ChatBgPanel panel) {
        this.panel = panel;

        this.itemSpacing = DeviceUtil.dpToPxInt(panel.context, 10f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (view == null || parent == null) {
            return;
        }

        int position = parent.getChildAdapterPosition(view);
        int column = position % 3;

        // Example with a spacing of 30px: columns 0, 1 and 2 get left 30, 20, 10 and right 10, 20,
        // 30. Every inner gap is then 10+20 or 20+10, which is 30, and every cell loses 40px in
        // total.
        outRect.left = this.itemSpacing - column * this.itemSpacing / 3;
        outRect.right = (column + 1) * this.itemSpacing / 3;

        if (position < 3) {
            outRect.top = this.itemSpacing;
        }

        outRect.bottom = this.itemSpacing;
    }
}
