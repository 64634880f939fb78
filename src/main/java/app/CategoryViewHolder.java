package app;

import android.widget.GridView;
import android.widget.TextView;

/**
 * Caches a category row's title and nested grid views.
 */
class CategoryViewHolder {
    TextView title;
    GridView grid;
    final ConvertCategoryAdapter adapter;

    CategoryViewHolder(ConvertCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
