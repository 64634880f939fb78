/*
 * Holds one local-expression row's thumbnail, name and description views for reuse.
 */
package app;

import android.widget.ImageView;
import android.widget.TextView;

class LocalExpressionViewHolder {
    final LocalExpressionAdapter owner;
    ImageView thumbnail;
    TextView nameView;
    TextView descView;

    LocalExpressionViewHolder(LocalExpressionAdapter owner){
        this.owner = owner;
    }
}
