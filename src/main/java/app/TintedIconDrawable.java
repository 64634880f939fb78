package app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;

/**
 * Draws the error icon tinted with the background colour. Alpha, scale and the colour-filter
 * overrides are ignored.
 */
public class TintedIconDrawable extends AbsDrawable {
    private Drawable cachedIcon;
    private ComposingDrawingConfig theme;

    public TintedIconDrawable(ComposingDrawingConfig theme) {
        this.theme = theme;
    }

    @Override
    public void draw(Canvas canvas) {
        // The icon is fetched lazily on the first draw and then reused, so later theme changes do
        // not replace it.
        if (cachedIcon == null) {
            cachedIcon = theme.getErrorIconDrawable();
        }
        // SRC_IN keeps the icon's shape and swaps all of its opaque pixels to the background
        // colour.
        cachedIcon.setColorFilter(theme.getBackgroundColor(), PorterDuff.Mode.SRC_IN);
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
    public int getOpacity() {
        return 0;
    }

    @Override
    public void merge(MultiColorTextDrawable src, boolean refreshNeeded) {

    }
}
