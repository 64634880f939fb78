/*
 * Caches the name text view of one suggestion row.
 */
package app;

import android.widget.TextView;

class SuggestViewHolder
{
    TextView nameView;
}
