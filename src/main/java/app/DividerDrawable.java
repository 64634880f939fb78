/*
 * Solid-color drawable reporting a 1×1 pixel intrinsic size, so a layout divider drawn with it is
 * one pixel thick.
 */
package app;

import android.graphics.drawable.ColorDrawable;

class DividerDrawable extends ColorDrawable {
    DividerDrawable(int color) {
        super(color);
    }

    @Override
    public int getIntrinsicWidth() {
        return 1;
    }

    @Override
    public int getIntrinsicHeight() {
        return 1;
    }
}
