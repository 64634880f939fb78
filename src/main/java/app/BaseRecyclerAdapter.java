/*
 * Generic RecyclerView adapter that keeps a list of data items, builds holders through the
 * abstract newHolder and binds each holder to the item at its position. When autoWidth is on,
 * every created item view gets a fixed width equal to the attached RecyclerView's measured width
 * divided by spanCount, computed once and then cached. The RecyclerView reference comes from
 * onAttachedToRecyclerView, so the adapter must be attached before holders are created for the
 * width step to work.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<V extends BaseViewHolder, D> extends RecyclerView.Adapter {
    /**
     * Starts empty and only grows through addItems; getItemCount reports its size.
     */
    protected List<D> items;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Off by default; when a subclass turns it on, items are laid out at even widths.
     */
    protected boolean autoWidth;
    private int spanCount;
    /**
     * Zero means the width is not yet computed; once a nonzero value is found, it is reused for
     * every later holder.
     */
    private int itemWidth;
    private RecyclerView recyclerView;

    public BaseRecyclerAdapter(Context context) {
        spanCount = 7;
        itemWidth = 0;
        autoWidth = false;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Subclasses inflate and return the holder; createHolder then applies the width rule to it.
     */
    abstract V newHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast holds because every holder comes from createHolder, which returns V.
        bindHolder((V) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public V createHolder(ViewGroup parent, int viewType) {
        V result = newHolder(inflater, parent, viewType);

        if (autoWidth) {
            ViewGroup.LayoutParams lp = result.itemView.getLayoutParams();
            // Item views with no params fall back to wrap-content width and match-parent height.
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            // Split the list width evenly across spanCount items
            if (itemWidth == 0 && spanCount != 0) {
                // A measured width of 700 and a spanCount of 7 give 100 px per item; if the list
                // is not measured yet, this yields 0 and the next holder tries again.
                itemWidth = recyclerView.getMeasuredWidth() / spanCount;
            }

            // While the width is still 0, the item keeps its inflated width.
            if (itemWidth != 0) {
                lp.width = itemWidth;
                result.itemView.setLayoutParams(lp);
            }
        }

        return result;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<D> items) {
        if (items != null) {
            // Null lists are ignored, and duplicates are appended as they are; nothing is
            // notified, so callers must refresh the adapter themselves.
            this.items.addAll(items);
        }
    }

    public void bindHolder(V holder, int position) {
        holder.bindData(getItem(position));
    }

    public D getItem(int position) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), return null instead of
        // throwing.
        return (position < 0 || position >= items.size()) ? null : items.get(position);
    }
}
