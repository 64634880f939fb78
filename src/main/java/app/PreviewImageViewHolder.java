/*
 * Holder for one thumbnail view; the constructor attaches the click listener once per view, so
 * rebinding the holder reuses it.
 */
package app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class PreviewImageViewHolder extends RecyclerView.ViewHolder {
    final PreviewImageAdapter adapter;

    PreviewImageViewHolder(PreviewImageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(new PreviewImageClickListener2(this, this.adapter));
    }

}
