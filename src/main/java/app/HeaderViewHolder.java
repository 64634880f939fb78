/*
 * Wraps the adapter's header view as given; it looks up no child views.
 */
package app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    final LanguageListAdapter adapter;

    public HeaderViewHolder(LanguageListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
