/*
 * Caches the text view of one tag item.
 */
package app;

import android.widget.TextView;

class TagViewHolder
{
    TextView textView;
}
