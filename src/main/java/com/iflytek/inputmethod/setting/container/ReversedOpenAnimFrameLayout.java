/*
 * Draws the children that are leaving the layout before the rest of the frame, in reverse order of
 * the framework's list of such views. The regular draw pass then skips them. When reversal is
 * enabled, dispatchDraw reads ViewGroup's private list of disappearing children by reflection and
 * draws it from last to first. It then sets drawingReversed so that drawChild skips those views
 * while the superclass draws everything else. Both methods rely on the fields below as state
 * shared within one frame.
 */
package com.iflytek.inputmethod.setting.container;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.common.util.log.Logging;

import java.util.ArrayList;

/**
 * 打开界面时候收回框消失逆向动画
 */
public class ReversedOpenAnimFrameLayout extends FrameLayout {
    /**
     * True only while the superclass pass runs after the reversed pass; drawChild uses it to tell
     * the two passes apart.
     */
    boolean drawingReversed = false;
    /**
     * SysPreferenceActivity turns this on for forward screen changes and off for back changes;
     * when false, drawing uses the default order.
     */
    public boolean reverseAnimEnabled;
    /**
     * OR of every drawChild result from the reversed pass; drawChild returns it for a skipped
     * child instead of drawing it again.
     */
    private boolean childDrawn;
    private ArrayList<View> disappearingChildren;

    public ReversedOpenAnimFrameLayout(Context context) {
        super(context);
    }

    public ReversedOpenAnimFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReversedOpenAnimFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReversedOpenAnimFrameLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!reverseAnimEnabled) {
            super.dispatchDraw(canvas);
            return;
        }

        try {
            // Reads a private field of the framework ViewGroup; if the lookup or access throws,
            // the catch below logs it and the frame is drawn in the default order.
            java.lang.reflect.Field field = ViewGroup.class.getDeclaredField("mDisappearingChildren");
            field.setAccessible(true);
            disappearingChildren = (ArrayList<View>) field.get(this);

            //先逆序绘制正在消失的子 View，随后的常规绘制中跳过它们
            if (disappearingChildren != null) {
                final long drawingTime = getDrawingTime();

                final ArrayList<View> disappearingChildren = this.disappearingChildren;
                int i = disappearingChildren.size();
                // Walks the list from its last element to its first; e.g. with three entries the
                // order is index 2, 1, 0.
                for (int j = i - 1; j >= 0; j--) {
                    final View child = disappearingChildren.get(j);
                    childDrawn |= drawChild(canvas, child, drawingTime);
                }
                // Set only after the loop, so the drawChild calls made inside the loop still draw
                // for real instead of being skipped.
                drawingReversed = true;
            }
        } catch (Throwable e) {
            if (Logging.isDebugLogging()) {
                Logging.w("OplusAnimFrameLayout", e.getMessage());
            }
        }
        super.dispatchDraw(canvas);
        // Cleared after the superclass pass so that later drawChild calls outside this pass are
        // not skipped.
        drawingReversed = false;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // In the superclass pass, a disappearing child has already been drawn, so the stored
        // result is returned and the child is not drawn twice.
        if (reverseAnimEnabled && drawingReversed && disappearingChildren != null && disappearingChildren.contains(child)) {
            return childDrawn;
        }
        return super.drawChild(canvas, child, drawingTime);
    }
}
