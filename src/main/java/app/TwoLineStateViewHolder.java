/*
 * Holds a state row's text views and its action view; action stays null for rows built without
 * one.
 */
package app;

import android.widget.TextView;

class TwoLineStateViewHolder
{
    final TwoLineStateItemAdapter owner;
    
    TextView title;
    
    TextView subtitle;
    
    TextView summary;
    
    ActionView action;
    
    TwoLineStateViewHolder(TwoLineStateItemAdapter adapter)
    {
        owner = adapter;
    }
}
