/*
 * ViewHolder that stores its bound item and reports clicks on the whole item view to an
 * OnItemClickListener2, passing the holder's adapter position.
 */
package app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<D> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnItemClickListener2 listener;
    private D data;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    protected void bindData(D data) {
        this.data = data;
        // The click handler is attached at bind time rather than in the constructor, so a holder
        // that was never bound reports no clicks.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // This can be NO_POSITION (-1) while the holder is being removed; getItem in the
            // adapter turns that into null.
            listener.onItemClick(getAdapterPosition());
        }
    }

    protected <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }
}
