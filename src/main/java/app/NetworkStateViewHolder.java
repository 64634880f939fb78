/*
 * Holds the network status row's text, no-network icon and loading spinner, found by id at
 * creation. bindNetworkItem shows either the icon or the spinner, never both, and sets text to
 * match.
 */
package app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.widget.COUILoadingView;

public class NetworkStateViewHolder extends RecyclerView.ViewHolder {
    TextView textView;
    ImageView noNetIcon;
    COUILoadingView loadingView;
    final LanguageListAdapter adapter;

    public NetworkStateViewHolder(LanguageListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        textView = itemView.findViewById(IdRes.language_manage_loading_text);
        noNetIcon = itemView.findViewById(IdRes.language_manage_no_net);
        loadingView = itemView.findViewById(IdRes.language_manage_loading);
    }

}
