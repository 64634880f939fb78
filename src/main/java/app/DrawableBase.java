/*
 * Holds skin drawable settings shared with subclasses: a skin path and three float scale values,
 * each starting at 1.0.
 */
package app;

import android.widget.ImageView;

public class DrawableBase extends RectChecker {

    public static int count = 0;

    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    protected String skinPath;

    protected float scaleFactor = 1.0f;

    protected float baseScale = 1.0f;

    protected float ratio = 1.0f;

}
