/*
 * Handles a tap in a category grid that is not type 1: it flips the tapped picture's checked flag,
 * reports the new state and the category type to the category adapter's listener, and refreshes
 * the grid.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

class ConvertSubItemClickListener implements AdapterView.OnItemClickListener {
    final ConvertCategoryAdapter categoryAdapter;
    final ConvertCategory category;
    final ExpressionGridAdapter gridAdapter;

    ConvertSubItemClickListener(ConvertCategoryAdapter categoryAdapter, ConvertCategory category,
            ExpressionGridAdapter gridAdapter) {
        this.categoryAdapter = categoryAdapter;
        this.category = category;
        this.gridAdapter = gridAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the grid's adapter, which returns null for a position outside its
        // list, hence the check.
        ExpPictureItem item = (ExpPictureItem) parent.getItemAtPosition(position);

        if (item != null) {
            boolean select = !item.isChecked();
            item.setChecked(select);
            categoryAdapter.listener.onItemChecked(item.isChecked(), category.getType());

            gridAdapter.notifyDataSetChanged();
        }
    }
}
