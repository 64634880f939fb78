/*
 * Holds one convert grid cell's preview and check mark views, kept in the cell's tag.
 */
package app;

import android.widget.ImageView;

public class ConvertExpressionViewHolder {
    final ConvertExpressionAdapter adapter;
    ImageView preview;
    ImageView checkMark;
   
    
    public ConvertExpressionViewHolder(ConvertExpressionAdapter adapter) {
        this.adapter = adapter;
    }
}
