/*
 * Handles a tap in a type 1 category grid: it flips the checked flag of the tapped expression
 * item, reports the new state and the category type to the category adapter's listener, then
 * refreshes the grid so the check mark is redrawn.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ConvertCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ConvertCategoryAdapter categoryAdapter;
    final ArrayList items;
    final ConvertCategory category;
    final ConvertExpressionAdapter gridAdapter;

    ConvertCategoryItemClickListener(ConvertCategoryAdapter categoryAdapter, ArrayList items,
            ConvertCategory category, ConvertExpressionAdapter gridAdapter) {
        this.categoryAdapter = categoryAdapter;
        this.items = items;
        this.category = category;
        this.gridAdapter = gridAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // items is the same list the grid adapter shows, so the tap position indexes it directly.
        ConvertExpressionItem item = (ConvertExpressionItem) items.get(position);
        item.setChecked(!item.isChecked());
        categoryAdapter.listener.onItemChecked(item.isChecked(), category.getType());
        gridAdapter.notifyDataSetChanged();
    }
}
