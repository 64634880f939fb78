/*
 * Caches a shop grid cell's three child views so NetFontAdapter can skip lookups when it reuses a
 * cell.
 */
package app;

import android.widget.ImageView;
import android.widget.TextView;

final class FontItemViewHolder {
    ImageView preview;

    TextView priceText;

    TextView stateText;
}
