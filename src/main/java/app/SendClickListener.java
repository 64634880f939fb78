/*
 * Sends the text currently shown in the popup, logging with prefix BRS_, then advances the
 * category's index and rebinds the preview to the next value; with no item listener set, only the
 * log is written.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuSecordCategory;

class SendClickListener implements View.OnClickListener {

    final BiuBiuGridAdapter adapter;
    final BiuBiuSecordCategory category;

    SendClickListener(BiuBiuGridAdapter adapter, BiuBiuSecordCategory category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        adapter.logClick("BRS_", category.getName());
        if (adapter.gridItemClickListener != null) {
            adapter.gridItemClickListener.onGridItemClick(adapter.contentView.getText().toString(), category.getName());
            category.setIndex(category.getIndex() + 1);
            adapter.bindValue(adapter.contentView, category);
        }
    }

}
