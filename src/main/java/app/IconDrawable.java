/*
 * Draws the config's more icon stretched to this drawable's bounds; the other Drawable overrides
 * do nothing, and the opacity is reported as 0.
 */
package app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;

public class IconDrawable extends AbsDrawable {
    private Drawable cachedIcon;
    private ComposingDrawingConfig theme;

    public IconDrawable(ComposingDrawingConfig theme) {
        this.theme = theme;
    }

    @Override
    public void draw(Canvas canvas) {
        // The icon is fetched on the first draw and cached, so later changes to the config's more
        // icon are not picked up.
        if (cachedIcon == null) {
            cachedIcon = theme.getMoreIconDrawable();
        }
        // Bounds are copied on every draw, so a setBounds call on this drawable takes effect at
        // the next frame.
        cachedIcon.setBounds(getBounds());
        cachedIcon.draw(canvas);
    }

    @Override
    public void scale(float ratioWidth) {

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public void setColorFilter(SparseIntArray colorFilter) {

    }

    @Override
    public void merge(MultiColorTextDrawable src, boolean refreshNeeded) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
