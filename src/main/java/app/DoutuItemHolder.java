/*
 * Cached cell views: the image view and the last bound position, -1 until bound.
 */
package app;

import android.widget.ImageView;

class DoutuItemHolder
{
    ImageView image;
    int position;
}
