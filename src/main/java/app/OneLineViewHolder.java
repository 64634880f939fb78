/*
 * Holds a one-line row's child views; icon and action stay null when the row is built without
 * them.
 */
package app;

import android.widget.ImageView;
import android.widget.TextView;

class OneLineViewHolder
{
    final OneLineItemAdapter owner;
    
    ImageView icon;
    
    TextView title;
    
    ActionView action;
    
    OneLineViewHolder(OneLineItemAdapter adapter)
    {
        owner = adapter;
    }
}
