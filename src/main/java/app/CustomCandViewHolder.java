/*
 * Holds the child views of one candidate row, found once at inflation and reused when the row is
 * recycled through its tag. getView resets cachedText to null whenever a scale provider is set.
 */
package app;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CustomCandViewHolder
{
    
    final CustomCandAdapter2 adapter;
    
    CheckBox checkBox;
    
    ImageView iconView;
    
    TextView titleView;
    
    TextView summaryView;
    
    ImageView dividerView;
    
    ImageView dragHandle;
    
    String cachedText;
    
    /**
     * <p>Constructor for CustomCandViewHolder.</p>
     *
     * @param customCandAdapter2 a {@link app.CustomCandAdapter2} object.
     */
    CustomCandViewHolder(CustomCandAdapter2 customCandAdapter2)
    {
        this.adapter = customCandAdapter2;
    }
}
