/*
 * Holds a list row's background, play and title views, tied to its owning SmsCategoryAdapter.
 */
package app;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViews {
    ImageView bgView;
    ImageView playView;
    TextView titleView;
    final SmsCategoryAdapter owner;

    ItemViews(SmsCategoryAdapter owner) {
        this.owner = owner;
    }
}
