/*
 * Holds one language row's views: the name text, the selected check icon and the whole row layout.
 * They are looked up once from the inflated item, so LanguageAdapter can set them on each bind
 * without searching again.
 */
package app;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LanguageViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    ImageView selectedIcon;
    RelativeLayout wholeLayout;

    final LanguageAdapter adapter;

    public LanguageViewHolder(LanguageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameView = itemView.findViewById(ViewIds.select_language_name);
        this.selectedIcon = itemView.findViewById(ViewIds.select_language_selected);
        this.wholeLayout = itemView.findViewById(ViewIds.select_language_whole);
    }
}
