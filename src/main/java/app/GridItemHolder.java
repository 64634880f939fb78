/*
 * Holds a grid cell's name and lock-icon views so a reused cell needs no lookups.
 */
package app;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemHolder {
    protected TextView nameView;
    protected ImageView iconView;

    GridItemHolder(TextView tv, ImageView iv) {
        nameView = tv;
        iconView = iv;
    }
}
