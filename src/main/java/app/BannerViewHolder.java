/*
 * Bare holder for the banner view that BannerSection builds and caches.
 */
package app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class BannerViewHolder extends RecyclerView.ViewHolder {

    BannerViewHolder(View itemView) {
        super(itemView);
    }

}
