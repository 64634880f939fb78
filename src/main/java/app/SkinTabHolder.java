/*
 * Extends the cell holder with a corner indicator image, a second label that SkinTabAdapter hides,
 * and a title string.
 */
package app;

import android.widget.ImageView;
import android.widget.TextView;

public class SkinTabHolder extends SkinItemHolder
{
    final SkinTabAdapter owner;

    ImageView indicator;

    TextView label2;

    String title;
    
    protected SkinTabHolder(SkinTabAdapter adapter)
    {
        owner = adapter;
    }
}
