/*
 * Holds one picture grid cell's preview and check mark views, kept in the cell's tag.
 */
package app;

import android.widget.ImageView;

public class ExpressionGridViewHolder {
    final ExpressionGridAdapter adapter;
    ImageView preview;
    ImageView checkMark;
   
    
    public ExpressionGridViewHolder(ExpressionGridAdapter adapter) {
        this.adapter = adapter;
    }
}
