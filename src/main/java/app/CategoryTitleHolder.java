/*
 * Holds a group header's title view so a recycled header skips the lookup.
 */
package app;

import android.widget.TextView;

public class CategoryTitleHolder
{
    final SkinCategoryAdapter owner;

    TextView titleView;

    
    protected CategoryTitleHolder(SkinCategoryAdapter adapter)
    {
        owner = adapter;
    }

}
