package app;

import android.graphics.Paint;

/**
 * Something that draws text with its own Paint, whose typeface the font manager replaces when the
 * user's font changes.
 */
public interface PaintOwner {
    /**
     * This must return the Paint actually used for drawing, or a font change will not show.
     */
    Paint getPaint();
}
