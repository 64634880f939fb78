/*
 * Accepts a rect that is non-null with non-negative width and height; zero-size rects pass.
 */
package app;

import android.graphics.Rect;

public abstract class RectChecker {
    protected boolean isValidRect(Rect rect) {
        return rect != null && rect.right >= rect.left && rect.bottom >= rect.top;
    }
}
