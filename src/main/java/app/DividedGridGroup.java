package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

/**
 * A group of theme grids with a divider drawn below each child but the last, inset by the divider
 * margin, the way ListGrid draws its dividers.
 */
public class DividedGridGroup extends GridGroup {

    private AbsDrawable divider;
    private int dividerHeight;
    private final Rect dividerMargin = new Rect();

    public DividedGridGroup(Context context) {
        super(context);
    }

    /**
     * A null divider draws nothing.
     */
    public void setDivider(AbsDrawable divider, int dividerHeight) {
        this.divider = divider;
        this.dividerHeight = dividerHeight;
        invalidate();
    }

    public void setDividerMargin(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        dividerMargin.set(marginLeft, marginTop, marginRight, marginBottom);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the dividers are painted over them.
        super.dispatchDraw(canvas);
        // Without a divider, or with a negative height, nothing is drawn.
        if (divider == null || dividerHeight < 0) {
            return;
        }
        final int childCount = getChildCount();
        final int left = mX + mPadding.left + dividerMargin.left;
        final int right = mX + mWidth - mPadding.right - dividerMargin.right;
        final int save = canvas.save();
        // Child bounds are in content coordinates; shifting by the scroll offset puts each divider
        // under its child as scrolled.
        canvas.translate(-mScrollX, -mScrollY);
        // Stops before the last child, so n children get n - 1 dividers, and 0 or 1 child gets
        // none.
        for (int i = 0; i < childCount - 1; i++) {
            final Grid child = getChildAt(i);
            // Example: child bottom 100, bottom child margin 4 and divider top margin 2 put the
            // divider at 106 to 106 + dividerHeight.
            final int top = child.getBottom() + mChildMargin.bottom + dividerMargin.top;
            divider.setBounds(left, top, right, top + dividerHeight);
            divider.draw(canvas);
        }
        // Undoes the translate so drawing after this is not shifted.
        canvas.restoreToCount(save);
    }
}
