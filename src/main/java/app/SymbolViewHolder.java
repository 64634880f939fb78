/*
 * Holder for one symbol that inflates the symbol item layout, caches its TextView and, when bound,
 * records the item and shows its text.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SymbolViewHolder extends BaseViewHolder<SymbolItem> {
    private TextView symbolText;

    public static SymbolViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutRes3.item_magic_board_symbol, parent, false);
        return new SymbolViewHolder(view);
    }

    public SymbolViewHolder(View itemView) {
        super(itemView);
        symbolText = findView(ViewIds.symbol_tv);
    }

    @Override
    protected void bindData(SymbolItem data) {
        // The super call stores the data and installs click handling; without it, taps on the
        // symbol would not be reported.
        super.bindData(data);
        symbolText.setText(data.getText());
    }
}
