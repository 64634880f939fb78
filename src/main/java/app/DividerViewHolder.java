/*
 * Holds a section divider row and its label, which bindDividerItem either fills with a section
 * title or hides for the trailing marker.
 */
package app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class DividerViewHolder extends RecyclerView.ViewHolder {
    TextView dividerText;
    final LanguageListAdapter adapter;

    public DividerViewHolder(LanguageListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        dividerText = itemView.findViewById(IdRes.language_manage_devider);
    }
}
