/*
 * Draws one-pixel dividers for a RecyclerView. applyOffsets reserves a one-pixel strip above each
 * item, and drawDivider fills that strip with the divider color, inset by the parent's horizontal
 * padding.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDrawer {

    private Paint paint = new Paint();
    private int color;

    public DividerDrawer(Context context) {
        paint.setAntiAlias(true);
        // The color is resolved once here and reapplied to the shared paint on every draw.
        color = context.getResources().getColor(R.color.divider_color);
    }

    Paint getPaint() {
        return paint;
    }

    void applyOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.top = 1;
    }

    void drawDivider(Canvas canvas, RecyclerView parent, View child) {
        final int top = child.getTop();
        paint.setColor(color);
        canvas.drawRect(parent.getPaddingLeft(), top - 1, parent.getWidth() - parent.getPaddingRight(), top, paint);
    }

}
