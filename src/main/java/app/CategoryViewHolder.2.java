package app;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's views in the row's tag so recycled rows skip findViewById.
 */
class CategoryViewHolder {
    final ClassDictCategoryAdapter owner;

    CategoryViewHolder(ClassDictCategoryAdapter owner) {
        this.owner = owner;
    }

    ImageView iconView;
    TextView nameView;
}
