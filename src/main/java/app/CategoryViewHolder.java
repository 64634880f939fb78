package app;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a category row's views in the row's tag so recycled rows skip findViewById: the title and
 * nested grid of a ConvertCategoryAdapter row, or the icon and name of a ClassDictCategoryAdapter
 * row.
 */
class CategoryViewHolder {
    TextView title;
    GridView grid;
    final ConvertCategoryAdapter adapter;

    final ClassDictCategoryAdapter owner;

    ImageView iconView;
    TextView nameView;

    CategoryViewHolder(ConvertCategoryAdapter adapter) {
        this.adapter = adapter;
        this.owner = null;
    }

    CategoryViewHolder(ClassDictCategoryAdapter owner) {
        this.adapter = null;
        this.owner = owner;
    }
}
