/*
 * Holds one language row's views and its position so that the adapter can reuse them.
 */
package app;

import android.widget.ImageView;
import android.widget.TextView;

class LanguageEditViewHolder {

    final LanguageEditAdapter adapter;
    ImageView dragHandle;
    TextView desView;
    ImageView icon;
    TextView nameView;
    int position;

    LanguageEditViewHolder(LanguageEditAdapter adapter) {
        this.adapter = adapter;
    }
}
