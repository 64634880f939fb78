/*
 * Caches the title and tick views of one option row.
 */
package app;

import android.widget.ImageView;
import android.widget.TextView;

final class BackgroundOptionViewHolder
{
    TextView titleView;

    ImageView checkView;
}
