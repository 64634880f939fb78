/*
 * Caches the image view of one detail grid cell so a recycled cell can skip the view lookup.
 */
package app;

import android.widget.ImageView;

class ExpressionDetailViewHolder {

    final ExpressionDetailAdapter adapter;

    ExpressionDetailViewHolder(ExpressionDetailAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView image;
}
