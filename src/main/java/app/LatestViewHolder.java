/*
 * Holder for the latest-apps row, keeping its title view and inner horizontal list so
 * bindViewHolder can reach both.
 */
package app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

final class LatestViewHolder extends RecyclerView.ViewHolder {

    final TextView titleView;
    final RecyclerView recyclerView;

    LatestViewHolder(View itemView, TextView titleView, RecyclerView recyclerView) {
        super(itemView);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
}
