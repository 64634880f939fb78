/*
 * Holds a two-line row's title, summary and action views; action is null for rows built without
 * one.
 */
package app;

import android.widget.TextView;

class TwoLineViewHolder
{
    final TwoLineItemAdapter owner;
    
    TextView title;
    
    TextView summary;
    
    ActionView action;
    
    TwoLineViewHolder(TwoLineItemAdapter adapter)
    {
        owner = adapter;
    }
}
