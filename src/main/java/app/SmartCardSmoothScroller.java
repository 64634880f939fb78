/*
 * Scrolls the card list smoothly at a fixed, density-scaled speed, taking the scroll direction
 * from the list's layout manager.
 */
package app;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.iflytek.inputmethod.input.view.display.smartcard.SmoothScrollLayoutManager;

public class SmartCardSmoothScroller extends LinearSmoothScroller {
    final SmoothScrollLayoutManager layoutManager;

    public SmartCardSmoothScroller(SmoothScrollLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 480 dpi this is 150/480 = 0.3125, so a 1000 px scroll takes
        // about 313 ms.
        return 150f / displayMetrics.densityDpi;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
