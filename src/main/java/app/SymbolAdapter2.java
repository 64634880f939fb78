/*
 * Symbol-list adapter that creates SymbolViewHolder items, makes itself each holder's click
 * listener and turns a clicked position into a SymbolItem for the select listener. It extends the
 * raw BaseRecyclerAdapter type, so getItem returns Object and the result is cast to SymbolItem.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class SymbolAdapter2 extends BaseRecyclerAdapter implements OnItemClickListener2 {
    private OnSymbolSelectListener symbolSelectListener;
    private KeyboardState checker;

    @Override
    public BaseViewHolder newHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return newSymbolHolder(inflater, parent, viewType);
    }

    public SymbolAdapter2(Context context) {
        super(context);
    }

    public void setSymbolSelectListener(OnSymbolSelectListener listener) {
        symbolSelectListener = listener;
    }

    public void setChecker(KeyboardState checker) {
        this.checker = checker;
    }

    public SymbolViewHolder newSymbolHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        SymbolViewHolder holder = SymbolViewHolder.create(inflater, parent);
        holder.setItemClickListener(this);
        return holder;
    }

    @Override
    public void onItemClick(int position) {
        // Clicks are dropped unless a listener is set and the checker reports the keyboard as
        // showing; a position outside the list passes null to the listener.
        if (symbolSelectListener != null && checker != null && checker.isShowing()) {
            symbolSelectListener.onSymbolSelected((SymbolItem) getItem(position));
        }
    }
}
