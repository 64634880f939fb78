/*
 * Per-row view references and the row's current position, stored as the row view's tag so recycled
 * rows skip findViewById.
 */
package app;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ExpPackageViewHolder {
    int position;
    ImageView thumbnail;
    TextView nameText;
    TextView descText;
    CheckBox checkBox;
    ImageView dragHandle;
    final ExpPackageAdapter adapter;

    ExpPackageViewHolder(ExpPackageAdapter adapter) {
        this.adapter = adapter;
    }
}
