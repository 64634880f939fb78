/*
 * Plain RecyclerView holder for each row the card adapter creates, adding nothing beyond the
 * wrapped view.
 */
package app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CardViewHolder extends RecyclerView.ViewHolder {
    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
