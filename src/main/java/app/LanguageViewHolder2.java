/*
 * Holds the views of one language row, looked up once by id when the holder is created. The
 * adapter switches between progressView and checkBox according to the entry's status. It uses
 * itemLayout as the click target and as the holder of the row's entry tag.
 */
package app;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.widget.COUIInstallLoadProgress;

public class LanguageViewHolder2 extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView descView;
    COUIInstallLoadProgress progressView;
    AppCompatCheckBox checkBox;
    /**
     * Receives the entry tag and the row click listener, since the checkbox itself is made
     * non-clickable.
     */
    RelativeLayout itemLayout;
    final LanguageListAdapter adapter;

    public LanguageViewHolder2(LanguageListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = itemView.findViewById(IdRes.language_manage_name);
        descView = itemView.findViewById(IdRes.language_manage_des);
        progressView = itemView.findViewById(IdRes.language_manage_install);
        checkBox = itemView.findViewById(IdRes.language_manage_select);
        itemLayout = itemView.findViewById(IdRes.language_manage_whole_item);
    }

}
